package prerogative

import android.content.Context
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity

/**
 * Checks the user's paid rights (e.g. type 15, the 精练题库) for a label. No purchase exists here,
 * so the answer is "not granted" unless a test grants it.
 */
object PrerogativeChecker {

    private var grantedForTest = false

    @VisibleForTesting
    @JvmStatic
    fun setGrantedForTest(granted: Boolean) {
        grantedForTest = granted
    }

    @JvmStatic
    fun check(context: Context, labelId: Long, type: Int, callback: PrerogativeCallback) {
        if (grantedForTest) {
            callback.onGranted(PrerogativeEntity().also {
                it.labelId = labelId
                it.type = type
                it.granted = true
            })
        } else {
            Toast.makeText(context, "暂未开通该权益", Toast.LENGTH_SHORT).show()
        }
    }
}
