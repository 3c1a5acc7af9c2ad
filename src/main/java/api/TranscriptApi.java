/*
 * Reads exam transcripts, results, rankings and past papers, and submits finished exams. The read
 * methods pass a path and an entity class to requestData or requestPage. submitTranscript posts
 * the content through httpPost and reads the reply as an ExamResultResponse, the same type
 * getExamResult returns. Past papers are fetched by examLogId, and the endpoint decides whether a
 * ShenLunHistoryPaper or a XingCeHistoryPaper comes back.
 */
package api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.exercise.ExamRankData;
import cn.selnotia.app.android.model.entity.exercise.ShenLunHistoryPaper;
import cn.selnotia.app.android.model.entity.exercise.SimpleExamResultData;
import cn.selnotia.app.android.model.entity.exercise.XingCeHistoryPaper;
import cn.selnotia.app.android.sync.ExamResultResponse;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.StandardCharsets;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TranscriptApi extends BaseApi {
    @NotNull
    public final CommonPageData<SimpleExamResultData> listExamTranscript(long labelId, int type, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        // The cursor is added only when it is non-null, so labelId 4, type 1 and no cursor give
        // labelId=4&type=1.
        return requestPage("/api/open/transcript/get-exam-transcript.htm?labelId=" + labelId + "&type=" + type + (cursor != null ? "&cursor=" + cursor : ""), SimpleExamResultData.class, defaultOptions());
    }

    @NotNull
    public final ExamResultResponse getExamResult(long examLogId) {
        return (ExamResultResponse) requestData("/api/open/transcript/get-exam-result.htm?examLogId=" + examLogId, ExamResultResponse.class, defaultOptions());
    }

    @NotNull
    public final ExamRankData getExamRanking(long labelId) {
        // The ranking is looked up by labelId alone.
        return (ExamRankData) requestData("/api/open/transcript/get-exam-ranking.htm?labelId=" + labelId, ExamRankData.class, defaultOptions());
    }

    @NotNull
    public final ShenLunHistoryPaper getShenLunHistoryPaper(long examLogId) {
        return (ShenLunHistoryPaper) requestData("/api/open/transcript/get-shenlun-paper-by-exam-log.htm?examLogId=" + examLogId, ShenLunHistoryPaper.class, defaultOptions());
    }

    @NotNull
    public final ExamResultResponse submitTranscript(long labelId, long examTime, @NotNull String content) {
        // clientTime is read from the device clock at call time, so a repeated call sends a new
        // value while examTime stays as passed.
        String url = "/api/open/transcript/submit.htm?labelId=" + labelId + "&examTime=" + examTime + "&clientTime=" + System.currentTimeMillis();
        // The content travels as bytes in the POST body, encoded as
        // UTF-8. Only labelId and the times go into the query.
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        ExamResultResponse data = httpPost(url, bytes).getData(ExamResultResponse.class);
        // Throws IllegalStateException if getData yields null, which keeps the @NotNull return
        // true.
        Intrinsics.checkExpressionValueIsNotNull(data, "response.getData(ExamResultResponse::class.java)");
        return data;
    }

    @NotNull
    public final XingCeHistoryPaper getXingCeHistoryPaper(long examLogId) {
        // Uses the same examLogId key as getShenLunHistoryPaper, but a different endpoint and
        // result type.
        return (XingCeHistoryPaper) requestData("/api/open/transcript/get-paper-by-exam-log.htm?examLogId=" + examLogId, XingCeHistoryPaper.class, defaultOptions());
    }
}
