/*
 * Tests the home screen and settings for each role: the menu grid must match that role's title
 * array, and the banner must open its ad page. A second press of back must exit the app, and each
 * settings entry must open its web page, with logout returning to login only after confirmation.
 */
package com.garlaza.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.garlaza.pension.ui.ManagerActivity;
import com.garlaza.pension.ui.manager.SettingActivity;
import com.garlaza.pension.util.Util;
import com.stx.xhb.xbanner.XBanner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

/** Home and settings. */
public class HomeTest extends ScreenTest {

    /**
     * Collects the tv_menu text of each grid row in order.
     */
    private static List<String> menu(ManagerActivity home) {
        AbsListView grid = home.findViewById(R.id.gv_main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(text(row(grid, i), R.id.tv_menu));
        }
        return titles;
    }

    /**
     * Reads the last URL the page's WebView was asked to load.
     */
    private static String url(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void eachRoleSeesItsOwnMenu() throws Exception {
        assertEquals(Arrays.asList(Util.manager_titles), menu(login(MANAGER, PASSWORD)));
        assertEquals(Arrays.asList(Util.worker_titles), menu(login(WORKER, PASSWORD)));
        assertEquals(Arrays.asList(Util.children_titles), menu(login(FAMILY, PASSWORD)));
        assertEquals(Arrays.asList(Util.oldman_titles), menu(login(ELDER, PASSWORD)));
    }

    @Test
    public void bannerOpensAnAdAliasIsSetAndSecondBackExits() throws Exception {
        ManagerActivity home = login(MANAGER, PASSWORD);
        assertEquals("首页", text(home.getWindow().getDecorView(), R.id.tv_title));
        // Login stores the user's alias, "1" for this account, in the "jpush" preferences.
        assertEquals("1", home.getSharedPreferences("jpush", 0).getString("alias", null));
        XBanner banner = home.findViewById(R.id.xb_banner);
        // Ads load asynchronously, so the test waits until the banner has a child before counting
        // its two ads.
        waitFor(() -> banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertTrue(url(next(home, WebViewActivity.class)).endsWith("/beadhouseManager/ad/1.html"));
        // A new intent makes the screen reload its ads; until they arrive, a banner click must
        // start nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, new Intent());
        banner.getChildAt(0).performClick(); // before the new ads arrive
        assertNull(shadowOf(home).getNextStartedActivity());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        // The first back press only warns and keeps the screen open.
        assertEquals("再按一次返回退出!", waitForToast());
        assertFalse(home.isFinishing());
        // Makes System.exit throw instead of ending the test JVM. checkPermission is overridden
        // empty so other checks, including removing this manager later, still pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            home.dispatchKeyEvent(back);
            fail("no exit");
        } catch (SecurityException e) {
            assertTrue(home.isFinishing());
        } finally {
            // Cleared in finally so later tests run without the exit guard.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void settingsOpenTheirPagesAndLogOutAfterConfirm() throws Exception {
        ManagerActivity home = login(ELDER, PASSWORD);
        SettingActivity settings = open(home, "设置", SettingActivity.class);
        // Each pair is the settings label and the page path that the label must load.
        String[][] pages = {{"隐私", "findPrivacyList.jsp"}, {"帮助与反馈", "findFeedbackList.jsp"}, {"关于", "findAboutList.jsp"}};
        for (String[] page : pages) {
            tap(settings, page[0]);
            WebViewActivity web = next(settings, WebViewActivity.class);
            assertTrue(text(web.getWindow().getDecorView(), R.id.tv_title).startsWith(page[0]));
            // The expected address is built from the pension.server system property.
            assertEquals(System.getProperty("pension.server") + "/beadhouseManager/interface/" + page[1], url(web));
        }
        tap(settings, "退出登录");
        // Cancelling the logout dialog keeps settings open; only confirming closes it.
        tapDialog("取消");
        assertFalse(settings.isFinishing());
        tap(settings, "退出登录");
        tapDialog("确定");
        assertTrue(settings.isFinishing());
        // Hands the settings result back to home, which must then open login and finish.
        shadowOf(home).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
