/*
 * Extension functions that put spans on a TextView: appendCorrection colours key words red and
 * gives scoring words a red underline plus a score tip, while the three HTML functions convert
 * through HtmlSpanner using a pixel width. They differ in when that width is read: appendHtml
 * waits for a finished layout, using HtmlLayoutChangeListener, which converts once and posts
 * SpannedSetTextRunnable to set the text; setHtmlAppendSpanBuilder reads it in a posted runnable;
 * setHtml takes it from the caller and runs at once. Each HTML function sets TextMovementMethod
 * first.
 */
package ui.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import app.widget.TipsSpan
import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.ArchApp
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.widget.ColoredUnderlineSpan
import html.HtmlSpanConfig
import html.HtmlSpanner
import html.HtmlTextViewWrapper
import movement.TextMovementMethod
import util.LogUtils
import util.UiThreadUtils

/**
 * Runs once just before the next draw, so measuredWidth is known for TipsSpan's maxWidth. Entity
 * offsets refer to source; extraOffset and extraLength are reset to 0 and then grow as characters
 * are inserted, so a word's final range is offset+extraOffset up to
 * offset+extraOffset+length+extraLength. The caller's lists are sorted and their extra fields
 * overwritten in place.
 */
fun TextView.appendCorrection(
    source: String,
    keyWordList: MutableList<CorrectionDetailEntity.KeyWord>?,
    scoringWordList: MutableList<CorrectionDetailEntity.ScoringWord>?,
    tipsTextSize: Float,
) {
    OneShotPreDrawListener.add(this) {
        val spannableStringBuilder = SpannableStringBuilder(source)
        val textViewWidth = this.measuredWidth
        // A null key word list becomes an empty one so the later loops need no null checks.
        val tempKeyWordList: MutableList<CorrectionDetailEntity.KeyWord> = keyWordList ?: mutableListOf()
        if (tempKeyWordList.isNotEmpty()) {
            if (tempKeyWordList.size > 1) {
                tempKeyWordList.sortWith(KeyWordOffsetComparator())
            }
            for (keyword in tempKeyWordList) {
                keyword.extraOffset = 0
                keyword.extraLength = 0
            }
        }
        if (scoringWordList?.isNotEmpty() == true) {
            if (scoringWordList.size > 1) {
                scoringWordList.sortWith(ScoringWordOffsetComparator())
            }
            scoringWordList.forEach {
                it.extraOffset = 0
                it.extraLength = 0
            }
        }

        // Example: a scoring word at offset 4 with length 3 gives previousIndex 6; the character
        // at 6 is inserted again at 6, the word now spans 4 to 8, any word starting at 6 or later
        // moves right by one, and a word covering index 6 from the left grows by one.
        scoringWordList?.forEach { scoringWord ->
            // 复制评分词的最后一个字符，分数标签挂在这个字符上，其后的词整体后移
            val previousIndex: Int =
                scoringWord.offset + scoringWord.extraOffset + scoringWord.length + scoringWord.extraLength - 1
            spannableStringBuilder.insert(
                previousIndex,
                spannableStringBuilder[previousIndex].toString(),
            )
            scoringWord.extraLength++
            tempKeyWordList.forEach {
                if (it.offset + it.extraOffset >= previousIndex) {
                    it.extraOffset++
                } else if (it.offset + it.extraOffset + it.length + it.extraLength > previousIndex) {
                    it.extraLength++
                }
            }
            scoringWordList.forEach {
                // The current word is skipped because its own extraLength was already raised
                // above.
                if (it != scoringWord) {
                    if (it.offset + it.extraOffset >= previousIndex) {
                        it.extraOffset++
                    } else if (it.offset + it.extraOffset + it.length + it.extraLength > previousIndex) {
                        it.extraLength++
                    }
                }
            }
        }

        // Spans are set only after all inserts, so the adjusted offsets are final; the end index
        // is exclusive.
        tempKeyWordList.forEach {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(ArchApp.getApp().resources, R.color.selnotia__red, null),
                ),
                it.offset + it.extraOffset,
                it.offset + it.extraOffset + it.length + it.extraLength,
                (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
            )
        }
        scoringWordList?.forEach {
            spannableStringBuilder.setSpan(
                ColoredUnderlineSpan(
                    ResourcesCompat.getColor(ArchApp.getApp().resources, R.color.selnotia__red, null),
                ),
                it.offset + it.extraOffset,
                it.offset + it.extraOffset + it.length + it.extraLength,
                (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
            )
            // The TipsSpan covers one character, end-2 to end-1, which is the copy inserted above;
            // in the example it spans 6 to 7, leaving the original last character at 7.
            val formattedScore = ScoreFormatter.formatScore(it.score) + "分"
            spannableStringBuilder.setSpan(
                TipsSpan(formattedScore, textSize = tipsTextSize, maxWidth = textViewWidth),
                it.offset + it.extraOffset + it.length + it.extraLength - 2,
                it.offset + it.extraOffset + it.length + it.extraLength - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        text = spannableStringBuilder
    }
}

/**
 * If the view is laid out with no new layout pending, measuredWidth is already valid and the HTML
 * is converted at once; otherwise conversion waits for the next layout change. A given appendText
 * is changed: the HTML is added to its end and that builder becomes the text.
 */
fun TextView.appendHtml(
    source: String,
    imgConfig: HtmlSpanConfig.Options? = null,
    isAnalysisUi: Boolean = false,
    appendText: SpannableStringBuilder? = null,
) {
    this.movementMethod = TextMovementMethod.getInstance()
    if (ViewCompat.isLaidOut(this)) {
        if (this.isLayoutRequested) {
            addOnLayoutChangeListener(
                HtmlLayoutChangeListener(this, source, imgConfig, isAnalysisUi, appendText),
            )
        } else {
            val width = this.measuredWidth
            val spanned = HtmlSpanner.toSpanned(
                source,
                HtmlTextViewWrapper(this),
                HtmlSpanConfig(
                    imgConfig,
                ),
                width,
                this.textSize.toInt(),
                isAnalysisUi,
            )
            UiThreadUtils.post {
                if (appendText != null) {
                    appendText.append(spanned)
                    this.text = appendText
                } else {
                    this.text = spanned
                }
            }
        }
    } else {
        addOnLayoutChangeListener(
            HtmlLayoutChangeListener(this, source, imgConfig, isAnalysisUi, appendText),
        )
    }
}

/**
 * Unlike appendHtml, appendText here comes after the HTML and is copied into a new builder, so the
 * caller's builder is left unchanged; the width is read only when the posted runnable runs.
 */
fun TextView.setHtmlAppendSpanBuilder(
    source: String,
    imgConfig: HtmlSpanConfig.Options? = null,
    isAnalysisUi: Boolean = false,
    appendText: SpannableStringBuilder? = null,
) {
    this.movementMethod = TextMovementMethod.getInstance()
    this.post(
        object : Runnable {
            override fun run() {
                val width = measuredWidth
                LogUtils.log(
                    "TextView",
                    "fromHtml measuredWidth: $width",
                )
                val spanned = HtmlSpanner.toSpanned(
                    source,
                    HtmlTextViewWrapper(this@setHtmlAppendSpanBuilder),
                    HtmlSpanConfig(
                        imgConfig,
                    ),
                    width,
                    this@setHtmlAppendSpanBuilder.textSize.toInt(),
                    isAnalysisUi,
                )
                val builder = SpannableStringBuilder(spanned)
                if (appendText != null) {
                    builder.append(appendText)
                }
                this@setHtmlAppendSpanBuilder.text = builder
            }
        },
    )
}

/**
 * Converts immediately with the caller's width, without waiting for layout; with appendText the
 * HTML is added to the end of that builder, which then becomes the text.
 */
fun TextView.setHtml(
    source: String,
    imgConfig: HtmlSpanConfig.Options? = null,
    isAnalysisUi: Boolean = false,
    width: Int,
    appendText: SpannableStringBuilder? = null,
) {
    this.movementMethod = TextMovementMethod.getInstance()
    val spanned = HtmlSpanner.toSpanned(
        source,
        HtmlTextViewWrapper(this),
        HtmlSpanConfig(
            imgConfig,
        ),
        width,
        this.textSize.toInt(),
        isAnalysisUi,
    )
    if (appendText != null) {
        appendText.append(spanned)
        text = appendText
    } else {
        text = spanned
    }
}

/**
 * Orders by offset only; sortWith is stable, so words with equal offsets keep their list order.
 */
private class KeyWordOffsetComparator : Comparator<CorrectionDetailEntity.KeyWord> {
    override fun compare(
        word1: CorrectionDetailEntity.KeyWord,
        word2: CorrectionDetailEntity.KeyWord,
    ): Int {
        return word1.offset compareTo word2.offset
    }
}

private class ScoringWordOffsetComparator : Comparator<CorrectionDetailEntity.ScoringWord> {
    override fun compare(
        word1: CorrectionDetailEntity.ScoringWord,
        word2: CorrectionDetailEntity.ScoringWord,
    ): Int {
        return word1.offset compareTo word2.offset
    }
}

private class HtmlLayoutChangeListener(
    val view: TextView,
    val source: String,
    val imgConfig: HtmlSpanConfig.Options?,
    val isAnalysisUi: Boolean,
    val appendText: SpannableStringBuilder?,
) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first makes the conversion run on the first layout change only, even
        // when layouts repeat.
        v.removeOnLayoutChangeListener(this)
        val width = view.measuredWidth
        val spanned = HtmlSpanner.toSpanned(
            source,
            HtmlTextViewWrapper(view),
            HtmlSpanConfig(
                imgConfig,
            ),
            width,
            view.textSize.toInt(),
            isAnalysisUi,
        )
        UiThreadUtils.post(SpannedSetTextRunnable(spanned, this))
    }
}

/**
 * Reads view and appendText through the listener that created it; as in appendHtml, appendText is
 * extended with the HTML and then shown.
 */
private class SpannedSetTextRunnable(val spanned: Spanned, val listener: HtmlLayoutChangeListener) :
    Runnable {
    override fun run() {
        if (listener.appendText != null) {
            listener.appendText.append(spanned)
            listener.view.text = listener.appendText
        } else {
            listener.view.text = spanned
        }
    }
}
