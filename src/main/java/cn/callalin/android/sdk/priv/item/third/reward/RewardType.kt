/*
 * The constants are lowercase, so name and valueOf use exactly these spellings, including
 * unknonwn.
 */
package cn.callalin.android.sdk.priv.item.third.reward

import androidx.annotation.RestrictTo

/**
 * 激励视频的类型：
 * 广点通、头条、百度、推啊，
 * unknonwn 表示未知
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
enum class RewardType {
    tencent,
    toutiao,
    baidu,
    tuia,
    /**
     * 未知
     */
    unknonwn
}
