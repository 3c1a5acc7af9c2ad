/*
 * Refreshes the stored question banks of the prepared exam labels. It sends every label's local
 * version in one batch check, downloads the full question list of each label the server marks as
 * needing an update, and saves it under the new version. The result tells the view model whether
 * anything changed.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import api.TikuQuestionApi
import api.TikuUpdateApi
import app.PrepareExamLabels
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.main.model.TikuLabelVersion
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel

class TikuUpdateViewModelDataProviderImpl(args: Bundle) : TikuUpdateViewModel.DataProvider(args) {

    override fun updateBanks(): Boolean {
        val labels = PrepareExamLabels.loadPrepareExamLabels()
        if (labels.isEmpty()) return false
        val dao = LocalQuestionDao.instance
        // A label with no local record is sent as version 0.
        val versions = labels.map { TikuLabelVersion(it.labelId, dao.findLabel(it.labelId)?.version ?: 0L) }
        val updates = TikuUpdateApi().checkUpdateBatch(versions).filter { it.needUpdate }
        for (info in updates) {
            val questions = TikuQuestionApi().listQuestions(info.labelId).itemList
            // The name comes from the prepared label list; it is null if the server returns a
            // label id that is not in that list.
            val name = labels.firstOrNull { it.labelId == info.labelId }?.name
            dao.saveQuestions(info.labelId, name, info.version, questions)
        }
        // True only when at least one label was updated. An empty label list returns false
        // earlier, before any server call.
        return updates.isNotEmpty()
    }
}
