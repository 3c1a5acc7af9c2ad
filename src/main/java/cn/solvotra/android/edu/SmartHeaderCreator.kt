/*
 * Supplies the default header for layouts from the newer SmartRefreshLayout package. Each call
 * builds a new ClassicsHeader from the given context and ignores the layout.
 */
package cn.solvotra.android.edu

import android.content.Context

import com.scwang.smart.refresh.header.ClassicsHeader

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

internal object SmartHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): ClassicsHeader {
        return ClassicsHeader(context)
    }
}
