/*
 * Model holding a single text string, tagged ItemType.AD_TEXT_DATA.
 */
package cn.callalin.android.sdk.priv.util.debug.model

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdTextDataModel(var str: String?) : AdLogBaseModel(AdLogBaseModel.ItemType.AD_TEXT_DATA)
