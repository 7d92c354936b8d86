/*
 * Runs a GET request on a new thread and hands the result to the main thread. The query string is
 * built from the map with each key and value URL-encoded, the body is read as UTF-8 and parsed as
 * a JSON object, and its code, message and data are passed to the listener. Any failure along the
 * way becomes code -1 with a network-failure message and null data.
 */
package com.garlaza.pension.http;

import android.os.Handler;
import android.os.Looper;

import com.garlaza.pension.tools.LogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * http请求：GET，参数放在查询串中，返回 {code, message, data}
 */
public class Http {

    /**
     * Requests on a background thread; listener.onReturn runs on the main thread, with data as
     * JSON text. A failed connection or an unreadable answer returns a code other than 200.
     */
    public static void get(final String url, final Map<String, String> params, final HttpListener listener) {
        // Created on the calling thread but bound to the main looper, so the callback always runs
        // on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String message;
                String data = null;
                try {
                    JSONObject obj = JSON.parseObject(read(url + "?" + query(params)));
                    // getIntValue yields 0 when the reply has no code field.
                    code = obj.getIntValue("code");
                    message = obj.getString("message");
                    // An object or array under data comes back as its JSON text, which callers
                    // parse again.
                    data = obj.getString("data");
                } catch (Exception e) {
                    LogUtil.e("==http==" + url + " " + e);
                    code = -1;
                    message = "网络连接失败";
                }
                final int c = code;
                final String m = message;
                final String d = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions thrown by the listener are logged and dropped, so they do not
                        // crash the main thread.
                        try {
                            listener.onReturn(c, m, d);
                        } catch (Exception e) {
                            LogUtil.e("==onReturn==" + url + " " + e);
                        }
                    }
                });
            }
        }).start();
    }

    private static String query(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are left out; for example {phone:"138", name:null} gives "phone=138".
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only between pairs: "a=1&b=2".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A slow connect fails after 10 seconds and a stalled read after 15, and both reach the
        // catch above as code -1.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        // For error HTTP statuses getInputStream throws, so such replies also end as code -1.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
