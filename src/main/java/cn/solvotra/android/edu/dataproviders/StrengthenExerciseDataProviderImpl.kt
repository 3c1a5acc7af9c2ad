/*
 * Fixes the question-count options for strengthening exercises at 10, 15, 20 and 30, starting at
 * 15, and asks ScoreFormatter whether the label has VIP practice.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle

import cn.selnotia.app.android.exercise.viewmodel.StrengthenExerciseViewModel

import ui.text.ScoreFormatter

class StrengthenExerciseDataProviderImpl(args: Bundle) :
    StrengthenExerciseViewModel.DataProvider(args) {

    /**
     * Defaults to 0 when the bundle has no label_id.
     */
    val labelId: Long = args.getLong("label_id")

    override fun getQuestionNumberOptionList(): List<Int> {
        return listOf(10, 15, 20, 30)
    }

    override fun hasVipPractice(): Boolean {
        return ScoreFormatter.hasVipPractice(labelId)
    }

    override fun getInitialQuestionNumber(): Int {
        return 15
    }
}
