/*
 * Runs the registered DataProvider's bank update on the thread pool and reports the outcome as a
 * LoadState. Loading is set at once on the calling thread. When the work ends, Success (some bank
 * changed), UpToDate, NetworkError or Failed is posted.
 */
package cn.selnotia.app.android.main.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import oy.BaseDataProvider
import oy.ServiceLocator
import qx.BaseViewModel
import state.LoadState
import java.io.IOException

/** Checks the local question banks of the prepare-exam labels for updates and applies them. */
class TikuUpdateViewModel(app: Application) : BaseViewModel(app) {
    private val updateState = MutableLiveData<LoadState>()

    fun getUpdateState(): LiveData<LoadState> = updateState

    fun checkUpdate() {
        // LiveData's setValue must be called on the main thread, so checkUpdate must be called
        // there too.
        updateState.value = LoadState.Loading
        ThreadPool.execute {
            // HttpException and IOException become NetworkError, and any other exception becomes
            // Failed. The general catch must stay last.
            val state = try {
                if (ServiceLocator.get(DataProvider::class.java).updateBanks()) LoadState.Success else LoadState.UpToDate
            } catch (e: HttpException) {
                LoadState.NetworkError
            } catch (e: IOException) {
                LoadState.NetworkError
            } catch (e: Exception) {
                LoadState.Failed
            }
            updateState.postValue(state)
        }
    }

    /**
     * A fresh instance is looked up through ServiceLocator on each check.
     */
    abstract class DataProvider(args: Bundle) : BaseDataProvider(args) {
        /** Brings every outdated local bank up to date; true when any bank changed. */
        @WorkerThread
        abstract fun updateBanks(): Boolean
    }
}
