package util

import android.widget.Toast
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.share.refactor.ShareChannel
import cn.callalin.android.share.refactor.ShareListener

/** Share result listener that tells the user when sharing failed; its companion shows toasts from any thread. */
open class ShareCallback : ShareListener {

    override fun onShareResult(channel: ShareChannel, success: Boolean) {
        if (!success) showToast("分享失败")
    }

    companion object {
        @JvmStatic
        fun showToast(text: String) = UiThreadUtils.post { Toast.makeText(CallalinConfig.getContext(), text, Toast.LENGTH_SHORT).show() }
    }
}
