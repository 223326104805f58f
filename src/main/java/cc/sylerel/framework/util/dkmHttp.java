/*
 * Builds event logs as form data, posts them to a URL derived from the loaded settings and reports
 * the outcome through HttpCallback. initURL must run after the settings are loaded and before any
 * upload, since it fixes the URL once. The call is queued on the shared OkHttpClient, so the
 * callback runs on an OkHttp worker thread, not the caller's.
 */
package cc.sylerel.framework.util;

import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.httputil.OkHttpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.SortedMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Requests to the SDK's server, whose address is AK_SDK_URL in AkSDKConfig.properties.
 */
public class dkmHttp {
    private static String sEventLogUrl;

    public interface HttpCallback {
        void onSuccess(JSONObject response);

        void onMessage(String message);

        void onFail(JSONObject response);

        void onComplete();
    }

    /**
     * Plain concatenation: AK_SDK_URL must end with "/", e.g. base "B/" gives "B/sdk/eventLog"; a
     * missing key leaves just "sdk/eventLog".
     */
    public static void initURL() {
        sEventLogUrl = PlatformConfig.getInstance().getData("AK_SDK_URL", "") + "sdk/eventLog";
    }

    /**
     * Posts one event log as a form: the params, then the type, description, event code, user
     * and role. onSuccess gets a 2xx JSON answer, onFail any other (null where there is no JSON,
     * after onMessage with the network error); onComplete comes last.
     */
    public static void SdkEventLogForParam(SortedMap<String, String> params, AkRoleParam role, String type, String desc, String eventCode, String userId, String userName, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map adds nothing; the SortedMap yields keys in key order, and a key that repeats
        // one of the fixed names below is sent twice.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        // role must not be null; user id and name go through orEmpty because FormBody rejects null
        // values.
        form.add("type", type).add("desc", desc).add("event_code", eventCode)
                .add("user_id", orEmpty(userId)).add("user_name", orEmpty(userName))
                .add("server_id", role.getServerId()).add("server_name", role.getServerName())
                .add("role_id", role.getRoleId()).add("role_name", role.getRoleName())
                .add("role_level", "" + role.getRoleLevel())
                .add("role_create_time", role.getRoleCreateTime())
                .add("role_level_time", role.getRoleLevelTime());
        Request request = new Request.Builder().url(sEventLogUrl).post(form.build()).build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onMessage(e.toString());
                callback.onFail(null);
                callback.onComplete();
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                try {
                    // string() reads and closes the body; text that is not JSON is logged with the
                    // event code and leaves json null.
                    json = new JSONObject(response.body().string());
                } catch (Exception e) {
                    AKLogUtil.e(eventCode + ": " + e);
                }
                // A 2xx answer needs JSON to reach onSuccess: a 503 with {"code":1} calls onFail
                // with that object, and a 200 with bad JSON calls onFail(null).
                if (response.isSuccessful() && json != null) {
                    callback.onSuccess(json);
                } else {
                    callback.onFail(json);
                }
                callback.onComplete();
            }
        });
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
