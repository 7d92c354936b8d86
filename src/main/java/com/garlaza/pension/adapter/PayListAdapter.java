/*
 * Fills payment rows from PayBean records in one of two layouts chosen by costState. Mode 1 shows
 * time, a cost type name, state, category and amount. Any other mode shows time, remark, state and
 * amount. Both modes cut the time to its first 10 characters and put ￥ before the amount.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlaza.pension.R;
import com.garlaza.pension.bean.PayBean;

import java.util.List;

public class PayListAdapter extends DataAdapter<PayBean> {
    /**
     * Defaults to 1; setCostState should be called before rows are created, because this value
     * picks both the layout that is inflated and the fields that are filled.
     */
    private int costState=1;
    public PayListAdapter(Context mContext, List<PayBean> mList) {
        super(mContext, mList);
    }
    public void setCostState(int costState){
        this.costState=costState;
    }
    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(costState==1?R.layout.layout_pay1_list_item:R.layout.layout_pay2_list_item, parent, false);
        }
        final PayBean bean = mList.get(position);
        if(costState==1){
            TextView costTime = getViewById(convertView, R.id.costTime);
            TextView costType = getViewById(convertView, R.id.costType);
            TextView costState = getViewById(convertView, R.id.costState);
            TextView costCategory = getViewById(convertView, R.id.costCategory);
            TextView cost = getViewById(convertView, R.id.cost);

            // Codes are matched by equality, so their order doesn't matter: 9 shows 床位费, and an
            // unlisted code such as 0 shows 其他.
            if(bean.costType==1){
                costType.setText("月费用");
            }else if(bean.costType==2){
                costType.setText("入住费");
            }else if(bean.costType==3){
                costType.setText("选择费用");
            }else if(bean.costType==4){
                costType.setText("特殊服务费");
            }else if(bean.costType==9){
                costType.setText("床位费");
            }else if(bean.costType==5){
                costType.setText("押金");
            }else if(bean.costType==6){
                costType.setText("缴费");
            }else if(bean.costType==7){
                costType.setText("退款");
            }else if(bean.costType==8){
                costType.setText("充值");
            }else{
                costType.setText("其他");
            }

            String str[]={"消费","缴费","退款"};
            // bean.costState must be 1 to 3 to index this array: 1 shows 消费 and 3 shows 退款.
            costState.setText(str[bean.costState-1]);
            String tempTime=bean.costTime;
            // A 19-character timestamp keeps characters 0 to 9; a string of 10 or fewer characters
            // is shown whole.
            if(tempTime.length()>10){
                tempTime=tempTime.substring(0,10);
            }
            costTime.setText(tempTime);
            // Only 1 shows 单次; every other value shows 按月.
            costCategory.setText(bean.costCategory==1?"单次":"按月");
            cost.setText("￥"+bean.cost);
        }else {
            TextView costTime = getViewById(convertView, R.id.costTime);
            TextView costRemark = getViewById(convertView, R.id.costRemark);
            TextView costState = getViewById(convertView, R.id.costState);
            TextView cost = getViewById(convertView, R.id.cost);

            // In this mode the same codes read differently: 1 shows 缴费 and 3 shows 充值, still
            // indexed by costState minus 1.
            String str[]={"缴费","退款","充值"};
            costState.setText(str[bean.costState-1]);
            String tempTime=bean.costTime;
            if(tempTime.length()>10){
                tempTime=tempTime.substring(0,10);
            }
            costTime.setText(tempTime);
            costRemark.setText(bean.costRemark);
            cost.setText("￥"+bean.cost);
        }

        return convertView;
    }

}
