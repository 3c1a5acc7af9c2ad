/*
 * Fetches one page of exercise categories for a label by passing the path, ExerciseCategoryData
 * and defaultOptions() to the inherited requestPage.
 */
package api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;

public final class ExerciseCategoryApi extends BaseApi {
    @NotNull
    public final CommonPageData<ExerciseCategoryData> listExerciseCategories(long labelId) throws InternalException, ApiException, HttpException {
        // The long labelId is appended in decimal, so labelId 12 gives ?labelId=12.
        return requestPage("/api/open/exercise/categories.htm?labelId=" + labelId, ExerciseCategoryData.class, defaultOptions());
    }
}
