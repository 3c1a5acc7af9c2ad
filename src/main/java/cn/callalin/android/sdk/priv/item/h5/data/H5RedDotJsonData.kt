package cn.callalin.android.sdk.priv.item.h5.data

import androidx.annotation.RestrictTo

import cn.callalin.android.sdk.advert.bean.RedDot

/**
 * 用于解析json的data，其实就是比父类多了个 "shouldShow" 字段
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class H5RedDotJsonData(var shouldShow: Boolean, intervalSecond: Int, text: String?) : RedDot(intervalSecond, text)
