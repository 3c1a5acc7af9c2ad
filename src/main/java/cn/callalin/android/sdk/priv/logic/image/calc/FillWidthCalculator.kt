/*
 * Scales an image to fill the container width while keeping its aspect ratio; containerHeight is
 * not used.
 */
package cn.callalin.android.sdk.priv.logic.image.calc

import androidx.annotation.RestrictTo

/**
 * 挤满宽度，比例不变，高度自适应
 *
 * 用到这个计算器的地方可以通过
 * resultImageWith(等于containerWidth)
 * resultImageHeight
 * 来获取最优尺寸
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class FillWidthCalculator : AdImageSizeCalculator() {

    override fun calculate() {
        // A zero image side gives no usable ratio, so both results become 0.
        if (imageWidth == 0 || imageHeight == 0) {
            resultImageWith = 0
            resultImageHeight = 0
            return
        }

        // 宽充满，高度按比例缩放
        resultImageWith = containerWidth
        val ratio = 1F * imageHeight / imageWidth
        // Adding 0.5 rounds to the nearest pixel: a 1080 container and a 600x400 image give 720.
        resultImageHeight = (containerWidth * ratio + 0.5F).toInt()
    }
}
