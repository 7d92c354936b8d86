/*
 * Fills one row per elder's sales record. The top of the row shows the location, name and total.
 * Below that, makeView inflates one sub-row per SellItemBean, with the item name, cost and remark,
 * and stacks it in the ll_sellList1 container.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaza.pension.R;
import com.garlaza.pension.bean.SellBean;
import com.garlaza.pension.bean.SellItemBean;

import java.util.List;

/**
 * @name 销售
 */
public class SellAdapter extends DataAdapter<SellBean> {
    public SellAdapter(Context mContext, List<SellBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.layout_sell_list_item, parent, false);
        }
        TextView ban_floor_bed=getViewById(convertView,R.id.ban_floor_bed);
        TextView elderName=getViewById(convertView,R.id.elderName);
        TextView costTotal=getViewById(convertView,R.id.costTotal);
        LinearLayout ll_sellList1=getViewById(convertView,R.id.ll_sellList1);

        final SellBean bean = mList.get(position);
        elderName.setText(bean.elderName);
        costTotal.setText(bean.costTotal);
        ban_floor_bed.setText(bean.banName+" "+bean.floorName+" "+bean.bedName);

        // A recycled row still holds the previous elder's sub-rows, so the container is cleared
        // before the current items are added.
        ll_sellList1.removeAllViews();
        List<SellItemBean> sellItemBeanList=bean.sellList1;
        // A null list leaves the container empty, and so does an empty list.
        if(sellItemBeanList!=null){
            for(SellItemBean itm:sellItemBeanList){
                // Each item gets a fresh view, inflated with no parent and then appended, so the
                // order of sellList1 is the display order.
                View view=mInflater.inflate(R.layout.layout_sell_item_xiangmu, null);
                TextView nursingWorkName=getViewById(view,R.id.nursingWorkName);
                TextView cost=getViewById(view,R.id.cost);
                TextView remark=getViewById(view,R.id.remark);

                remark.setText(itm.remark);
                nursingWorkName.setText(itm.nursingWorkName);
                cost.setText(itm.cost);
                ll_sellList1.addView(view);
            }
        }
        return convertView;
    }

}
