package cn.solvotra.android.edu.dataproviders.answer

import android.os.Bundle
import cn.selnotia.app.android.answer.bottom_bar.BottomBarItemCreator

class BottomBarItemCreatorImpl(args: Bundle) : BottomBarItemCreator(args) {

    /** Exams: 答题卡 and 交卷. Practice adds 收藏 and submits with 提交. */
    override fun createItems(answerType: Int): List<BottomBarItem> = if (answerType == 2) {
        listOf(BottomBarItem(ITEM_CARD, "答题卡"), BottomBarItem(ITEM_SUBMIT, "交卷"))
    } else {
        listOf(BottomBarItem(ITEM_FAVORITE, "收藏"), BottomBarItem(ITEM_CARD, "答题卡"), BottomBarItem(ITEM_SUBMIT, "提交"))
    }
}
