package cn.solvotra.android.edu

import android.content.Context

import com.scwang.smart.refresh.footer.ClassicsFooter

import ia0.f_2

import la0.b_2

/**
 * Supplies a ClassicsFooter to the newer SmartRefreshLayout; layout is ignored.
 */
internal object SmartFooterCreator : b_2 {
    override fun a(context: Context, layout: f_2): ClassicsFooter {
        return ClassicsFooter(context)
    }
}
