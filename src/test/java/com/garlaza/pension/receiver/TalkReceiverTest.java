/*
 * Checks that the push receiver logs a distinct line for each of four push broadcasts, and an
 * unhandled line for any other action.
 */
package com.garlaza.pension.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The push receiver. */
@RunWith(RobolectricTestRunner.class)
public class TalkReceiverTest {

    /**
     * Matches on the prefix of messages logged under the tag "Tag", so any text appended after the
     * expected line is ignored.
     */
    private static boolean logged(String line) {
        return ShadowLog.getLogsForTag("Tag").stream().anyMatch(log -> log.msg.startsWith(line));
    }

    @Test
    public void logsEachPushBroadcastAndAnyOtherAsUnhandled() {
        Application app = RuntimeEnvironment.getApplication();
        String[][] broadcasts = {{"REGISTRATION", "JPush用户注册成功"}, {"MESSAGE_RECEIVED", "接受到推送下来的自定义消息"},
                {"NOTIFICATION_RECEIVED", "接受到推送下来的通知"}, {"NOTIFICATION_OPENED", "用户点击打开了通知"}};
        for (String[] broadcast : broadcasts) {
            // The category is the app's package name; idling the main looper delivers the
            // broadcast before the log is checked.
            app.sendBroadcast(new Intent("cn.jpush.android.intent." + broadcast[0]).addCategory(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(broadcast[0], logged(broadcast[1]));
        }
        // Called directly, so this action reaches the receiver whatever its intent filter matches.
        new TalkReceiver().onReceive(app, new Intent("other"));
        assertTrue(logged("Unhandled intent - other"));
    }
}
