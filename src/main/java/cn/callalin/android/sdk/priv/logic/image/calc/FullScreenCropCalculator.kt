/*
 * Scales the image, keeping its ratio, until it covers both container sides, so one side may
 * exceed the container.
 */
package cn.callalin.android.sdk.priv.logic.image.calc

import androidx.annotation.RestrictTo

/**
 * 挤满屏幕，比例不变，超出屏幕的部分裁减掉
 *
 * 用到这个计算器的地方最好通过
 * resultImageWith
 * resultImageHeight
 * 来获取最优尺寸
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class FullScreenCropCalculator : AdImageSizeCalculator() {

    /* 这个计算器默认强制重新计算 */
    override var forceCalculate: Boolean = true

    override fun calculate() {
        if (imageWidth == 0 || imageHeight == 0) {
            resultImageWith = 0
            resultImageHeight = 0
            return
        }

        // First fit the width; the height follows from the image ratio.
        resultImageWith = containerWidth
        resultImageHeight = (1F * imageHeight / imageWidth * containerWidth + 0.5F).toInt()

        // If the height falls short, fit the height instead: a 1080x1920 container and a 1000x1000
        // image first give 1080x1080, then 1920x1920.
        if (resultImageHeight < containerHeight) {
            resultImageHeight = containerHeight
            resultImageWith = (1F * imageWidth / imageHeight * containerHeight + 0.5F).toInt()
        }
    }
}
