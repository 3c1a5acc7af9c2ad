/*
 * Loads XingCePaper and ShenLunPaper practice papers, question-code lists and question pages, and
 * posts exercise results. Each GET method builds a relative path with its query and passes it,
 * with an entity class and defaultOptions(), to requestData or requestPage. submitExerciseResult
 * instead posts a body through httpPost. List arguments are comma-joined with TextUtils.join. No
 * fields are kept, so the calls are independent.
 */
package api;

import android.text.TextUtils;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.answer.BaseQuestionData;
import cn.selnotia.app.android.model.entity.answer.CategoryData;
import cn.selnotia.app.android.model.entity.answer.QuestionCodesWithCurrentEntity;
import cn.selnotia.app.android.model.entity.answer.ShenLunPaper;
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData;
import cn.selnotia.app.android.model.entity.answer.XingCePaper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import java.nio.charset.StandardCharsets;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;

public final class QuestionPaperApi extends BaseApi {
    @NotNull
    public final XingCePaper getExamByPaper(long labelId, long paperId) {
        // Unlike getExam, this names a specific paperId as well as the label.
        return (XingCePaper) requestData("/api/open/exercise/exam-by-paper.htm?labelId=" + labelId + "&paperId=" + paperId, XingCePaper.class, defaultOptions());
    }

    @NotNull
    public final XingCePaper getExam(long labelId) {
        return (XingCePaper) requestData("/api/open/exercise/exam.htm?labelId=" + labelId, XingCePaper.class, defaultOptions());
    }

    @NotNull
    public final ShenLunPaper getShenLunExamByPaper(long paperId) {
        // ShenLunPaper lookups by paperId take no labelId, and getShenLunExam takes no parameters
        // at all.
        return (ShenLunPaper) requestData("/api/open/exercise/shenlun-exam-by-paper.htm?paperId=" + paperId, ShenLunPaper.class, defaultOptions());
    }

    @NotNull
    public final QuestionCodesWithCurrentEntity getFavoriteTodayCodes(long labelId) {
        // Today's favorite codes depend only on labelId, while getWrongTodayCodes also sends a
        // sortType.
        return (QuestionCodesWithCurrentEntity) requestData("/api/open/question-favorite/list-today.htm?labelId=" + labelId, QuestionCodesWithCurrentEntity.class, defaultOptions());
    }

    @NotNull
    public final ShenLunPaper getShenLunPaperAssembly(@NotNull List<String> questionCodes, @NotNull List<Long> materials) {
        // Both lists are joined with commas.
        // For example, codes [a, b] and materials [1, 2] give questionCodes=a,b&materialIds=1,2.
        // An empty list sends an empty value.
        return (ShenLunPaper) requestData("/api/open/paper/get-shenlun-paper-assemble-data.htm?questionCodes=" + TextUtils.join(",", questionCodes) + "&materialIds=" + TextUtils.join(",", materials), ShenLunPaper.class, defaultOptions());
    }

    @NotNull
    public final QuestionCodesWithCurrentEntity getWrongTodayCodes(long labelId, int sortType) {
        return (QuestionCodesWithCurrentEntity) requestData("/api/open/question-wrong/list-today.htm?labelId=" + labelId + "&sortType=" + sortType, QuestionCodesWithCurrentEntity.class, defaultOptions());
    }

    @NotNull
    public final ShenLunPaper getShenLunExam() {
        return (ShenLunPaper) requestData("/api/open/exercise/shenlun-exam.htm", ShenLunPaper.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<SimpleQuestionData> listQuestionsByCodes(@NotNull List<String> codeList) {
        // Codes are joined in list order, so [q1, q2] gives codes=q1,q2, and an empty list sends
        // codes= with no value.
        return requestPage("/api/open/question/list-by-codes.htm?codes=" + TextUtils.join(",", codeList), SimpleQuestionData.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<BaseQuestionData> getReinforcementQuestions(long labelId, boolean undoneFirst, int count) {
        // The boolean is appended as text, so labelId 3, undoneFirst true and count 10 give
        // labelId=3&undoneFirst=true&count=10.
        return requestPage("/api/open/exercise/reinforcement.htm?labelId=" + labelId + "&undoneFirst=" + undoneFirst + "&count=" + count, BaseQuestionData.class, defaultOptions());
    }

    @NotNull
    public final List<CategoryData> submitExerciseResult(long labelId, @NotNull String content) throws ApiException, HttpException, InternalException {
        String url = "/api/open/exercise/exercise-result.htm?labelId=" + labelId;
        // The content is posted as UTF-8 bytes; only labelId travels in
        // the query.
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        // The response data is read as an array of CategoryData rather than as a single object.
        List<CategoryData> dataArray = httpPost(url, bytes).getDataArray(CategoryData.class);
        // Kotlin's check throws IllegalStateException if getDataArray yields null, which keeps the
        // @NotNull return true.
        Intrinsics.checkExpressionValueIsNotNull(dataArray, "response.getDataArray(CategoryData::class.java)");
        return dataArray;
    }

    @NotNull
    public final QuestionCodesWithCurrentEntity listWrongByTag(long labelId, long tagId, int day, int sortType) {
        // The query puts day before tagId, in a different order from the parameters. For example,
        // labelId 1, tagId 9, day 30 and sortType 0 give labelId=1&day=30&tagId=9&sortType=0.
        return (QuestionCodesWithCurrentEntity) requestData("/api/open/question-wrong/list-by-tag.htm?labelId=" + labelId + "&day=" + day + "&tagId=" + tagId + "&sortType=" + sortType, QuestionCodesWithCurrentEntity.class, defaultOptions());
    }

    @NotNull
    public final QuestionCodesWithCurrentEntity listWrongAll(long labelId, int sortType) {
        // Sends only labelId and sortType, with no day or tag filter.
        return (QuestionCodesWithCurrentEntity) requestData("/api/open/question-wrong/list-all.htm?labelId=" + labelId + "&sortType=" + sortType, QuestionCodesWithCurrentEntity.class, defaultOptions());
    }

    @NotNull
    public final QuestionCodesWithCurrentEntity listFavoriteByTag(long labelId, long tagId, int day) {
        // Takes day and tagId like listWrongByTag, but sends no sortType.
        return (QuestionCodesWithCurrentEntity) requestData("/api/open/question-favorite/list-by-tag.htm?labelId=" + labelId + "&day=" + day + "&tagId=" + tagId, QuestionCodesWithCurrentEntity.class, defaultOptions());
    }

    @NotNull
    public final QuestionCodesWithCurrentEntity listFavoriteAll(long labelId) {
        return (QuestionCodesWithCurrentEntity) requestData("/api/open/question-favorite/list-all.htm?labelId=" + labelId, QuestionCodesWithCurrentEntity.class, defaultOptions());
    }
}
