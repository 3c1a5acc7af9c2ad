/*
 * Wraps the correction endpoints as blocking calls on BaseApi. Three methods hand a relative path,
 * an entity class and defaultOptions() to requestData or requestPage and return the typed result.
 * getUserCorrectionTimes instead takes the raw httpGet response and reads one field from it. No
 * fields are kept, so the methods may be called in any order.
 */
package api;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity;
import cn.selnotia.app.android.model.entity.answer.CorrectionSummaryEntity;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;

public final class CorrectionApi extends BaseApi {
    @NotNull
    public final CorrectionDetailEntity getCorrectionDetail(@NotNull String logId) throws InternalException, ApiException, HttpException {
        // Takes the same logId and entity type as submitCorrection, but from a read-only detail
        // endpoint.
        return (CorrectionDetailEntity) requestData("/api/open/correction/get-question-correction-detail.htm?logId=" + logId, CorrectionDetailEntity.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<CorrectionSummaryEntity> listRecentCorrections(@NotNull String code) throws InternalException, ApiException, HttpException {
        return requestPage("/api/open/correction/list-recent-question-correction.htm?questionCode=" + code, CorrectionSummaryEntity.class, defaultOptions());
    }

    /**
     * Submits by logId and returns the detail entity the server sends back, which is the same type
     * getCorrectionDetail yields.
     */
    @NotNull
    public final CorrectionDetailEntity submitCorrection(@NotNull String logId) throws InternalException, ApiException, HttpException {
        return (CorrectionDetailEntity) requestData("/api/open/correction/submit-question-correction.htm?logId=" + logId, CorrectionDetailEntity.class, defaultOptions());
    }

    public final int getUserCorrectionTimes() throws InternalException, ApiException, HttpException {
        // The count is read from the "times" key of the response data rather than by mapping an
        // entity class.
        ApiResponse response = httpGet("/api/open/correction/get-user-correction-times.htm");
        return response.getData().getIntValue("times");
    }
}
