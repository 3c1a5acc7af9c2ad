package cn.callalin.android.sdk.priv.logic.common

import androidx.annotation.RestrictTo

/**
 * 由子类重构父类方法时用到
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
enum class ReforgeType {

    /**
     * 父类已经处理了（业务逻辑），子类直接认领就行
     */
    HANDLED,

    /**
     * 父类没有处理（业务逻辑），子类处理
     */
    IGNORE,

    /**
     * 父类没有处理（业务逻辑），但是也不想用
     */
    REMOVE
}
