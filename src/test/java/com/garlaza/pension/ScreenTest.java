package com.garlaza.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garlaza.pension.ui.ManagerActivity;
import com.garlaza.pension.widget.DiyDialog;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BeadhouseServer;

/**
 * Each test gets a fresh server stand-in from its data file, at the address that
 * "pension.server" names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static final String MANAGER = "13800000001", WORKER = "13800000002",
            FAMILY = "13800000003", ELDER = "13800000004", PASSWORD = "123456";
    protected BeadhouseServer server;

    @Before
    public void startServer() {
        server = BeadhouseServer.start(Integer.getInteger("test.server.port"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: answers arrive from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The toast shown since the last one that was read. */
    protected static String waitForToast() throws Exception {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Starts the screen that the given one opened last. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the control that shows this text, as a user would. */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the app's own dialog, then taps the control with this text on it. */
    protected static void tapDialog(String text) throws Exception {
        dialogText();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The text of the app's own dialog, once it shows. */
    protected static String dialogText() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DiyDialog && ShadowDialog.getLatestDialog().isShowing());
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content);
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing to tap shows " + text, view);
        assertTrue(text + " is disabled", view.isEnabled());
        view.performClick();
    }

    /** The clickable view that shows the text, itself or as its parent. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; ; v = (View) v.getParent()) {
                if (v.isClickable()) {
                    return v;
                }
                if (!(v.getParent() instanceof View)) {
                    return null;
                }
            }
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static ManagerActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        tap(login, "登录");
        waitFor(login::isFinishing);
        return next(login, ManagerActivity.class);
    }

    /** Taps the home menu item with that title. */
    protected static void tapMenu(ManagerActivity home, String title) {
        AbsListView grid = home.findViewById(R.id.gv_main);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Opens the home menu item with that title, and the screen that it leads to. */
    protected static <A extends Activity> A open(ManagerActivity home, String title, Class<A> type) throws Exception {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens opened before this one
        }
        tapMenu(home, title);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, type);
    }

    /** The screen's list, once it holds that many rows. */
    protected static ListView rows(Activity screen, int count) throws Exception {
        ListView list = screen.findViewById(R.id.swipe_target);
        try {
            waitFor(() -> list.getAdapter().getCount() == count);
        } finally {
            assertEquals("rows", count, list.getAdapter().getCount());
        }
        return list;
    }

    protected static void loadMore(Activity screen) {
        ((SwipeToLoadLayout) screen.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
    }

    /** Opens the screen while the server stand-in is down, so its first page fails, then pulls once it is back. */
    protected <A extends Activity> A pullAfterFailedOpen(ManagerActivity home, String title, Class<A> type)
            throws Exception {
        server.stop();
        A screen = open(home, title, type);
        waitFor(() -> screen.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        startServer();
        loadMore(screen);
        return screen;
    }

    /** The row view that the list's adapter makes for that position. */
    protected static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
