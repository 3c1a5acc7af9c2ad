/*
 * Library-restricted set of six startup modes: AUTO plus size and dialog variants.
 */
package cn.callalin.android.sdk.priv.util.debug.data

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
enum class StartUpMode {
    AUTO, SMALL, LARGE, VIDEO_SMALL, VIDEO_LARGE, DIALOG_IMAGE_TEXT,
}
