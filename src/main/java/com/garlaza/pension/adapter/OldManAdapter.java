/*
 * Fills list rows, one per elder, from OldmanBean records, using the mList, mInflater, mContext
 * and getViewById that DataAdapter provides. makeView reuses a recycled row or inflates a new one,
 * then looks up its text views. It writes each field, showing 无 for an empty value, and sets the
 * leave status text and colour. The elder, staff and contact phone fields get tap handlers that
 * open the dialer with that number and recolour the field. The phone colours are set again on
 * every bind.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlaza.pension.R;
import com.garlaza.pension.bean.OldmanBean;

import java.util.List;

/**
 * @name 老人信息
 */
public class OldManAdapter extends DataAdapter<OldmanBean> {
    public OldManAdapter(Context mContext, List<OldmanBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a recycled row is filled again below, so every view
        // it shows must be set on each call or it keeps the previous elder's value.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.layout_oldman_list_item, parent, false);
        }
        TextView ban_floor_bed = getViewById(convertView, R.id.ban_floor_bed);
        TextView elderPhone = getViewById(convertView, R.id.elderPhone);//老人电话
        TextView nationName = getViewById(convertView, R.id.nationName);//国籍
        TextView elderName = getViewById(convertView, R.id.elderName);//老人名字
        TextView selfCareSituation = getViewById(convertView, R.id.selfCareSituation);//自理情况
        TextView elderNormal = getViewById(convertView, R.id.elderNormal);//是否请假
        TextView contactsPhone = getViewById(convertView, R.id.contactsPhone);//联系人电话
        TextView staffName = getViewById(convertView, R.id.staffName);//员工姓名
        TextView staffPhone = getViewById(convertView, R.id.staffPhone);//员工电话
        TextView religiousBelief = getViewById(convertView, R.id.religiousBelief);//信仰
        TextView contacts = getViewById(convertView, R.id.contacts);//联系人

        // position indexes mList directly, so it must be within the list's size; the bean is final
        // so the click handlers below can read this row's values.
        final OldmanBean bean = mList.get(position);

        // Building, floor and bed are joined with single spaces; a null part is printed as the
        // text null rather than 无.
        ban_floor_bed.setText(bean.banName+" "+bean.floorName+" "+bean.bedName);
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows 无.
        elderPhone.setText(TextUtils.isEmpty(bean.elderPhone)?"无":bean.elderPhone);
        nationName.setText(TextUtils.isEmpty(bean.nationName)?"无":bean.nationName);
        elderName.setText(TextUtils.isEmpty(bean.elderName)?"无":bean.elderName);
        selfCareSituation.setText(TextUtils.isEmpty(bean.selfCareSituation)?"无":bean.selfCareSituation);
        // Only the value 1 counts as on leave and shows 请假 in no_color; 0 or any other number
        // shows 正常 in yes_color.
        elderNormal.setText(bean.elderNormal==1?"请假":"正常");
        elderNormal.setTextColor(ContextCompat.getColor(mContext,bean.elderNormal==1?R.color.no_color:R.color.yes_color));
        contactsPhone.setText(TextUtils.isEmpty(bean.contactsPhone)?"无":bean.contactsPhone);
        staffName.setText(TextUtils.isEmpty(bean.staffName)?"无":bean.staffName);
        staffPhone.setText(TextUtils.isEmpty(bean.staffPhone)?"无":bean.staffPhone);
        religiousBelief.setText(TextUtils.isEmpty(bean.religiousBelief)?"无":bean.religiousBelief);
        contacts.setText(TextUtils.isEmpty(bean.contacts)?"无":bean.contacts);

        // A tapped number's colour is not kept for the row's next elder.
        elderPhone.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        staffPhone.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        contactsPhone.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        // A new listener is set on every bind, replacing the one left from the row's previous
        // elder, so a tap always uses the bean shown now.
        elderPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number makes the tap do nothing; otherwise the field turns no_color and
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                if (!TextUtils.isEmpty(bean.elderPhone)) {
                    elderPhone.setTextColor(ContextCompat.getColor(mContext,R.color.no_color));
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.elderPhone));
                    // NEW_TASK lets startActivity work when mContext is not an Activity, which
                    // Android otherwise refuses.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        // Same pattern as the elder phone, for the staff member's number.
        staffPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.staffPhone)) {
                    staffPhone.setTextColor(ContextCompat.getColor(mContext,R.color.no_color));
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.staffPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        // Same pattern again, for the contact person's number.
        contactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.contactsPhone)) {
                    contactsPhone.setTextColor(ContextCompat.getColor(mContext,R.color.no_color));
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.contactsPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

}
