/*
 * Supplies the default footer for layouts from the older SmartRefreshLayout package. Each call
 * builds a new ClassicsFooter from the given context and ignores the layout.
 */
package cn.solvotra.android.edu

import android.content.Context

import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater
import com.scwang.smartrefresh.layout.api.RefreshLayout

internal object ClassicsFooterCreator : DefaultRefreshFooterCreater {
    override fun createRefreshFooter(context: Context?, layout: RefreshLayout?): ClassicsFooter {
        return ClassicsFooter(context)
    }
}
