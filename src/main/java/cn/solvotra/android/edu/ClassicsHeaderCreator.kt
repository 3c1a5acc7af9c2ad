/*
 * Supplies the default header for layouts from the older SmartRefreshLayout package. Each call
 * builds a new ClassicsHeader from the given context and ignores the layout.
 */
package cn.solvotra.android.edu

import android.content.Context

import com.scwang.smartrefresh.layout.header.ClassicsHeader

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater
import com.scwang.smartrefresh.layout.api.RefreshLayout

internal object ClassicsHeaderCreator : DefaultRefreshHeaderCreater {
    override fun createRefreshHeader(context: Context?, layout: RefreshLayout?): ClassicsHeader {
        return ClassicsHeader(context)
    }
}
