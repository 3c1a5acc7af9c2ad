package cn.selnotia.app.android.answer.bottom_bar

import android.os.Bundle
import oy.BaseDataProvider

/** The items of the answer screen's bottom bar for an answer type. */
abstract class BottomBarItemCreator(args: Bundle) : BaseDataProvider(args) {

    abstract fun createItems(answerType: Int): List<BottomBarItem>

    class BottomBarItem(val id: Int, val name: String)

    companion object {
        const val ITEM_FAVORITE = 1
        const val ITEM_CARD = 2
        const val ITEM_SUBMIT = 3
    }
}
