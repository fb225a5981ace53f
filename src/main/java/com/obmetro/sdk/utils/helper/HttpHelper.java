/*
 * All platform requests pass through post: params builds the fields, post form-encodes and sends
 * them on a new thread, and the answer always runs on the main looper. An unreachable server, an
 * error HTTP status or an unreadable body become NETWORK_ERROR; a parsed answer whose code isn't 0
 * becomes its msg.
 */
package com.obmetro.sdk.utils.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.utils.OkLogger;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts form fields to the platform server at OK_SERVER_URL on a background thread and answers
 * on the main looper, if a callback is given: the answer's "data" when its code is 0, else its
 * msg as the error.
 */
public class HttpHelper {
    public static final String NETWORK_ERROR = "网络连接失败";

    /** The data when the server accepted the call, else null and the error. */
    public interface Answer {
        void onAnswer(JSONObject data, OkError error);
    }

    /** Fields from key, value pairs, with the app id. */
    public static Map<String, String> params(Context ctx, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", MetadataHelper.get(ctx, "OK_APP_ID"));
        // Arguments pair up as key then value, so an odd count throws on the missing value; null
        // values are kept here and dropped by post.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    public static void post(Context ctx, final String path, final Map<String, String> params,
                            final Answer callback) {
        final String url = MetadataHelper.get(ctx, "OK_SERVER_URL") + path;
        new Thread(() -> {
            JSONObject answer = null;
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A null-valued field is never sent at all.
                    if (e.getValue() == null) continue;
                    body.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
                try (InputStream in = conn.getInputStream()) {
                    // With \A as delimiter the whole body is one token; an empty body throws here
                    // and ends as a network error.
                    answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                }
            } catch (Exception e) {
                OkLogger.e(path + ": " + e);
            }
            final JSONObject result = answer;
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> {
                // A missing code reads as -1, so only an explicit 0 is accepted; data is null when
                // the answer holds no object under data.
                if (result != null && result.optInt("code", -1) == 0) {
                    callback.onAnswer(result.optJSONObject("data"), null);
                } else {
                    callback.onAnswer(null, new OkError(result == null ? NETWORK_ERROR : result.optString("msg")));
                }
            });
        }).start();
    }
}
