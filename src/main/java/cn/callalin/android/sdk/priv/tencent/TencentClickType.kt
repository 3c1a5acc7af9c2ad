package cn.callalin.android.sdk.priv.tencent

import androidx.annotation.RestrictTo

/**
 * 广点通广告点击界面详细类型
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal enum class TencentClickType {
    /**
     * 数据错误
     */
    ERROR,

    /**
     * 打开网页
     */
    OPEN_WEB,

    /**
     * 自动下载
     */
    DOWNLOAD
}
