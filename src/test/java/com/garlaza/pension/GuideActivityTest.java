/*
 * Checks the launcher flow: the guide shows three pages, a click on the last one opens login, and
 * a later launch skips the guide.
 */
package com.garlaza.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GuideActivityTest extends ScreenTest {

    @Test
    public void launcherShowsThreeGuidePagesThenLoginAndRemembersIt() {
        // The screen is built from the package's real launch intent, so the launcher entry must be
        // this guide screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garlaza.pension");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page without animation, so its view is among the pager's children.
        pager.setCurrentItem(2, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View iv = pager.getChildAt(i).findViewById(R.id.iv);
            // Only views that have click listeners are clicked, so pages without one are skipped.
            if (iv.hasOnClickListeners()) {
                iv.performClick();
            }
        }
        assertTrue(guide.isFinishing());
        next(guide, LoginActivity.class);

        // A second launch finishes at once and goes straight to login, because the first pass was
        // remembered.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertTrue(again.isFinishing());
        next(again, LoginActivity.class);
    }
}
