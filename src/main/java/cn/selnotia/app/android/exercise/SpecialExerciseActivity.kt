/*
 * Shows a label's special-exercise page: a header of entrance items and a category tree whose rows
 * open question practice. SpecialExerciseViewModel loads both. The activity observes its entrance,
 * category and state LiveData and rebuilds the matching views on each update. The state layout's
 * refresh calls the same load. labelId is taken from the intent in the parseIntent override.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.exercise.viewmodel.SpecialExerciseViewModel
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.widget.TitleBar
import navigation.Navigator
import ox.ViewState
import px.StateLayoutBinder
import ui.text.ScoreFormatter

/** 专项练习: the local entrances and the category tree of a label. */
class SpecialExerciseActivity : SelnotiaBaseActivity() {

    private lateinit var viewModel: SpecialExerciseViewModel
    private lateinit var stateLayout: StateLayout
    private var labelId = 0L

    override fun getStatName(): String = "${ScoreFormatter.getLabelName(labelId)}-专项练习"

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        labelId = intent.getLongExtra("label_id", 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_exercise_list_activity)
        findViewById<TitleBar>(R.id.title_bar).title.text = "专项练习"
        stateLayout = findViewById(R.id.state_layout)
        // A refresh reloads both the entrances and the categories.
        stateLayout.setOnRefreshListener { viewModel.load(labelId) }
        val header = findViewById<LinearLayout>(R.id.ll_header)
        val content = findViewById<LinearLayout>(R.id.ll_content)
        val inflater = LayoutInflater.from(this)

        viewModel = vm(this, SpecialExerciseViewModel::class.java)
        // The binder drives the loading and error states, and the extra state observer below adds
        // the empty case.
        StateLayoutBinder.bind(viewModel.stateData, this, stateLayout)
        // The header is cleared first so that a reload replaces the entrances instead of adding a
        // second set.
        viewModel.entranceData.observe(this) { model ->
            header.removeAllViews()
            for (item in model.itemList) {
                val view = inflater.inflate(R.layout.practice_entrance_item, header, false)
                view.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
                view.findViewById<TextView>(R.id.tv_name).text = item.name
                view.setOnClickListener { Navigator.navigate(this, item.actionUrl) }
                header.addView(view)
            }
        }
        // The whole tree is rebuilt from depth 0 on every update.
        viewModel.categoryData.observe(this) { list ->
            content.removeAllViews()
            addCategories(inflater, content, list, 0)
        }
        viewModel.stateData.observe(this) {
            // The view model posts categoryData before stateData, so the value read here is
            // already the new list when Success arrives. A null or empty tree shows the empty
            // view.
            if (it == ViewState.Success && viewModel.categoryData.value.isNullOrEmpty()) stateLayout.showEmpty()
        }
        viewModel.load(labelId)
    }

    /** Adds the tree as rows indented by depth; a row opens the category's questions. */
    private fun addCategories(inflater: LayoutInflater, parent: LinearLayout, list: List<ExerciseCategoryData>?, depth: Int) {
        // orEmpty treats a null list or null children as no rows, which also ends the recursion.
        for (category in list.orEmpty()) {
            val row = inflater.inflate(R.layout.practice_list_row, parent, false) as TextView
            row.text = "${"　".repeat(depth)}${category.name}  ${category.doneCount}/${category.questionCount}"
            // Each row opens AnswerActivity with this category's tagId.
            row.setOnClickListener { AnswerActivity.start(this, labelId, 7, category.tagId) }
            parent.addView(row)
            // Children go straight after their parent in the same flat layout, giving a
            // depth-first order.
            addCategories(inflater, parent, category.children, depth + 1)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, labelId: Long) {
            ScoreFormatter.startActivity(context, Intent(context, SpecialExerciseActivity::class.java).putExtra("label_id", labelId))
        }
    }
}
