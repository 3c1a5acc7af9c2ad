/*
 * Supplies the default footer for layouts from the newer SmartRefreshLayout package. Each call
 * builds a new ClassicsFooter from the given context and ignores the layout.
 */
package cn.solvotra.android.edu

import android.content.Context

import com.scwang.smart.refresh.footer.ClassicsFooter

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

internal object SmartFooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): ClassicsFooter {
        return ClassicsFooter(context)
    }
}
