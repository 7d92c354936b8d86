/*
 * Fills one row per staff member from StaffBean: department, position, name and phone, each shown
 * as 无 when null or empty, plus a leave status.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlaza.pension.R;
import com.garlaza.pension.bean.StaffBean;

import java.util.List;

/**
 * @name 员工信息
 */
public class StaffAdapter extends DataAdapter<StaffBean> {
    public StaffAdapter(Context mContext, List<StaffBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated; a reused row is fully overwritten by the setText calls
        // below.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.layout_staff_list_item, parent, false);
        }
        TextView departmentName = getViewById(convertView, R.id.departmentName);//员工部门
        TextView staffTypeName = getViewById(convertView, R.id.staffTypeName);//员工职位
        TextView staffNormal = getViewById(convertView, R.id.staffNormal);//是否请假
        TextView staffName = getViewById(convertView, R.id.staffName);//员工姓名
        TextView staffPhone = getViewById(convertView, R.id.staffPhone);//员工电话


        final StaffBean bean = mList.get(position);
        departmentName.setText(TextUtils.isEmpty(bean.departmentName)?"无":bean.departmentName);
        staffTypeName.setText(TextUtils.isEmpty(bean.staffTypeName)?"无":bean.staffTypeName);
        staffName.setText(TextUtils.isEmpty(bean.staffName)?"无":bean.staffName);
        staffPhone.setText(TextUtils.isEmpty(bean.staffPhone)?"无":bean.staffPhone);
        // Only 1 shows 请假 and any other value shows 正常; unlike the elder list, no colour is set
        // here.
        staffNormal.setText(bean.staffNormal==1?"请假":"正常");

        return convertView;
    }

}
