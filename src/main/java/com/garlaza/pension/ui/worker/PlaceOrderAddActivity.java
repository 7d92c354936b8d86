/*
 * Lets a user tick one or more projects, choose an elder, and then submits one order request per
 * ticked project, one after another. initViews fetches the project list, and updateUI rebuilds a
 * checkable row for each project. Ticks are kept in indexs as string positions into projectBeens.
 * onOldMan opens OldManSelectActivity, and onActivityResult stores the chosen elder's id and name.
 * onConfirm checks both choices, then addProject sends the requests and finally returns result
 * code 200 to the caller.
 */
package com.garlaza.pension.ui.worker;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.bean.ElderBean;
import com.garlaza.pension.bean.ProjectBean;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.garlaza.pension.util.Util;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PlaceOrderAddActivity extends BaseActivity {

    @BindView(R.id.ll_xiangmu) LinearLayout ll_xiangmu;
    @BindView(R.id.tv_oldname) TextView tv_oldname;

    private List<ProjectBean> projectBeens;
    /**
     * Ticked positions in projectBeens, stored as strings in the order they were ticked. contains
     * and remove use the same String.valueOf form, so remove(Object) matches by value rather than
     * treating the number as a list index.
     */
    private List<String> indexs = new ArrayList<>();
    /**
     * Empty until an elder is picked; onConfirm refuses to submit while it is empty.
     */
    private String elderId = "";

    @Override
    public int getLayout() {
        return R.layout.layout_place_order_add;
    }

    @Override
    public void initViews() {
        viewTitle("代客下单");

        projectBeens = new ArrayList<>();

        httpData();
    }

    private void httpData(){
        showProgress("加载中...");
        Map<String , String > param = new HashMap<>();
        param.put("mechanismId", String.valueOf(App.bean.mechanismId));
        Http.get(Urls.findChoiceWorkList, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                hideProgress();
                if(code == 200){
                    List<ProjectBean> dataBean = JSON.parseArray(data, ProjectBean.class);
                    if(dataBean != null && dataBean.size() > 0){
                        projectBeens.addAll(dataBean);
                    }
                }
                // updateUI runs even after a failed or empty reply, so with no projects it leaves
                // an empty container.
                updateUI();
            }
        });
    }

    private void updateUI(){
        // Every row is rebuilt from scratch on each tick, so the icons follow indexs without
        // keeping track of individual views.
        ll_xiangmu.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for(int index = 0; index < projectBeens.size(); index++){
            final ProjectBean bean = projectBeens.get(index);
            View view = layoutInflater.inflate(R.layout.layout_xiangmu_item, null);
            TextView cost = (TextView) findView(view, R.id.cost);
            TextView remark = (TextView) findView(view, R.id.remark);
            TextView nursingWorkName = (TextView) findView(view, R.id.nursingWorkName);
            RelativeLayout rl_check = (RelativeLayout) findView(view, R.id.rl_check);
            ImageView iv_check = (ImageView) findView(view, R.id.iv_check);
            iv_check.setImageResource(indexs.contains(String.valueOf(index)) ? R.drawable.ic_selected : R.drawable.ic_selectoff);

            cost.setText(bean.cost);
            remark.setText(bean.remark);
            nursingWorkName.setText(bean.nursingWorkName);
            // A final copy of the loop index for the click listener. A tick toggles that position
            // in indexs and redraws all rows.
            final int pos = index;
            rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(indexs.contains(String.valueOf(pos))){
                        indexs.remove(String.valueOf(pos));
                    }else {
                        indexs.add(String.valueOf(pos));
                    }
                    updateUI();
                }
            });
            ll_xiangmu.addView(view);
        }
    }

    public void onConfirm(View v){
        if(indexs.size() == 0){
            showToast("请选择项目");
        }else if(TextUtils.isEmpty(elderId)){
            showToast("请选择老人");
        }else{
           addProject();
        }
    }

    private void addProject(){
        // The recursion ends here. Once every ticked index has been submitted and removed, a
        // success dialog appears; confirming it returns result 200 and closes the screen.
        if(indexs.size() <= 0){
            showSuccess("添加完成", new OnDialogListener() {
                @Override
                public void onConfirm() {
                    setResult(200);
                    finish();
                }
            });
        }else{
            // Each pass submits the first remaining ticked project. For example, with indexs
            // ["2","0"], project 2 is sent and removed on success, then project 0 is sent, then
            // the dialog appears.
            final int index = Integer.parseInt(indexs.get(0));
            Map<String , String > param = new HashMap<>();
            showProgress("提交中...");

            ProjectBean bean = projectBeens.get(index);
            param.put("mechanismId", String.valueOf(App.bean.mechanismId));
            param.put("managerId", App.bean.managerId);
            param.put("managerRole", String.valueOf(App.bean.managerRole));
            // elderId is sent only for the worker role and familyId only for the child role; other
            // roles send neither.
            if(App.bean.managerRole == Util.TYPE_LOGIN_WORKER){
                param.put("elderId", elderId);
            }
            if(App.bean.managerRole == Util.TYPE_LOGIN_CHILDER){
                param.put("familyId", String.valueOf(App.bean.familyId));
            }
            param.put("cost", bean.cost);
            param.put("costTypeId", bean.nursingWorkId);
            param.put("projectId", bean.projectId);
            param.put("costRemark", bean.remark);
            param.put("projectId1", bean.projectId);


            Http.get(Urls.findAddWorkList, param, new HttpListener() {
                @Override
                public void onReturn(int code, String message, String data) throws Exception {
                    hideProgress();
                    if(code == 200){
                        indexs.remove(String.valueOf(index));
                        addProject();
                    }else{
                        showToast("下单失败");
                    }
                }
            });
        }
    }

    public void onOldMan(View v){
        changeViewForResult(OldManSelectActivity.class, null, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the answer OldManSelectActivity gives for request code 200: result 300 with
        // the chosen ElderBean under "bean".
        if(requestCode == 200 && resultCode == 300 && data != null){
            ElderBean bean = (ElderBean) data.getSerializableExtra("bean");
            elderId = bean.elderId;
            tv_oldname.setText(bean.elderName);
        }
    }
}
