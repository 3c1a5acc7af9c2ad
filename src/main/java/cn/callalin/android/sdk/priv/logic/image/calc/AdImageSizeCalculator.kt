/*
 * Base for image size calculators: callers set the container and image sizes, call calculate, then
 * read resultImageWith and resultImageHeight, which each subclass writes. forceCalculate is open
 * so that a subclass can change its default.
 */
package cn.callalin.android.sdk.priv.logic.image.calc

import androidx.annotation.RestrictTo

import java.io.Serializable

/**
 * 图片尺寸计算器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
abstract class AdImageSizeCalculator : Serializable {
    /**
     * 容器宽度
     */
    var containerWidth: Int = 0

    /**
     * 容器高度
     */
    var containerHeight: Int = 0

    /**
     * 图片宽度
     */
    var imageWidth: Int = 0

    /**
     * 图片高度
     */
    var imageHeight: Int = 0

    /**
     * 结果宽度
     */
    var resultImageWith: Int = 0

    /**
     * 结果高度
     */
    var resultImageHeight: Int = 0

    /**
     * 是否强制重新执行计算。默认false
     */
    open var forceCalculate = false

    abstract fun calculate()
}
