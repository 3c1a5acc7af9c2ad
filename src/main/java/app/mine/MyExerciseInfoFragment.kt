/*
 * Shows a user's exercise statistics for one label and reloads them through a view model whenever
 * the fragment resumes or the state layout is pulled to refresh. The label comes in serialized
 * through newInstance and is read back in parseArguments. onViewCreated wires the refresh listener
 * and creates the view model, whose user exercise data fills the text views. The continue button
 * is styled and routed by whether the label counts as a VIP label: that branch loads prerogative
 * info before opening the answer screen with 15, the other opens it directly with 0.
 */
package app.mine

import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.databinding.SelnotiaMyExerciseInfoFragmentBinding
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.main.model.UserExerciseModel
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import my.MyFragmentViewModel
import px.StateLayoutBinder
import base.BaseFragment
import uy.PrerogativeCallback
import uy.PrerogativeManager
import ui.text.EventStatistics
import ui.text.ScoreFormatter

class MyExerciseInfoFragment : BaseFragment<SelnotiaMyExerciseInfoFragmentBinding>() {
    lateinit var viewModel: MyFragmentViewModel
    /**
     * Assigned only when the arguments bundle is non-null; loadData and the VIP check read it, so
     * the fragment has to be built through newInstance.
     */
    lateinit var label: LabelItem

    companion object {
        const val LABEL_ITEM_KEY = "label_item"

        fun newInstance(label: LabelItem) = MyExerciseInfoFragment().apply {
            arguments = Bundle().apply {
                putSerializable(LABEL_ITEM_KEY, label)
            }
        }
    }

    override fun getStatName(): String = "我的-练习信息"

    override fun parseArguments(bundle: Bundle?) {
        super.parseArguments(bundle)
        bundle?.let {
            // The cast throws if the key is missing or holds anything other than a LabelItem.
            label = it.getSerializable(LABEL_ITEM_KEY) as LabelItem
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshListener()
        initViewModel()
    }

    private fun setupRefreshListener() {
        binding.stateLayout.setOnRefreshListener {
            // true marks a user-pulled refresh; onResume passes false.
            loadData(true)
        }
    }

    override fun lazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated has already set viewModel by now, so every return to the foreground
        // triggers a load.
        loadData(false)
    }

    private fun loadData(refresh: Boolean) {
        viewModel.loadUserExercise(label, refresh)
    }

    private fun initViewModel() {
        viewModel = vm(this, MyFragmentViewModel::class.java)
        // Lets the view model's state data switch the layout between its loading, content and
        // error displays.
        StateLayoutBinder.bind(viewModel.stateData, this, binding.stateLayout)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and never touch
        // a dead binding.
        viewModel.userExerciseData.observe(viewLifecycleOwner, Observer { model ->
            updateExerciseInfo(model)
        })
    }

    private fun updateExerciseInfo(model: UserExerciseModel) {
        binding.tvInfo1.text = model.doneCount
        binding.tvInfo2.text = model.bottomText1
        binding.tvInfo3.text = model.examCount
        binding.tvInfo4.text = model.bottomText2
        binding.tvLabel2.text = model.bottomTitle1
        binding.tvLabel4.text = model.bottomTitle2

        // Mutated so the tint below changes this arrow alone, not the drawable shared with other views.
        val rightArrowDrawable = binding.tvContinue.resources.getDrawable(R.drawable.selnotia__ic_arrow_right_small).mutate()
        with(binding.tvContinue) {
            // The style is picked from the fragment's label, while the click handlers below use
            // model.labelId.
            if (ScoreFormatter.isVipLabel(label.labelId)) {
                text = "精练题库"
                setTextColor(resources.getColor(R.color.selnotia__text_vip))
                background = resources.getDrawable(R.drawable.selnotia__btn_vip)
                DrawableCompat.setTint(rightArrowDrawable, resources.getColor(R.color.selnotia__text_vip))
                setOnClickListener {
                    EventStatistics.onEvent("我的-备考情况-${ScoreFormatter.getLabelName(model.labelId)}tab-点击精练题库")
                    // Opening the answer screen waits for the prerogative info, which is passed
                    // through as info.
                    PrerogativeManager.loadPrerogative(it.context, model.labelId, 15, object : PrerogativeCallback {
                        override fun onPrerogativeLoaded(info: PrerogativeEntity) {
                            // 仅在页面仍处于前台时进入答题
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                AnswerActivity.start(it.context, model.labelId, 15, info = info)
                            }
                        }
                    })
                }
            } else {
                text = "继续练习"
                setTextColor(resources.getColor(R.color.selnotia__white))
                background = resources.getDrawable(R.drawable.selnotia__btn_primary)
                DrawableCompat.setTint(rightArrowDrawable, resources.getColor(R.color.selnotia__white))
                setOnClickListener {
                    EventStatistics.onEvent("我的-备考情况-${ScoreFormatter.getLabelName(model.labelId)}tab-点击继续练习")
                    // With no prerogative step, this branch opens the answer screen straight away.
                    AnswerActivity.start(it.context, model.labelId, 0)
                }
            }
        }

        // Attached after the branch, so the arrow on the right carries whichever tint was applied
        // above.
        binding.tvContinue.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrowDrawable, null)
    }
}
