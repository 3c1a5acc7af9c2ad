package cn.solvotra.android.edu

import android.content.Context

import com.scwang.smart.refresh.header.ClassicsHeader

import ia0.f_2

import la0.c_2

/**
 * Supplies a ClassicsHeader to the newer SmartRefreshLayout; layout is ignored.
 */
internal object SmartHeaderCreator : c_2 {
    override fun a(context: Context, layout: f_2): ClassicsHeader {
        return ClassicsHeader(context)
    }
}
