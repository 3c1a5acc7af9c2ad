package cn.selnotia.app.android.answer

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The answer screen's pager: one page per material or question. */
class AnswerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
