package progress

import androidx.annotation.ColorRes
import cn.solvotra.android.edu.R

/** Look of MainSquareView's dashed progress ring. */
enum class ProgressStyle(@ColorRes val color: Int) {
    STYLE_DASHED_BLUE(R.color.selnotia__primary),
    STYLE_DASHED_GREEN(R.color.widgets_progress_green)
}
