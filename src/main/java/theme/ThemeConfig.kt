package theme

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.selnotia.app.android.R

/**
 * Reading colours of the answer screen. Only the day theme exists.
 */
class ThemeConfig(
    val backgroundRes: Int,
    val textColor: Int,
    val contentTextColor: Int
) {
    val themeChangedLiveData: LiveData<ThemeConfig> = MutableLiveData()

    companion object {
        @JvmStatic
        val current = ThemeConfig(R.drawable.answer_badge_bg, Color.WHITE, 0xFF333333.toInt())
    }
}
