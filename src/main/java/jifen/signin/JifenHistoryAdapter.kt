/*
 * Adapts JifenHistory records into rows, pairing each JifenHistoryItemView created in newView with
 * a JifenHistoryItemPresenter built in newPresenter.
 */
package jifen.signin

import adapter.BaseMvpAdapter
import android.view.ViewGroup
import cn.callalin.android.jifen.lib.data.JifenHistory
import cn.callalin.android.jifen.lib.taskcenter.mvp.view.JifenHistoryItemView
import mvp.BasePresenter
import mvp.BaseView
import presenter.JifenHistoryItemPresenter

class JifenHistoryAdapter : BaseMvpAdapter<JifenHistory>() {
    override fun newView(parent: ViewGroup?, viewType: Int): BaseView {
        return JifenHistoryItemView.newInstance(parent)
    }

    override fun newPresenter(holder: BaseView?, viewType: Int): BasePresenter<*, *> {
        // The cast holds because newView only ever creates JifenHistoryItemView.
        return JifenHistoryItemPresenter(holder as JifenHistoryItemView)
    }
}
