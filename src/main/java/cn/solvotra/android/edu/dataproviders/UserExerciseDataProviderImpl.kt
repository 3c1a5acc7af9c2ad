/*
 * Each request calls the user-exercise API; nothing is cached here. The declared internal, API and
 * HTTP exceptions reach the caller unchanged.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import api.UserExerciseApi
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.main.model.UserExerciseSummary
import cn.selnotia.app.android.main.provider.UserExerciseDataProvider

class UserExerciseDataProviderImpl(args: Bundle) : UserExerciseDataProvider(args) {

    @Throws(InternalException::class, ApiException::class, HttpException::class)
    override fun getSummary(labelId: Long): UserExerciseSummary = UserExerciseApi().getUserExerciseSummary(labelId)
}
