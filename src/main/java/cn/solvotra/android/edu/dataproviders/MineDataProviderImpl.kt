/*
 * Builds the profile page's per-label exercise summary. The label list comes from the prepare-exam
 * labels. getExerciseInfo fetches the user's counts for one label and createModel turns them into
 * display strings.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle

import api.UserExerciseApi

import app.PrepareExamLabels

import cn.solvotra.android.edu.R
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.main.model.UserExerciseCount
import cn.selnotia.app.android.main.model.UserExerciseModel
import cn.selnotia.app.android.main.provider.MineDataProvider
import cn.selnotia.app.android.model.entity.common.LabelItem

import ui.text.ScoreFormatter

class MineDataProviderImpl(args: Bundle) : MineDataProvider(args) {
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getExerciseInfo(labelItem: LabelItem): UserExerciseModel {
        // API exceptions are not caught here and pass straight to the caller.
        val userExerciseCount = UserExerciseApi().getUserExerciseCount(labelItem.labelId)
        return createModel(labelItem, userExerciseCount)
    }

    override fun getLabelList(): MutableList<LabelItem> {
        return PrepareExamLabels.loadPrepareExamLabels()
    }

    private fun createModel(labelItem: LabelItem, count: UserExerciseCount): UserExerciseModel {
        val model = UserExerciseModel()
        model.doneCount = count.exerciseQuestionCount.toString()
        // A negative ratio is shown as "--". Otherwise the fraction is scaled and truncated, so
        // 0.756 becomes 75.6 and then "75%".
        model.bottomText1 = if (count.exerciseCorrectRatio >= 0) {
            "${(count.exerciseCorrectRatio * 100).toInt()}%"
        } else {
            "--"
        }
        model.examCount = count.examCount.toString()
        // A negative last score is likewise shown as "--分"; otherwise ScoreFormatter formats the
        // score and the 分 suffix is appended.
        model.bottomText2 = if (count.examLastScore >= 0) {
            "${ScoreFormatter.formatScore(count.examLastScore)}分"
        } else {
            "--分"
        }
        model.bottomTitle1 = "正确率"
        model.bottomTitle2 = "最新成绩"
        model.labelId = labelItem.labelId
        // The title is a string resource's prefix, read through the global context, and the label's name.
        model.title =
            CallalinConfig.getContext().getString(R.string.page_name_prefix) + labelItem.name
        return model
    }
}
