/*
 * Builds the home menu grid: each row pairs the image resource at a position with the title at the
 * same position, inflating the menu item layout or reusing a recycled row.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlaza.pension.R;

import java.util.Arrays;

/**
 * 首页菜单：图片在上，标题在下
 */
public class MainMenuAdapter extends DataAdapter<String> {
    private int[] imgs;

    public MainMenuAdapter(int[] imgs, String[] titles, Context mContext) {
        // The title array sets the row count; imgs must be at least as long, or makeView throws
        // for the extra positions.
        super(mContext, Arrays.asList(titles));
        this.imgs = imgs;
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and both the image and the text are reset each time, so no old
        // content remains.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.layout_menu_item, parent, false);
        }
        ImageView iv_menu = getViewById(convertView, R.id.iv_menu);
        TextView tv_menu = getViewById(convertView, R.id.tv_menu);
        iv_menu.setImageResource(imgs[position]);
        tv_menu.setText(mList.get(position));
        return convertView;
    }
}
