package cn.solvotra.android.edu

import android.content.Context

import com.scwang.smartrefresh.layout.header.ClassicsHeader

import qa0.b_2
import qa0.h_2

/**
 * Supplies a ClassicsHeader to the older SmartRefreshLayout; layout is ignored.
 */
internal object ClassicsHeaderCreator : b_2 {
    override fun a(context: Context?, layout: h_2?): ClassicsHeader {
        return ClassicsHeader(context)
    }
}
