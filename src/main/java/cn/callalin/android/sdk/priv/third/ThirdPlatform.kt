/*
 * Enumerates third-party platforms by name, with none as the no-platform value.
 */
package cn.callalin.android.sdk.priv.third

enum class ThirdPlatform {

    /**
     * 无
     */
    none,

    /**
     * 百度
     */
    baidu,

    /**
     * 腾讯
     */
    qq,

    /**
     * 字节跳动
     */
    toutiao
}
