/*
 * Binds CallBean records to rows of a call list and forwards taps on a row's button to a listener.
 * The status text and button depend on the type code: 1 shows handled with a disabled button, 2
 * shows unhandled with an enabled button, and any other value shows unhandled with the button
 * disabled.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garlaza.pension.R;
import com.garlaza.pension.bean.CallBean;

import java.util.List;

/**
 * 呼叫列表适配器
 */
public class CallAdapter extends DataAdapter<CallBean> {
    /**
     * Set through setListener and read only when a button is tapped, so it can be assigned after
     * the rows are built; while it is null, taps do nothing.
     */
    private OnItemOprateListener listener;

    /**
     * 适配器构造函数
     *
     * @param c
     * @param list
     */
    public CallAdapter(Context c, List<CallBean> list) {
        super(c, list);
    }

    @Override
    protected View makeView(final int position, View mView, ViewGroup mParent) {
        if (null == mView) {
            mView = mInflater.inflate(R.layout.layout_call_list_item, mParent, false);
        }
        TextView ban_floor_bed = getViewById(mView, R.id.ban_floor_bed);
        TextView elderName = getViewById(mView, R.id.elderName);
        TextView tv_type = getViewById(mView, R.id.tv_type);
        TextView earlyWarningTime = getViewById(mView, R.id.earlyWarningTime);
        Button btn_type = getViewById(mView, R.id.btn_type);
        TextView handleTime = getViewById(mView, R.id.handleTime);
        CallBean databean = mList.get(position);
        ban_floor_bed.setText(databean.banName + " " + databean.floorName + " " + databean.bedName);
        elderName.setText(TextUtils.isEmpty(databean.elderName) ? "无" : databean.elderName);
        tv_type.setText(databean.type == 1 ? "已处理" : "未处理");
        earlyWarningTime.setText(databean.earlyWarningTime);
        handleTime.setText(databean.handleTime);
        btn_type.setEnabled(databean.type == 2);
        btn_type.setText(databean.type == 1 ? "已处理" : "处理");
        // A new listener is attached on each bind and captures this row's position, so a reused
        // view reports the item it currently shows.
        btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onHandle(position);
                }
            }
        });
        return mView;
    }

    public void setListener(OnItemOprateListener listener) {
        this.listener = listener;
    }

    public interface OnItemOprateListener {
        void onHandle(int position);
    }
}
