/*
 * Model wrapping an optional AdLogEntity together with a fixed groupAdId, tagged ItemType.LOG.
 */
package cn.callalin.android.sdk.priv.util.debug.model

import androidx.annotation.RestrictTo

import cn.callalin.android.sdk.priv.util.debug.db.AdLogEntity

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdLogDetailModel(var adLogEntity: AdLogEntity?, val groupAdId: Long) : AdLogBaseModel(AdLogBaseModel.ItemType.LOG)
