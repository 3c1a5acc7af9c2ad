package entrance

import cn.selnotia.app.android.model.entity.exercise.CommonFunctionItem

/** The entrance tiles of a page, in display order. */
class EntranceListModel(val itemList: List<CommonFunctionItem>)
