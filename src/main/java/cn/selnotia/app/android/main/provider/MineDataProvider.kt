/*
 * Declares an abstract data provider built from a Bundle. Subclasses supply a list of labels, and
 * callers pass one of those labels back to fetch its exercise model.
 */
package cn.selnotia.app.android.main.provider

import android.os.Bundle
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.main.model.UserExerciseModel
import cn.selnotia.app.android.model.entity.common.LabelItem
import oy.BaseDataProvider

abstract class MineDataProvider(args: Bundle) : BaseDataProvider(args) {

    abstract fun getLabelList(): List<LabelItem>

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    abstract fun getExerciseInfo(labelItem: LabelItem): UserExerciseModel
}
