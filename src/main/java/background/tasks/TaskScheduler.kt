/*
 * Wraps one or four Long values in a Runnable and passes it to ThreadPool.b; when run, the task
 * builds a new SingleTaskWorker or QuadTaskWorker and calls execute with those values. The
 * scheduler keeps no state of its own and neither waits for nor reports a task's result.
 */
package background.tasks

import android.app.Application
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import viewmodel.BaseViewModel
import worker.QuadTaskWorker
import worker.SingleTaskWorker

class TaskScheduler(app: Application) : BaseViewModel(app) {

    fun submitRange(v1: Long, v2: Long, v3: Long, v4: Long) {
        ThreadPool.b(QuadTask(v1, v2, v3, v4))
    }

    fun submit(v: Long) {
        ThreadPool.b(SingleTask(v))
    }

    private class QuadTask(
        private val v1: Long,
        private val v2: Long,
        private val v3: Long,
        private val v4: Long,
    ) : Runnable {
        override fun run() {
            // Any exception from the worker ends the task and is printed, so a failure is not lost.
            runCatching {
                QuadTaskWorker().execute(v1, v2, v3, v4)
            }.onFailure { it.printStackTrace() }
        }
    }

    private class SingleTask(private val v: Long) : Runnable {
        override fun run() {
            runCatching {
                SingleTaskWorker().execute(v)
            }.onFailure { it.printStackTrace() }
        }
    }
}
