/*
 * Broadcast receiver that logs JPush events by action name: registration, custom message,
 * notification received and notification opened. Custom messages are also passed, with the intent
 * extras, to processCustomMessage. Every other action is only logged as unhandled.
 */
package com.garlaza.pension.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garlaza.pension.tools.LogUtil;

/**
 * 自定义接收器
 */
public class TalkReceiver extends BroadcastReceiver {

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is looked up on the first broadcast this instance handles, and later
        // broadcasts reuse it.
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        LogUtil.e("onReceive - " + intent.getAction() + ", extras: "
                + bundle);

        // Putting the constant string first means an intent with no action compares as unequal
        // instead of throwing a NullPointerException.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtil.e("JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                .getAction())) {
            LogUtil.e("接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {
            LogUtil.e("接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            LogUtil.e("用户点击打开了通知");

        } else {
            LogUtil.e("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 自定义消息处理（暂未处理）
     */
    private void processCustomMessage(Context context, Bundle bundle) {
    }

}
