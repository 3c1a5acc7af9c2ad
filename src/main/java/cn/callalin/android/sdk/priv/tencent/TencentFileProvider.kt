/*
 * Inherits all behaviour from androidx FileProvider and adds no members.
 */
package cn.callalin.android.sdk.priv.tencent

import androidx.core.content.FileProvider

class TencentFileProvider : FileProvider()
