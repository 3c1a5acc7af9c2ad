/*
 * Outcome of a tracked ad event: completed, skipped, failed or denied.
 */
package cn.callalin.android.sdk.priv.logic.stat.track.base

enum class TrackFlag {

    /**
     * 完成
     */
    complete,

    /**
     * 跳过
     */
    skip,

    /**
     * 错误
     */
    error,

    /**
     * 拒绝
     */
    deny
}
