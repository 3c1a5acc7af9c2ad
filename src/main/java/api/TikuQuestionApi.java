package api;

import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData;

import network.BaseApi;

/** The question bank of a label, fetched when a bank update is applied. */
public final class TikuQuestionApi extends BaseApi {
    public final CommonPageData<SimpleQuestionData> listQuestions(long labelId) {
        return requestPage("/api/open/tiku/questions.htm?labelId=" + labelId, SimpleQuestionData.class, defaultOptions());
    }
}
