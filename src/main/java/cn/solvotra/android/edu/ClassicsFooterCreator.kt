package cn.solvotra.android.edu

import android.content.Context

import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import qa0.a_2
import qa0.h_2

/**
 * Supplies a ClassicsFooter to the older SmartRefreshLayout; layout is ignored.
 */
internal object ClassicsFooterCreator : a_2 {
    override fun a(context: Context?, layout: h_2?): ClassicsFooter {
        return ClassicsFooter(context)
    }
}
