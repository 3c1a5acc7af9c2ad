package cn.selnotia.app.android.model.entity.exercise

/** An entrance tile: iconUrl, when set, takes the place of iconRes; actionUrl is opened on click. */
class CommonFunctionItem(val name: String, val iconRes: Int, val iconUrl: String?, val actionUrl: String)
