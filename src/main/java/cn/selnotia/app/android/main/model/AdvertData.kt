package cn.selnotia.app.android.main.model

/** An ad item (ads never load here). */
class AdvertData
