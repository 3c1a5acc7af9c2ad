/*
 * Fetches one page of articles for a channel through BaseApi's page request with its default
 * options. The channel id goes into the query string.
 */
package api;

import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.toutiao.ToutiaoArticle;

import network.BaseApi;

/** The 报考头条 article list of a channel. */
public final class ToutiaoApi extends BaseApi {
    /**
     * Any int is passed through unchecked, so the server alone decides what an unknown channel
     * returns.
     */
    public final CommonPageData<ToutiaoArticle> listArticles(int channelId) {
        return requestPage("/api/open/toutiao/list.htm?channelId=" + channelId, ToutiaoArticle.class, defaultOptions());
    }
}
