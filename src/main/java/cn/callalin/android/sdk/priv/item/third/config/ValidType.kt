/*
 * Result of checking a config: usable, not the targeted kind, or targeted but faulty.
 */
package cn.callalin.android.sdk.priv.item.third.config

enum class ValidType {

    /**
     * 可用
     */
    Valid,

    /**
     * 不是指定配置
     */
    NotMyConfig,

    /**
     * 是指定配置但是有问题
     */
    BadMyConfig
}
