/*
 * Abstract provider that returns an exercise summary for a numeric label id. SummaryViewModel
 * looks it up through ServiceLocator and calls it inside a ThreadPool task.
 */
package cn.selnotia.app.android.main.provider

import android.os.Bundle
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.main.model.UserExerciseSummary
import oy.BaseDataProvider

abstract class UserExerciseDataProvider(args: Bundle) : BaseDataProvider(args) {

    @Throws(InternalException::class, ApiException::class, HttpException::class)
    abstract fun getSummary(labelId: Long): UserExerciseSummary
}
