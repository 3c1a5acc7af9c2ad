package advert

import android.app.Activity
import cn.callalin.android.sdk.advert.ad.AdOptions
import cn.callalin.android.sdk.advert.ad.AdView
import ui.text.AdCallback
import ui.text.AdLoadListener

/** Ad entry point. Ads never load here: views stay hidden and listeners are not called. */
object AdManager {

    fun showAd(activity: Activity, options: AdOptions, callback: AdCallback) {}

    fun loadAd(view: AdView, options: AdOptions, listener: AdLoadListener) {}
}
