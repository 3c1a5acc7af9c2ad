/*
 * Model pairing a name with a text value, tagged ItemType.AD_FOLD_DATA.
 */
package cn.callalin.android.sdk.priv.util.debug.model

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdFoldDataModel(var name: String?, var str: String?) : AdLogBaseModel(AdLogBaseModel.ItemType.AD_FOLD_DATA)
