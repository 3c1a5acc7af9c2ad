/*
 * Detail type of a third-party ad: a template or an interstitial template.
 */
package cn.callalin.android.sdk.priv.item.third.config

enum class ThirdDetailType {

    /**
     * 模板类型
     */
    template,

    /**
     * 插屏模板类型
     */
    templateInterstitial
}
