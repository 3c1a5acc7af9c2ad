package ui.text

/** Listener for ads shown by [advert.AdManager.showAd]. */
open class AdCallback
