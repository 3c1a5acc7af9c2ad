/*
 * Performs blocking HTTP requests with HttpURLConnection and unwraps the JSON envelope for
 * subclasses. httpGet, httpPost, requestData and requestPage all go through request. request joins
 * host and path, adds client and user headers, reads the body as UTF-8 and parses it with
 * fastjson. requestData then converts the data field to a given type, and requestPage builds a
 * CommonPageData from it. Transport failures and non-2xx codes surface as HttpException,
 * unparsable bodies as InternalException, and envelopes with success false as ApiException.
 */
package network;

import android.content.Context;
import android.content.SharedPreferences;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.selnotia.app.android.arch.model.CommonPageData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

/**
 * Base of the api classes: sends requests to the API host and unwraps the envelope
 * {"success":bool,"errorCode":int,"message":str,"data":…}. The host is the system property
 * {@code api.host} when set, else {@link #getApiHost()}.
 */
public abstract class BaseApi {
    /**
     * Shared by each call made without its own options; timeoutMs is a public mutable field, so
     * changing it changes all of those calls.
     */
    private static final Options DEFAULT = new Options();

    protected static Options defaultOptions() {
        return DEFAULT;
    }

    /** Per-request options; only the timeout is used. */
    public static final class Options {
        public int timeoutMs = 15000;
    }

    public String getApiHost() {
        return "https://api.example";
    }

    /**
     * The data field is serialized back to JSON and parsed again into type, which handles generic
     * types such as a list of entities; a missing data field yields null.
     */
    protected Object requestData(String path, Type type, Options options) {
        Object data = request("GET", path, null, options).getRawData();
        try {
            return data == null ? null : JSON.parseObject(JSON.toJSONString(data), type);
        } catch (RuntimeException e) {
            throw new InternalException("cannot parse " + path, e);
        }
    }

    /**
     * A missing data object gives an empty page; a missing itemList leaves the item list unset,
     * and a missing hasMore reads as false.
     */
    protected <T> CommonPageData<T> requestPage(String path, Class<T> itemClass, Options options) {
        JSONObject data = request("GET", path, null, options).getData();
        try {
            CommonPageData<T> page = new CommonPageData<>();
            if (data != null) {
                JSONArray items = data.getJSONArray("itemList");
                if (items != null) {
                    page.setItemList(items.toJavaList(itemClass));
                }
                page.setCursor(data.getString("cursor"));
                page.setHasMore(data.getBooleanValue("hasMore"));
            }
            return page;
        } catch (RuntimeException e) {
            throw new InternalException("cannot parse " + path, e);
        }
    }

    protected ApiResponse httpGet(String path) throws ApiException, HttpException, InternalException {
        return request("GET", path, null, DEFAULT);
    }

    protected ApiResponse httpPost(String path, byte[] body) throws ApiException, HttpException, InternalException {
        return request("POST", path, body, DEFAULT);
    }

    private ApiResponse request(String method, String path, byte[] body, Options options) {
        // The system property takes precedence over getApiHost, so the host can be redirected at
        // run time for every subclass.
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            host = getApiHost();
        }
        String text;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(host + path).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(options.timeoutMs);
            conn.setReadTimeout(options.timeoutMs);
            conn.setRequestProperty("X-Client-Id", clientId());
            AuthUser user = currentUser();
            if (user != null) {
                conn.setRequestProperty("X-User-Id", user.getId());
                // The nickname is URL-encoded so non-ASCII characters survive as a header value.
                conn.setRequestProperty("X-User-Name", URLEncoder.encode(user.getNickname(), "UTF-8"));
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            // Any status outside 200–299 fails before the body is read; e.g. 404 throws
            // HttpException with "HTTP 404 for" and the path.
            if (code < 200 || code >= 300) {
                conn.disconnect();
                throw new HttpException("HTTP " + code + " for " + path);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                // read returns -1 at the end of the stream. The whole body is collected before
                // decoding, so a multi-byte UTF-8 character split across chunks still decodes
                // correctly.
                while ((n = in.read(chunk)) > 0) {
                    buf.write(chunk, 0, n);
                }
                text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new HttpException("request failed: " + path, e);
        }
        ApiResponse response;
        try {
            // requireNonNull turns a body that parses to null into an exception, which is then
            // reported as InternalException.
            response = new ApiResponse(Objects.requireNonNull(JSON.parseObject(text)));
        } catch (RuntimeException e) {
            throw new InternalException("bad response for " + path, e);
        }
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getMessage());
        }
        return response;
    }

    /**
     * Synchronized so two first requests cannot create and store different ids. The id is
     * generated once and kept in private preferences; without a context it falls back to
     * anonymous.
     */
    private static synchronized String clientId() {
        Context context = CallalinConfig.getContext();
        if (context == null) {
            return "anonymous";
        }
        SharedPreferences prefs = context.getSharedPreferences("selnotia_api", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }

    private static AuthUser currentUser() {
        // No user headers are sent until a context is configured, because AccountManager is
        // consulted only when one exists.
        return CallalinConfig.getContext() == null ? null : AccountManager.getInstance().getCurrentUser();
    }
}
