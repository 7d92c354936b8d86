/*
 * Binds ElectronicBean records to rows showing an elder's location, name and out-status, with a
 * handle button and a map button per row. Both buttons report the row position to one
 * OnItemOprateListener. The handle button is enabled only for status codes 3 and 4, while the map
 * button is always active.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garlaza.pension.R;
import com.garlaza.pension.bean.ElectronicBean;

import java.util.List;

public class ElectronicAdapter extends DataAdapter<ElectronicBean> {
    private OnItemOprateListener listener;

    /**
     * 适配器构造函数
     *
     * @param c
     * @param list
     */
    public ElectronicAdapter(Context c, List<ElectronicBean> list) {
        super(c, list);
    }

    @Override
    protected View makeView(final int position, View mView, ViewGroup mParent) {
        if (null == mView) {
            mView = mInflater.inflate(R.layout.layout_electronic_list_item, mParent, false);
        }
        TextView ban_floor_bed = getViewById(mView, R.id.ban_floor_bed);
        TextView elderName = getViewById(mView, R.id.elderName);
        TextView tv_type = getViewById(mView, R.id.tv_type);
        Button btn_type = getViewById(mView, R.id.btn_type);
        Button btn_map = getViewById(mView, R.id.btn_map);
        ElectronicBean databean = mList.get(position);
        ban_floor_bed.setText(databean.banName + " " + databean.floorName + " " + databean.bedName);
        elderName.setText(TextUtils.isEmpty(databean.elderName) ? "无" : databean.elderName);
        // Status labels indexed by type 0 to 4; a type outside that range throws
        // ArrayIndexOutOfBoundsException when the row is bound. The array is built anew for every
        // row.
        String[] types = new String[]{"正常", "申请外出", "批准外出", "未经许可外出", "请假未按时回归"};
        btn_type.setEnabled(databean.type == 3||databean.type == 4);
        tv_type.setText(types[databean.type]);
        // Only types 3 and 4 count as needing handling. For example, type 1 shows its label with a
        // disabled button reading "已处理".
        btn_type.setText(databean.type==3||databean.type == 4 ? "处理" : "已处理");
        btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHandle(position);
                }
            }
        });
        // Map taps are forwarded whatever the status, leaving it to the listener to decide what to
        // show for that position.
        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onMap(position);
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

        void onMap(int position);
    }
}
