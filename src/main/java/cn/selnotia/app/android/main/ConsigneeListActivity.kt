/*
 * Manages the user's delivery addresses through ConsigneeViewModel: listing them, adding or
 * editing one in a dialog form, and setting a default or deleting one from a long-press menu.
 * `consignees` mirrors the adapter rows so that a tap position finds its entity. After every
 * successful change, changed() reloads the list and posts ConsigneeChangedEvent on LiveBus. After
 * a failed operation, the page shows the message and reloads instead. Opening with required set
 * first shows a toast asking for a complete address.
 */
package cn.selnotia.app.android.main

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.main.viewmodel.ConsigneeViewModel
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.widget.TitleBar
import question.model.ConsigneeChangedEvent
import ui.text.ScoreFormatter

/**
 * 收货地址: the user's addresses. A tap edits one, a long tap sets it as default or deletes it, and
 * 新增 adds one. Every change reloads the list and posts the consignee event.
 */
class ConsigneeListActivity : SelnotiaBaseActivity() {

    private lateinit var viewModel: ConsigneeViewModel
    private lateinit var stateLayout: StateLayout
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Same order and length as the adapter rows, refilled together with them on each list update.
     */
    private val consignees = mutableListOf<ConsigneeEntity>()

    override fun getStatName(): String = "收货地址"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_list_activity)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.title.text = "收货地址"
        titleBar.rightText.visibility = View.VISIBLE
        titleBar.rightText.text = "新增"
        // A new entity goes through edit's add path when its id is 0.
        titleBar.rightText.setOnClickListener { edit(ConsigneeEntity()) }
        stateLayout = findViewById(R.id.state_layout)
        stateLayout.setOnRefreshListener { reload() }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        val listView = findViewById<ListView>(R.id.list_view)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ -> edit(consignees[position]) }
        listView.setOnItemLongClickListener { _, _, position, _ ->
            val id = consignees[position].id
            AlertDialog.Builder(this)
                .setItems(arrayOf("设为默认", "删除")) { _, which ->
                    if (which == 0) viewModel.setDefaultConsignee(id) else viewModel.deleteConsignee(id)
                }
                .show()
            // Returning true consumes the long press, so the row's tap handler does not also open
            // the edit form.
            true
        }

        viewModel = vm(this, ConsigneeViewModel::class.java)
        viewModel.consigneeListData.observe(this) { list ->
            consignees.clear()
            consignees.addAll(list)
            adapter.clear()
            list.forEach {
                // Null address parts become "". A default address with all parts present reads
                // "name phone [默认]" followed by province, city, district and address joined on a
                // second line.
                adapter.add("${it.name} ${it.phone}${if (it.isDefault) " [默认]" else ""}\n${it.province ?: ""}${it.city ?: ""}${it.district ?: ""}${it.address ?: ""}")
            }
            // An empty list shows the empty state rather than a blank list.
            if (list.isEmpty()) stateLayout.showEmpty() else stateLayout.showContent()
        }
        // Any list message is shown only as the error state, and its text is not displayed.
        viewModel.listMessageData.observe(this) { stateLayout.showError() }
        // Any emission here is treated as a successful change.
        viewModel.consigneeData.observe(this) { changed() }
        viewModel.operationMessageData.observe(this) {
            if (it.error) {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                // On a failed operation, reloading brings back the saved state of the list.
                reload()
            } else {
                changed()
            }
        }
        if (intent.getBooleanExtra("required", false)) {
            Toast.makeText(this, "请补充完整的收货地址", Toast.LENGTH_SHORT).show()
        }
        reload()
    }

    private fun reload() {
        stateLayout.showLoading()
        viewModel.getConsigneeList()
    }

    private fun changed() {
        reload()
        // Other screens get the event after the reload has been requested.
        LiveBus.post(ConsigneeChangedEvent())
    }

    /** The add/edit form; an entity with id 0 is added. */
    private fun edit(entity: ConsigneeEntity) {
        val form = LinearLayout(this)
        form.orientation = LinearLayout.VERTICAL
        // Only name, phone and the detail address can be edited here. The order of this list is
        // what the fields[0..2] reads rely on.
        val fields = listOf("收货人" to entity.name, "手机号" to entity.phone, "详细地址" to entity.address).map { (hint, value) ->
            EditText(this).apply {
                this.hint = hint
                setText(value)
                form.addView(this)
            }
        }
        AlertDialog.Builder(this)
            .setTitle(if (entity.id == 0L) "新增收货地址" else "编辑收货地址")
            .setView(form)
            .setNegativeButton("取消", null)
            .setPositiveButton("保存") { _, _ ->
                entity.name = fields[0].text.toString()
                // The values are written into the passed entity. For an edit, that is the object
                // held in consignees until the next reload replaces it.
                entity.phone = fields[1].text.toString()
                entity.address = fields[2].text.toString()
                // An id of 0 decides between add and update.
                if (entity.id == 0L) viewModel.addConsignee(entity) else viewModel.updateConsignee(entity)
            }
            .show()
    }

    companion object {
        /**
         * required defaults to false, so callers that omit it skip the opening toast.
         */
        fun launch(context: Context, required: Boolean = false) {
            ScoreFormatter.startActivity(context, Intent(context, ConsigneeListActivity::class.java).putExtra("required", required))
        }
    }
}
