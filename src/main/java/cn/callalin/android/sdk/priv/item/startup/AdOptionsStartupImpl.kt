package cn.callalin.android.sdk.priv.item.startup

import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

import cn.callalin.android.sdk.advert.ad.AdOptions

/**
 * 开屏广告的配置
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdOptionsStartupImpl : AdOptions() {
    /**
     * Banner底部的View，开屏广告底部区域的提示就是这里设的。
     */
    var bottomView: View? = null

    /**
     * 底部banner最大能占多高
     */
    var bottomViewMaxHeightInDp: Int = 0

    /**
     * 默认底部图片id
     */
    @DrawableRes
    var defaultBottomImageId: Int = 0

    /**
     * 最大获取广告数据时长，单位：毫秒
     * 默认值-1，表示一直等
     */
    var maxDataLoadingTimeMs: Int = -1
}
