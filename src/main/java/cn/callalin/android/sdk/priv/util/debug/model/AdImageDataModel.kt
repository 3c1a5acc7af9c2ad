/*
 * Model holding one image url, tagged ItemType.AD_IMAGE_DATA.
 */
package cn.callalin.android.sdk.priv.util.debug.model

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdImageDataModel(var url: String?) : AdLogBaseModel(AdLogBaseModel.ItemType.AD_IMAGE_DATA)
