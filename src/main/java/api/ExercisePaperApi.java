/*
 * Lists exam papers and paper labels page by page for a label, each method building a query path
 * and handing it to the inherited requestPage. Paging uses an optional cursor that is appended
 * only when it is non-null. Two methods read BasePaper pages from the paper endpoints and rewrap
 * every item as ExamPaperData, so every paper list comes back with one item type.
 */
package api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.answer.BasePaper;
import cn.selnotia.app.android.model.entity.exercise.ExamPaperData;
import cn.selnotia.app.android.model.entity.exercise.PaperLabelData;

import java.util.ArrayList;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.CollectionUtils;

public final class ExercisePaperApi extends BaseApi {
    @NotNull
    public final CommonPageData<ExamPaperData> listExamPapersByLabel(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        // With labelId 5, a null cursor gives ?labelId=5 and cursor "abc" gives
        // ?labelId=5&cursor=abc. The other methods build the cursor suffix the same way.
        return requestPage("/api/open/exercise/list-paper-by-label.htm?labelId=" + labelId + (cursor != null ? "&cursor=" + cursor : ""), ExamPaperData.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<ExamPaperData> listRecommendExamPapers(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        return requestPage("/api/open/exercise/list-recommend-paper.htm?labelId=" + labelId + (cursor != null ? "&cursor=" + cursor : ""), ExamPaperData.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<PaperLabelData> listPaperLabels(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        return requestPage("/api/open/paper/list-paper-label.htm?labelId=" + labelId + (cursor != null ? "&cursor=" + cursor : ""), PaperLabelData.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<ExamPaperData> listPaperSummaries(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        // The server page is typed as BasePaper, so it is converted below rather than returned.
        CommonPageData<BasePaper> page = requestPage("/api/open/paper/list-by-label.htm?labelId=" + labelId + (cursor != null ? "&cursor=" + cursor : ""), BasePaper.class, defaultOptions());
        CommonPageData<ExamPaperData> commonPageData = new CommonPageData<>();
        // copyOf takes the paging fields from the server page. setItemList runs after it so that
        // any item list copyOf set is replaced by a fresh list.
        commonPageData.copyOf(page);
        commonPageData.setItemList(new ArrayList<>());
        // When isNotEmpty reports false, the fresh list stays empty, so callers get an empty item
        // list rather than null.
        if (CollectionUtils.isNotEmpty(page.getItemList())) {
            for (BasePaper paper : page.getItemList()) {
                // Each BasePaper is wrapped with a second argument of 0 and added in the order the
                // server gave.
                commonPageData.getItemList().add(new ExamPaperData(paper, 0));
            }
        }
        return commonPageData;
    }

    @NotNull
    public final CommonPageData<ExamPaperData> listRecommendedPapers(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        CommonPageData<BasePaper> page = requestPage("/api/open/paper/recommend-list.htm?labelId=" + labelId + (cursor != null ? "&cursor=" + cursor : ""), BasePaper.class, defaultOptions());
        CommonPageData<ExamPaperData> commonPageData = new CommonPageData<>();
        // Converts the page exactly as listPaperSummaries does; only the endpoint differs.
        commonPageData.copyOf(page);
        commonPageData.setItemList(new ArrayList<>());
        if (CollectionUtils.isNotEmpty(page.getItemList())) {
            for (BasePaper paper : page.getItemList()) {
                commonPageData.getItemList().add(new ExamPaperData(paper, 0));
            }
        }
        return commonPageData;
    }
}
