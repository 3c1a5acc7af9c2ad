package cn.selnotia.app.android.arch.utils

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import ox.ApiLiveData
import ox.UiMessage

/**
 * Runs a blocking load on the thread pool and posts its result into live data, or a [UiMessage]
 * when it fails. With no data target, the outcome itself is posted as a message.
 */
class SimpleLoader<T> {
    private var refresh = true
    private var beforeLoad: (() -> Unit)? = null
    private var block: (() -> T)? = null

    /** A refresh (the default) runs the [beforeLoad] block first; a follow-up load does not. */
    fun refresh(refresh: Boolean): SimpleLoader<T> = apply { this.refresh = refresh }

    fun beforeLoad(block: () -> Unit): SimpleLoader<T> = apply { beforeLoad = block }

    fun load(block: () -> T): SimpleLoader<T> = apply { this.block = block }

    fun into(data: ApiLiveData<T>?, message: ApiLiveData<UiMessage>?) {
        val load = block ?: return
        if (refresh) beforeLoad?.invoke()
        ThreadPool.execute {
            try {
                val result = load()
                if (data != null) {
                    data.postValue(result)
                } else {
                    val failed = result == false
                    message?.postValue(UiMessage(if (failed) "操作失败" else "操作成功", failed))
                }
            } catch (e: ApiException) {
                message?.postValue(UiMessage(e.message ?: "操作失败"))
            } catch (e: HttpException) {
                message?.postValue(UiMessage("网络异常，请稍后重试"))
            } catch (e: Exception) {
                message?.postValue(UiMessage("加载失败"))
            }
        }
    }
}
