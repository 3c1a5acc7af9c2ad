/*
 * Ad formats for third-party ads, each with a Chinese display name held in cName.
 */
package cn.callalin.android.sdk.priv.item.third.config

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
enum class ThirdAdType(val cName: String) {
    none("无"),
    media("激励视频"),
    image("图片"),
    multiImage("信息流"),
    startUpImage("开屏"),
    startUpFlowToBanner("信息流开屏")
}
