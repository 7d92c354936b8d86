/*
 * Holds the logged-in user in one static field that every screen reads.
 */
package com.garlaza.pension;

import android.app.Application;

import com.garlaza.pension.bean.UserInfo;

/**
 * 应用：保存登录用户
 */
public class App extends Application {
    public static UserInfo bean;
}
