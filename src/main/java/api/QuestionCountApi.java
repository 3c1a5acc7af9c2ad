/*
 * Reads favorite and wrong-question counts and their category pages for a label. The count methods
 * hand an entity class to requestData and return the cast result. The category methods call
 * requestPage with ExerciseCategoryData for both favorite and wrong questions, so one item type
 * serves both lists.
 */
package api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData;
import cn.selnotia.app.android.model.entity.exercise.QuestionFavoriteCountData;
import cn.selnotia.app.android.model.entity.exercise.QuestionWrongCountData;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuestionCountApi extends BaseApi {
    @NotNull
    public final QuestionFavoriteCountData getFavoriteCount(long labelId) throws InternalException, ApiException, HttpException {
        // Favorite and wrong counts come from parallel endpoints that take only labelId and map to
        // separate entity types.
        return (QuestionFavoriteCountData) requestData("/api/open/question-favorite/count.htm?labelId=" + labelId, QuestionFavoriteCountData.class, defaultOptions());
    }

    @NotNull
    public final QuestionWrongCountData getWrongCount(long labelId) throws InternalException, ApiException, HttpException {
        return (QuestionWrongCountData) requestData("/api/open/question-wrong/count.htm?labelId=" + labelId, QuestionWrongCountData.class, defaultOptions());
    }

    /**
     * A day of 7 with labelId 2 gives ?labelId=2&day=7.
     */
    @NotNull
    public final CommonPageData<ExerciseCategoryData> listFavoriteCategories(long labelId, @Nullable Integer day) throws InternalException, ApiException, HttpException {
        // A null day leaves the parameter out rather than sending the text "null".
        return requestPage("/api/open/question-favorite/categories.htm?labelId=" + labelId + (day != null ? "&day=" + day : ""), ExerciseCategoryData.class, defaultOptions());
    }

    /**
     * Mirrors listFavoriteCategories; only the endpoint differs.
     */
    @NotNull
    public final CommonPageData<ExerciseCategoryData> listWrongCategories(long labelId, @Nullable Integer day) throws InternalException, ApiException, HttpException {
        // Day is handled as in listFavoriteCategories, so a null day is left out of the query.
        return requestPage("/api/open/question-wrong/categories.htm?labelId=" + labelId + (day != null ? "&day=" + day : ""), ExerciseCategoryData.class, defaultOptions());
    }
}
