/*
 * Provides the special-exercise page's category list from ExerciseCategoryApi and an entry list
 * built locally. Entry items live in a fixed map keyed by display name. A string-array resource
 * decides which of them appear and in what order.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle

import api.ExerciseCategoryApi

import cn.solvotra.android.edu.R
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.exercise.viewmodel.SpecialExerciseViewModel
import cn.selnotia.app.android.model.entity.exercise.CommonFunctionItem
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData

import entrance.EntranceListModel

class SpecialExerciseViewModelDataProviderImpl(bundle: Bundle) :
    SpecialExerciseViewModel.DataProvider(bundle) {

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getExerciseCategoryList(labelId: Long): CommonPageData<ExerciseCategoryData> {
        return ExerciseCategoryApi().listExerciseCategories(labelId)
    }

    /**
     * Names in the array that have no map entry are skipped, and a name listed twice adds the same
     * item twice; an empty array gives an empty list.
     */
    override fun getEntranceListModel(labelId: Long): EntranceListModel {
        val showList = mutableListOf<CommonFunctionItem>()
        val typeMap = generateTypeMap(labelId)
        CallalinConfig.getContext().resources.getStringArray(R.array.special_practice_item_names)
            .forEach {
                typeMap[it]?.also { item -> showList.add(item) }
            }
        return EntranceListModel(showList)
    }

    /**
     * 入口配置信息，在本地定义
     * 分别为【易错题】【未做题】【已做题】【单选题】【多选题】
     */
    private fun generateTypeMap(labelId: Long): MutableMap<String, CommonFunctionItem> {
        // Each key must match the item's own title and a name in special_practice_item_names for
        // the entry to be shown. The type passed to getEntranceUrl runs from 0 to 4 in declaration
        // order.
        val itemMap = mutableMapOf<String, CommonFunctionItem>()
        itemMap["易错题"] =
            CommonFunctionItem("易错题", R.drawable.selnotia__ic_yicuoti, null, getEntranceUrl(labelId, 0))
        itemMap["未做题"] =
            CommonFunctionItem("未做题", R.drawable.selnotia__ic_weizuoti, null, getEntranceUrl(labelId, 1))
        itemMap["已做题"] =
            CommonFunctionItem("已做题", R.drawable.selnotia__ic_yizuoti, null, getEntranceUrl(labelId, 2))
        itemMap["单选题"] =
            CommonFunctionItem("单选题", R.drawable.selnotia__ic_danxuanti, null, getEntranceUrl(labelId, 3))
        itemMap["多选题"] =
            CommonFunctionItem("多选题", R.drawable.selnotia__ic_duoxuanti, null, getEntranceUrl(labelId, 4))
        return itemMap
    }

    /**
     * The label id and type are placed into the query; for labelId 5 and type 1 the query ends
     * with labelId=5, answerType=7 and relatedId=1.
     */
    private fun getEntranceUrl(labelId: Long, type: Int): String {
        return "https://app.nav.example/answer?labelId=${labelId}&answerType=7&relatedId=${type}"
    }
}
