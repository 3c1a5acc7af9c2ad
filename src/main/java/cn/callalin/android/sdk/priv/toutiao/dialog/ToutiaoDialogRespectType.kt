/*
 * Maps each dialog aspect choice to a height-per-width factor; for example, ASPECT_2_3 gives a
 * height 1.5 times the width.
 */
package cn.callalin.android.sdk.priv.toutiao.dialog

enum class ToutiaoDialogRespectType(val aspectOfHeight: Float) {

    /**
     * 默认1：1
     */
    ASPECT_DEFAULT_1_1(1f),

    /**
     * 1比1
     */
    ASPECT_1_1(1f),

    /**
     * 2：3
     */
    ASPECT_2_3(1.5f),

    /**
     * 3：2
     */
    ASPECT_3_2(2 / 3f);
}
