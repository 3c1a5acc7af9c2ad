/*
 * Checks for Tiku updates by label and version, either one label at a time through requestData or
 * many at once by posting the label versions as JSON through httpPost. It also overrides
 * getApiHost, which the other API classes here do not.
 */
package api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.selnotia.app.android.main.model.TikuLabelVersion;
import cn.selnotia.app.android.main.model.TikuUpdateInfo;

import com.alibaba.fastjson.JSON;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import network.BaseApi;

import org.jetbrains.annotations.NotNull;

public final class TikuUpdateApi extends BaseApi {
    @NotNull
    public final TikuUpdateInfo checkUpdate(long labelId, long version) throws InternalException, ApiException, HttpException {
        return (TikuUpdateInfo) requestData("/api/open/tiku/check-update.htm?labelId=" + labelId + "&version=" + version, TikuUpdateInfo.class, defaultOptions());
    }

    @Override
    @NotNull
    public String getApiHost() {
        // Picks the plain-http test host when CallalinConfig.isDebug() is true, and the https host
        // otherwise.
        return CallalinConfig.isDebug() ? "http://api-test.example" : "https://api.example";
    }

    @NotNull
    public final List<TikuUpdateInfo> checkUpdateBatch(@NotNull List<? extends TikuLabelVersion> labelVersions) throws InternalException, ApiException, HttpException {
        // fastjson serialises the whole list into the POST body, and the reply data is read as a
        // TikuUpdateInfo array.
        List<TikuUpdateInfo> dataArray = httpPost("/api/open/tiku/check-update-batch.htm", JSON.toJSONBytes(labelVersions)).getDataArray(TikuUpdateInfo.class);
        Intrinsics.checkExpressionValueIsNotNull(dataArray, "response.getDataArray(TikuUpdateInfo::class.java)");
        return dataArray;
    }
}
