/*
 * Binds ExecutionBean care tasks to a list grouped under date headers, showing done or not done in
 * matching colors and a finish button for workers. The row layout depends on both the item and the
 * logged-in role read from the static App.bean, so App.bean must be set before the list is drawn.
 * Taps on the finish button report the row position to an OnFinishListener, which is read at tap
 * time and may be null.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaza.pension.App;
import com.garlaza.pension.R;
import com.garlaza.pension.bean.ExecutionBean;
import com.garlaza.pension.util.Util;

import java.util.List;

public class ExecitionAdapter extends DataAdapter<ExecutionBean> {
    private OnFinishListener listener;

    /**
     * 适配器构造函数
     *
     * @param c
     * @param list
     */
    public ExecitionAdapter(Context c, List<ExecutionBean> list) {
        super(c, list);
    }

    @Override
    protected View makeView(final int position, View mView, ViewGroup mParent) {
        if (null == mView) {
            mView = mInflater.inflate(R.layout.layout_execution_list_item, mParent, false);
        }
        TextView tv_createTime = getViewById(mView, R.id.tv_createTime);
        TextView ban_floor_bed = getViewById(mView, R.id.ban_floor_bed);
        TextView elderName = getViewById(mView, R.id.elderName);
        TextView workType = getViewById(mView, R.id.workType);
        TextView nursingWorkName = getViewById(mView, R.id.nursingWorkName);
        ExecutionBean databean = mList.get(position);
        elderName.setText(TextUtils.isEmpty(databean.elderName) ? "无" : databean.elderName);
        nursingWorkName.setText(TextUtils.isEmpty(databean.nursingWorkName) ? "无" : databean.nursingWorkName);
        // workType 1 means completed; every other value is treated as not completed for the text,
        // the color, the time row and the finish button.
        workType.setText(databean.workType == 1 ? "已完成" : "未完成");
        workType.setTextColor(ContextCompat.getColor(mContext, databean.workType == 1 ? R.color.yes_color : R.color.no_color));
        ban_floor_bed.setText(databean.banName + " " + databean.floorName + " " + databean.bedName);
        LinearLayout ll_time = getViewById(mView, R.id.ll_time);
        TextView tv_time = getViewById(mView, R.id.finishtime);
        Button btn_finish = getViewById(mView, R.id.btn_finish);
        ll_time.setVisibility(App.bean.managerRole == Util.TYPE_LOGIN_MANAGER ? View.VISIBLE : View.GONE);

        // The time row is visible only for completed items, and its text is cleared otherwise, so
        // a reused row does not keep an old time.
        ll_time.setVisibility(databean.workType == 1 ? View.VISIBLE : View.GONE);
        tv_time.setText(databean.workType == 1 ? databean.time : "");
        // Net effect: the finish button appears only for a worker viewing an unfinished item, and
        // other roles never see it.
        if (App.bean.managerRole == Util.TYPE_LOGIN_WORKER) {
            btn_finish.setVisibility(View.VISIBLE);
            if (databean.workType == 1) {
                btn_finish.setVisibility(View.GONE);
            } else {
                btn_finish.setVisibility(View.VISIBLE);
            }
        } else {
            btn_finish.setVisibility(View.GONE);
        }
        // Show the date header only where it differs from the previous item
        if (position == 0) {
            tv_createTime.setVisibility(View.VISIBLE);
            tv_createTime.setText(databean.createTime);
        } else {
            // This grouping assumes that items with the same createTime are adjacent, and
            // createTime must be non-null because equals is called on it. For createTime values A,
            // A, B, the header shows at positions 0 and 2 and is hidden at 1.
            if (databean.createTime.equals(mList.get(position - 1).createTime)) {
                tv_createTime.setVisibility(View.GONE);
            } else {
                tv_createTime.setText(databean.createTime);
                tv_createTime.setVisibility(View.VISIBLE);
            }
        }
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFinish(position);
                }
            }
        });
        return mView;
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void onFinish(int position);
    }
}
