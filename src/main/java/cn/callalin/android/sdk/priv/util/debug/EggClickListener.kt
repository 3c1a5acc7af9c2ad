/*
 * A stateless click listener; every click calls AdDialogManager.f.c() and ignores the view.
 */
package cn.callalin.android.sdk.priv.util.debug

import android.view.View

import cn.callalin.android.sdk.priv.item.dialog.AdDialogManager

object EggClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        AdDialogManager.f.c()
    }
}
