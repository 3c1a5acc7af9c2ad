package api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.answer.BasePaper;
import cn.selnotia.app.android.model.entity.exercise.ExamPaperData;
import cn.selnotia.app.android.model.entity.exercise.PaperLabelData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.CollectionUtils;

public final class ExercisePaperApi extends BaseApi {
    @NotNull
    public final CommonPageData<ExamPaperData> listExamPapersByLabel(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        StringBuilder sb = new StringBuilder();
        sb.append("/api/open/exercise/list-paper-by-label.htm?labelId=");
        sb.append(labelId);
        // A null cursor omits the parameter instead of sending "null". Every listing method in
        // this class follows the same rule.
        sb.append(cursor != null ? "&cursor=" + cursor : "");
        return requestPage(sb.toString(), ExamPaperData.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<ExamPaperData> listRecommendExamPapers(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        StringBuilder sb = new StringBuilder();
        sb.append("/api/open/exercise/list-recommend-paper.htm?labelId=");
        sb.append(labelId);
        sb.append(cursor != null ? "&cursor=" + cursor : "");
        return requestPage(sb.toString(), ExamPaperData.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<PaperLabelData> listPaperLabels(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        StringBuilder sb = new StringBuilder();
        sb.append("/api/open/paper/list-paper-label.htm?labelId=");
        sb.append(labelId);
        sb.append(cursor != null ? "&cursor=" + cursor : "");
        return requestPage(sb.toString(), PaperLabelData.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<ExamPaperData> listPaperSummaries(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        StringBuilder sb = new StringBuilder();
        sb.append("/api/open/paper/list-by-label.htm?labelId=");
        sb.append(labelId);
        sb.append(cursor != null ? "&cursor=" + cursor : "");
        // Server items are read as BasePaper and wrapped below. The exercise endpoints above
        // deserialize ExamPaperData directly instead.
        CommonPageData page = requestPage(sb.toString(), BasePaper.class, defaultOptions());
        CommonPageData<ExamPaperData> commonPageData = new CommonPageData<>();
        // The item list is replaced right after copyOf, so only the wrapped ExamPaperData items
        // end up in the result.
        commonPageData.copyOf(page);
        commonPageData.setItemList(new ArrayList());
        // If the server list is empty, the result keeps the empty list set above.
        if (CollectionUtils.isNotEmpty((Collection) page.getItemList())) {
            Iterator iterator = page.getItemList().iterator();
            while (iterator.hasNext()) {
                // Each paper is wrapped with 0 as the second argument, and the server order is
                // kept.
                commonPageData.getItemList().add(new ExamPaperData((BasePaper) iterator.next(), 0));
            }
        }
        return commonPageData;
    }

    @NotNull
    public final CommonPageData<ExamPaperData> listRecommendedPapers(long labelId, @Nullable String cursor) throws InternalException, ApiException, HttpException {
        StringBuilder sb = new StringBuilder();
        sb.append("/api/open/paper/recommend-list.htm?labelId=");
        sb.append(labelId);
        sb.append(cursor != null ? "&cursor=" + cursor : "");
        CommonPageData page = requestPage(sb.toString(), BasePaper.class, defaultOptions());
        CommonPageData<ExamPaperData> commonPageData = new CommonPageData<>();
        // This is the same conversion as listPaperSummaries; keep the two in step if the wrapping
        // changes.
        commonPageData.copyOf(page);
        commonPageData.setItemList(new ArrayList());
        if (CollectionUtils.isNotEmpty((Collection) page.getItemList())) {
            Iterator iterator = page.getItemList().iterator();
            while (iterator.hasNext()) {
                commonPageData.getItemList().add(new ExamPaperData((BasePaper) iterator.next(), 0));
            }
        }
        return commonPageData;
    }
}
