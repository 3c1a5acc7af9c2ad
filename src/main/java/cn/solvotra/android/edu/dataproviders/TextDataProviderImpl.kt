/*
 * Builds the exam name used when sharing an exercise result, from the answer type's name and the
 * local label name.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle

import answer.AnswerTypeNames

import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.model.dataprovider.TextDataProvider

class TextDataProviderImpl(args: Bundle) : TextDataProvider() {
    override fun exerciseResultShareExamName(answerType: Int, labelId: Long): String {
        // label is empty when the lookup fails.
        val label = LocalQuestionDao.instance.findLabel(labelId)?.labelName ?: ""
        // For a missing label the parentheses stay empty, so the name ends in "()".
        return "练习类型：${AnswerTypeNames.nameOf(answerType)}($label)"
    }
}
