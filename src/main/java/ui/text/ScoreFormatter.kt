package ui.text

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import app.PrepareExamLabels
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.exercise.ScoreListActivity
import cn.selnotia.app.android.exercise.ScoreRankActivity
import utils.DensityUtils

/** Label names, score text, unit conversion and page starts shared by the practice screens. */
object ScoreFormatter {

    /** The label's display name among the stored exam labels, else "". */
    @JvmStatic
    fun getLabelName(labelId: Long): String =
        PrepareExamLabels.loadPrepareExamLabels().firstOrNull { it.labelId == labelId }?.showName ?: ""

    /** Drops a trailing ".0": 85.0 gives "85", 72.5 gives "72.5". */
    @JvmStatic
    fun formatScore(score: Number): String = score.toString().removeSuffix(".0")

    /** a / b, or 0 when b is 0. */
    @JvmStatic
    fun safeDivide(a: Number, b: Number): Double =
        if (b.toDouble() == 0.0) 0.0 else a.toDouble() / b.toDouble()

    /**
     * Whether the label is the "all" label of the stored exam labels (the parent of other stored
     * labels); only it has the VIP question bank (精练题库).
     */
    @JvmStatic
    fun isVipLabel(labelId: Long): Boolean =
        PrepareExamLabels.loadPrepareExamLabels().any { it.parentId == labelId }

    @JvmStatic
    fun isAllLabelId(labelId: Long): Boolean = isVipLabel(labelId)

    @JvmStatic
    fun hasVipPractice(labelId: Long): Boolean = isVipLabel(labelId)

    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toPx(dp: Int): Int = DensityUtils.dp2px(dp.toFloat())

    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, CallalinConfig.getContext().resources.displayMetrics)

    @JvmStatic
    fun openScorePage(labelId: Long) = ScoreListActivity.start(CallalinConfig.getContext(), labelId)

    @JvmStatic
    fun openScoreRanking(labelId: Long) = ScoreRankActivity.start(CallalinConfig.getContext(), labelId)
}
