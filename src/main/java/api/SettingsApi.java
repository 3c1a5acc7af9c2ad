/*
 * Saves and reads the user's exam-preparation settings and lists labels. setSettings and
 * setSettingsSucceeded call the same set-settings endpoint with the same query. The first maps the
 * reply to PrepareExamConfig through requestData, while the second only reports success from the
 * raw httpGet response. Each call sends its own request.
 */
package api;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.main.model.PrepareExamConfig;
import cn.selnotia.app.android.model.entity.common.LabelItem;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;

public final class SettingsApi extends BaseApi {
    @NotNull
    public final PrepareExamConfig setSettings(@NotNull String cityCode, @NotNull String labels) throws InternalException, ApiException, HttpException {
        // cityCode and labels go into the query as given, and labels is a single string formed by
        // the caller.
        return (PrepareExamConfig) requestData("/api/open/user/set-settings.htm?cityCode=" + cityCode + "&labels=" + labels, PrepareExamConfig.class, defaultOptions());
    }

    public final boolean setSettingsSucceeded(@NotNull String cityCode, @NotNull String labels) throws InternalException, ApiException, HttpException {
        ApiResponse response = httpGet("/api/open/user/set-settings.htm?cityCode=" + cityCode + "&labels=" + labels);
        // Returns false when httpGet yields null or when isSuccess reports false.
        return response != null && response.isSuccess();
    }

    @NotNull
    public final PrepareExamConfig getSettings() throws InternalException, ApiException, HttpException {
        return (PrepareExamConfig) requestData("/api/open/user/get-settings.htm", PrepareExamConfig.class, defaultOptions());
    }

    @NotNull
    public final CommonPageData<LabelItem> listLabels() throws InternalException, ApiException, HttpException {
        return requestPage("/api/open/label/labels.htm", LabelItem.class, defaultOptions());
    }
}
