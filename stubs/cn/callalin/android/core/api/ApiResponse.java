// Stand-in for the Callalin core SDK's API envelope {success, errorCode, message, data}.
package cn.callalin.android.core.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ApiResponse {
    private final JSONObject json;

    public ApiResponse(JSONObject json) {
        this.json = json;
    }

    public boolean isSuccess() {
        return json.getBooleanValue("success");
    }

    public int getErrorCode() {
        return json.getIntValue("errorCode");
    }

    public String getMessage() {
        return json.getString("message");
    }

    public JSONObject getData() {
        return json.getJSONObject("data");
    }

    public <T> T getData(Class<T> cls) {
        Object data = json.get("data");
        return data == null ? null : JSON.parseObject(JSON.toJSONString(data), cls);
    }

    public <T> List<T> getDataArray(Class<T> cls) {
        JSONArray array = json.getJSONArray("data");
        return array == null ? null : array.toJavaList(cls);
    }

    public Object getRawData() {
        return json.get("data");
    }
}
