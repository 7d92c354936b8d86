/*
 * Shows a one-time swipeable guide and then opens the login screen. initViews first checks a saved
 * flag and, if it is set, moves straight on. Otherwise it inflates one page per drawable in imgs
 * and hands the pages to the pager adapter. Only the last page's image reacts to a tap. go2Main
 * both saves the flag and starts login, so the guide keeps appearing until that last image has
 * been tapped once.
 */
package com.garlaza.pension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.garlaza.pension.adapter.AdapterViewpager;
import com.garlaza.pension.util.Constant;
import com.garlaza.pension.util.Preference;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private int width;
    private int currentIndex = 0;
    @Override
    public int getLayout() {
        return R.layout.layout_guide;
    }

    @Override
    public void initViews() {
        // Returning right after go2Main skips building the pager, since this activity is already
        // finishing.
        if (Preference.getBoolean(this, Constant.TAG_HAVE_GUIDE)) {
            go2Main();
            return;
        }
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        width = outSize.x;
        List<View> views = new ArrayList<>();
        LayoutInflater mLi = LayoutInflater.from(this);
        for (int i = 0,size = imgs.length; i < size; i ++) {
            View view = mLi.inflate(R.layout.layout_iamge_item, null);
            ImageView iv = (ImageView) findView(view, R.id.iv);
            iv.setImageResource(imgs[i]);
            // Only the final image (index 2 of 3) gets a click listener; earlier pages can only be
            // swiped past.
            if (i == (imgs.length-1)) {
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        go2Main();
                    }
                });
            }
            views.add(view);
        }
        viewPager.setAdapter(new AdapterViewpager(views));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void go2Main() {
        // Saving the flag before leaving is what makes the check in initViews skip the guide on
        // later launches. finish removes the guide from the back stack, so Back from login does
        // not return to it.
        Preference.save(this, Constant.TAG_HAVE_GUIDE, true);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    private int[] imgs = {
          R.drawable.ic_guide_one,
            R.drawable.ic_guide_two,
            R.drawable.ic_guide_three,
    };
}
