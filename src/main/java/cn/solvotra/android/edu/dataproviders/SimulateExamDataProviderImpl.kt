/*
 * Loads a paper for a mock exam and returns it together with the source that produced it.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle

import androidx.annotation.WorkerThread

import cn.selnotia.app.android.exercise.viewmodel.SimulateExamViewModel
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.answer.XingCePaper

import exam.LabelExamSource
import exam.PaperExamSource
import exam.SimulateExamSource

import source.PaperSource

class SimulateExamDataProviderImpl(args: Bundle) : SimulateExamViewModel.DataProvider(args) {

    /**
     * Read once from the construction bundle; getLong yields 0 when label_id is absent.
     */
    private val labelId: Long = args.getLong("label_id")

    /**
     * 先从第一个数据源获取套卷，失败时按 paperId 是否大于0 换用其他数据源重新获取
     */
    @WorkerThread
    override fun getDataAndCorrespondingDataSource(paperId: Long): Pair<BasePaper?, Any> {
        var dataSource : PaperSource<XingCePaper> = SimulateExamSource(labelId, paperId)
        var paper : XingCePaper? = null
        runCatching {
            paper = dataSource.load()
        }.onFailure {
            dataSource = if (paperId > 0L) PaperExamSource(labelId, paperId, true) else LabelExamSource(labelId, true)
            paper = dataSource.load()
        }
        // After a failed first load, dataSource holds the fallback source, so the pair always
        // names the source the paper came from.
        return Pair(paper, dataSource)
    }
}
