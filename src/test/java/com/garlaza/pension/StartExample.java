/*
 * Walks the app from its guide screen to the manager's home against the server named by the
 * pension.server property, and prints every non-empty text on each screen it reaches without
 * asserting anything. The login form is filled and submitted directly, and the main looper is
 * idled until login finishes; if no home screen opened, it prints a hint and ends.
 */
package com.garlaza.pension;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlaza.pension.ui.ManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's example, not part of the tests: starts the launcher against the server that
 * "pension.server" names, goes through the guide, logs in as the manager and prints the texts of
 * each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garlaza.pension");
        // Built with the package's launch intent, so the guide gets the intent the launcher would
        // send.
        Activity screen = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        if (pager != null) {
            // Jumps without animation to index 2, then clicks the image in the pager's last child
            // to open login; with no pager, whatever screen the guide started itself is used.
            pager.setCurrentItem(2, false);
            pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.iv).performClick();
        }
        screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        print(screen);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        ((LoginActivity) screen).onLogin(null);
        // Up to 100 rounds of 50 ms, about five seconds, idling the main looper each time so the
        // login answer from another thread gets handled.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent home = shadowOf(screen).getNextStartedActivity();
        if (home == null) {
            System.out.println("login failed: is the server at " + System.getProperty("pension.server") + " running?");
            return;
        }
        print(Robolectric.buildActivity(ManagerActivity.class, home).setup().get());
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
