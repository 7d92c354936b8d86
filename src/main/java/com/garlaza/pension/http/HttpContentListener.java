/*
 * Single-method callback that receives a JSONObject and may throw any Exception.
 */
package com.garlaza.pension.http;

import org.json.JSONObject;

/**
 * http请求返回
 */
public interface HttpContentListener {
    void onReturn(JSONObject obj) throws Exception;
}
