/*
 * Shows one block of HTML material text in a fragment where the user can underline passages, and
 * saves and redraws those underlines. onViewCreated reads the arguments that newInstance packed,
 * renders the HTML with an optional leading badge, and loads stored underlines. Each underline
 * added or removed saves the full list under the fragment id with index 0 and posts an
 * IdIndexPair. This fragment's own observer receives that event and redraws. onResume places a
 * one-time underline guide, either at once or after the next layout of the text.
 */
package material

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import base.BaseFragment
import base.FontSizeEvent
import base.ScreenHelper
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaShenLunMaterialFragmentBinding
import cn.selnotia.app.android.utils.eventbus.LiveBus
import core.ContextUtils
import utils.ScreenUtils
import question.model.IdIndexPair
import guide.GuideHelper
import guideview.GuideRect
import html.HtmlSpanConfig
import selectable.SelectableTextHelper
import selectable.UnderlineRenderer
import theme.ThemeConfig
import uikit.BadgeSpannableBuilder
import ui.text.ScoreFormatter
import uikit.ViewPositionUtils
import uikit.createBitmap
import uikit.setHtml

/**
 * The binding type comes from BaseFragment, and binding is used only from onViewCreated onward.
 */
class ShenLunMaterialFragment : BaseFragment<SelnotiaShenLunMaterialFragmentBinding>() {

    /**
     * Created in onViewCreated. The underline listeners and drawUnderlines read it, so any use
     * before onViewCreated throws.
     */
    lateinit var selectableTextHelper: SelectableTextHelper
    var subStyle: Int = 0
    /**
     * Stays -1 until arguments are read. A missing ARG_ID gives 0 from Bundle.getLong. Both values
     * fail the `> 0` checks, so no underlines are saved for them.
     */
    var fragmentId: Long = -1L

    /**
     * Returns a fixed label for this screen, whatever the content.
     */
    override fun getStatName(): String {
        return "申论资料"
    }

    override fun onResume() {
        super.onResume()
        val context = binding.root.context
        // The guide for the "underline" key is placed only while GuideHelper reports it as not yet
        // shown.
        if (!GuideHelper.isShown(context, "underline")) {
            val window = activity?.window ?: return
            val rootView = window.decorView as? ViewGroup ?: return
            val content = binding.materialContent.content
            // Line height and view bounds are valid only after layout. Without a finished layout
            // the rectangle is computed later, in ContentLayoutListener.
            if (ViewCompat.isLaidOut(content) && !content.isLayoutRequested) {
                // 显示引导
                val lineHeight = content.lineHeight
                val rect = Rect()
                val globalRect = Rect()
                // globalRect receives the fragment's root view bounds relative to the window's
                // decor view, not the bounds of the text view alone.
                ViewPositionUtils.getRelativeRect(rootView, view, globalRect)
                // The rectangle is sized in line heights. For lineHeight 40: top = globalTop + 72,
                // bottom = top + 52, right = globalRight − 80, left = right − 76.
                rect.top = globalRect.top + (lineHeight * 1.8).toInt()
                rect.bottom = rect.top + (lineHeight * 1.3).toInt()
                rect.right = globalRect.right - (lineHeight * 2.0).toInt()
                rect.left = rect.right - (lineHeight * 1.9).toInt()
                getAnswerViewModel()?.guideHandler?.show(GuideRect(rect))
                getAnswerViewModel()?.guideHandler?.hide()
            } else {
                content.addOnLayoutChangeListener(ContentLayoutListener(rootView, this))
            }
        }
    }

    /**
     * Repeats the rectangle arithmetic from onResume once the text view has been laid out.
     */
    class ContentLayoutListener(
        val rootView: ViewGroup,
        val fragment: ShenLunMaterialFragment
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removing itself first means each registration runs the guide code only once, even
            // though layout changes keep firing.
            v.removeOnLayoutChangeListener(this)
            fragment.run {
                // 显示引导
                val lineHeight = binding.materialContent.content.lineHeight
                val rect = Rect()
                val globalRect = Rect()
                ViewPositionUtils.getRelativeRect(rootView, view, globalRect)
                rect.top = globalRect.top + (lineHeight * 1.8).toInt()
                rect.bottom = rect.top + (lineHeight * 1.3).toInt()
                rect.right = globalRect.right - (lineHeight * 2.0).toInt()
                rect.left = rect.right - (lineHeight * 1.9).toInt()
                getAnswerViewModel()?.guideHandler?.show(GuideRect(rect))
                getAnswerViewModel()?.guideHandler?.hide()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        // The elvis default applies only when arguments is null. A bundle without the key yields 0
        // instead.
        fragmentId = arguments?.getLong(ARG_ID) ?: -1L
        val content = arguments?.getString(ARG_CONTENT)
        subStyle = arguments?.getInt(ARG_SUB_STYLE) ?: 0
        selectableTextHelper = SelectableTextHelper.Builder(binding.materialContent.content)
            .setTextSize(20F)
            .build()
        // The save and the event happen only for a positive id. Otherwise underlines stay in the
        // view and are lost when it is rebuilt.
        selectableTextHelper.setOnUnderlineAddListener(object : SelectableTextHelper.OnUnderlineAddListener {
            override fun onUnderlineAdd() {
                if (fragmentId > 0) {
                    // 保存标注信息
                    getAnswerViewModel()?.saveUnderlines(fragmentId.toString(), 0, selectableTextHelper.underlines)
                    // 发个事件
                    LiveBus.post(IdIndexPair(fragmentId.toString(), 0))
                }
            }

        })
        selectableTextHelper.setOnUnderlineRemoveListener(object : SelectableTextHelper.OnUnderlineRemoveListener {
            override fun onUnderlineRemove() {
                if (fragmentId > 0) {
                    getAnswerViewModel()?.saveUnderlines(fragmentId.toString(), 0, selectableTextHelper.underlines)
                    // 发个事件
                    LiveBus.post(IdIndexPair(fragmentId.toString(), 0))
                }
            }

        })
        val textView = binding.materialContent.content
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var badgeSpannableBuilder: BadgeSpannableBuilder? = null
        // A non-zero subStyle adds the badge. Its inflated view takes the current theme's
        // background and text color before being rendered to a bitmap.
        if (subStyle != 0) {
            badgeSpannableBuilder = BadgeSpannableBuilder()
            val badgeView =
                LayoutInflater.from(context).inflate(R.layout.selnotia__question_type, null)
            badgeView.setBackgroundResource(ThemeConfig.current.backgroundRes)
            (badgeView as TextView).setTextColor(ThemeConfig.current.textColor)
            badgeView.text = "资料"
            val bitmap = badgeView.createBitmap(config = Bitmap.Config.ARGB_8888)
            // If rendering yields no bitmap, an empty builder is still passed to setHtml.
            if (bitmap != null) {
                badgeSpannableBuilder.appendBadge("资料", context, bitmap)
            }
        }
        // Null content renders as empty text. Link and span callbacks go to the host activity only
        // when it implements HtmlSpanConfig.Callback. The width is the screen width minus 40
        // converted to pixels.
        textView.setHtml(
            content ?: "",
            ContextUtils.getActivity(context) as? HtmlSpanConfig.Callback,
            maxWidth = ScreenUtils.getScreenWidth(windowManager) - ScoreFormatter.toPx(40),
            badgeBuilder = badgeSpannableBuilder
        )
        //绘制标注
        drawUnderlines(fragmentId.toString(), selectableTextHelper)
        // Updates only the text color on theme changes. The badge keeps the colors it was rendered
        // with.
        ThemeConfig.current.themeChangedLiveData.observe(viewLifecycleOwner, Observer {
            binding.materialContent.content.setTextColor(ThemeConfig.current.contentTextColor)
        })
        // The size is the scaled font size plus 18; a scaled size of 2 gives 20. The same sum is
        // applied again on every FontSizeEvent.
        binding.materialContent.content.setTextSize(
            (ScreenHelper.getScaledFontSize(context) + 18).toFloat()
        )
        LiveBus.get(FontSizeEvent::class.java).observe(viewLifecycleOwner, Observer {
            binding.materialContent.content.setTextSize(
                (ScreenHelper.getScaledFontSize(context) + 18).toFloat()
            )
        })
        // Events for other ids, or for a non-zero index, are ignored. Matching events redraw every
        // stored underline.
        LiveBus.get(IdIndexPair::class.java).observe(viewLifecycleOwner, Observer {
            if (it.id == fragmentId.toString() && it.index == 0) {
                drawUnderlines(it.id, selectableTextHelper)
            }
        })
    }

    /**
     * Reads the underlines stored for the id with index 0 and draws each fromIndex..toIndex range
     * on the text view. A missing view model or list draws nothing.
     */
    private fun drawUnderlines(id: String, selectableTextHelper: SelectableTextHelper) {
        // 读取标注信息
        val underlines = getAnswerViewModel()?.getUnderlines(id, 0)
        if (underlines != null) {
            for (underline in underlines) {
                UnderlineRenderer.drawUnderline(
                    binding.materialContent.content,
                    selectableTextHelper,
                    underline.fromIndex,
                    underline.toIndex
                )
            }
        }
    }

    /**
     * This fragment does no extra work when the page becomes ready.
     */
    override fun onPageReady() {
        // do nothing
    }

    companion object {
        const val ARG_ID = "id"
        const val ARG_CONTENT = "content"

        /**
         * 非0时，会在内容前打上“资料”标记
         */
        const val ARG_SUB_STYLE = "sub_style"

        /**
         * Packs id, content and subStyle into arguments so they are restored with the fragment and
         * read back in onViewCreated.
         */
        fun newInstance(id: Long, content: String?, subStyle: Int): Fragment {
            val fragment = ShenLunMaterialFragment()
            val args = Bundle()
            args.putLong(ARG_ID, id)
            args.putString(ARG_CONTENT, content)
            args.putInt(ARG_SUB_STYLE, subStyle)
            fragment.arguments = args
            return fragment
        }
    }
}
