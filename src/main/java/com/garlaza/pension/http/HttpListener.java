/*
 * Single-method callback taking a status code, message and raw data string; callers here treat
 * code 200 as success.
 */
package com.garlaza.pension.http;

/**
 * http请求返回
 */
public interface HttpListener {
    void onReturn(int code, String message, String data) throws Exception;
}
