/*
 * Two server calls return one label's exercise statistics. Each builds a query URL from the label
 * id, asks BaseApi.requestData for the given model class with default options, and casts the
 * result. The three checked exceptions pass straight to the caller.
 */
package api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.main.model.UserExerciseCount;
import cn.selnotia.app.android.main.model.UserExerciseSummary;

import network.BaseApi;

/** The user's exercise counts and summary for one label. */
public final class UserExerciseApi extends BaseApi {
    public final UserExerciseCount getUserExerciseCount(long labelId) throws InternalException, ApiException, HttpException {
        // The cast throws ClassCastException if requestData hands back a different non-null type.
        return (UserExerciseCount) requestData("/api/open/user-exercise/count.htm?labelId=" + labelId, UserExerciseCount.class, defaultOptions());
    }

    public final UserExerciseSummary getUserExerciseSummary(long labelId) throws InternalException, ApiException, HttpException {
        return (UserExerciseSummary) requestData("/api/open/user-exercise/summary.htm?labelId=" + labelId, UserExerciseSummary.class, defaultOptions());
    }
}
