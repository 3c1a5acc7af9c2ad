package cn.callalin.android.sdk.priv.logic.ext

import java.io.Serializable

/**
 * 广告相关的额外数据
 */
class PriorityExtra(var basePriceId: Long = 0, var priceType: String = "optimize") : Serializable
