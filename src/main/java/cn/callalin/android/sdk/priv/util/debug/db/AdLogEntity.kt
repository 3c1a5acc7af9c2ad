/*
 * Library-restricted record for one ad log row, extending IdEntity. It holds the ad item and space
 * ids, a creation time, and a type string, with optional JSON, log and stack text. Numeric fields
 * default to 0 and strings to null.
 */
package cn.callalin.android.sdk.priv.util.debug.db

import androidx.annotation.RestrictTo

import cn.callalin.android.core.db.IdEntity

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdLogEntity : IdEntity() {
    var adItemId: Long = 0

    var spaceId: Long = 0

    //创建时间
    var createTime: Long = 0

    var type: String? = null

    //json
    var adJson: String? = null

    //log
    var log: String? = null

    //stack
    var stack: String? = null

}
