package cn.selnotia.app.android.model.entity.exercise

/** An entrance tile; actionUrl is opened on click (iconUrl is not shown: callers pass null). */
class CommonFunctionItem(val name: String, val iconRes: Int, val iconUrl: String?, val actionUrl: String)
