/*
 * Builds the settings screen in code: a title bar, a row with the app's version name, and a logout
 * text shown only while an account is logged in. Tapping logout signs out and closes the screen.
 * launch() starts the screen through ScoreFormatter.startActivity.
 */
package cn.selnotia.app.android.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.BuildConfig
import cn.callalin.android.account.AccountManager
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.widget.SettingItem
import cn.selnotia.app.android.widget.TitleBar
import ui.text.ScoreFormatter

/** 设置: the version line and, when logged in, logout. */
class SettingActivity : SelnotiaBaseActivity() {

    override fun getStatName(): String = "设置"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Even when the base class's interceptor stops its own onCreate early, this body still
        // runs and builds the layout.
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val titleBar = TitleBar(this, null)
        titleBar.title.text = "设置"
        root.addView(titleBar)

        val version = SettingItem(this, null)
        version.titleView.text = "当前版本"
        version.setDesc(BuildConfig.VERSION_NAME)
        root.addView(version)

        val logout = TextView(this)
        logout.text = "退出登录"
        logout.gravity = Gravity.CENTER
        // The 48 is raw pixels, not dp, so the button's height changes with screen density.
        logout.setPadding(0, 48, 0, 48)
        // Login state is read once here, so a login or logout made elsewhere while this screen is
        // open does not update the button until the screen is recreated.
        logout.visibility = if (AccountManager.getInstance().isLogin) View.VISIBLE else View.GONE
        logout.setOnClickListener {
            AccountManager.getInstance().logout()
            finish()
        }
        root.addView(logout)
        setContentView(root)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            ScoreFormatter.startActivity(context, Intent(context, SettingActivity::class.java))
        }
    }
}
