/*
 * Lets the user choose from the mechanism's service projects, shows the running price, and orders
 * the chosen ones. initViews loads the project list once; updateUI rebuilds every row from
 * projectBeens and the selection list indexs, and each tap on a row's check area toggles that
 * row's position in indexs and rebuilds again. onConfirm hands over to addProject, which sends one
 * request per chosen project, drops each entry on success and calls itself until none are left,
 * then shows a success dialog that closes the screen. Layout, title, progress and dialogs come
 * from BaseActivity.
 */
package com.garlaza.pension.ui.children;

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
import com.garlaza.pension.bean.ProjectBean;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 服务订购
 */

public class PorjectOrderActivity extends BaseActivity {

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ll_xiangmu)
    LinearLayout ll_xiangmu;

    // positions of the selected projects, stored as strings
    private List<String> indexs = new ArrayList<>();
    /**
     * Filled once by httpData; the strings in indexs are positions in this list.
     */
    private List<ProjectBean> projectBeens;

    @Override
    public int getLayout() {
        return R.layout.layout_project_order;
    }

    @Override
    public void initViews() {
        viewTitle("服务订购");
        projectBeens = new ArrayList<>();
        httpData();
    }

    /**
     * updateUI runs even when the request fails, leaving an empty list with a total of 0.
     */
    private void httpData() {
        showProgress("加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("mechanismId", String.valueOf(App.bean.mechanismId));

        Http.get(Urls.findChoiceWorkList, param,
                new HttpListener() {
                    @Override
                    public void onReturn(int code, String message, String data) throws JSONException {
                        hideProgress();
                        if (code == 200) {
                            List<ProjectBean> dataBean = JSON.parseArray(data, ProjectBean.class);
                            if (dataBean != null && dataBean.size() > 0) {
                                projectBeens.addAll(dataBean);
                            }
                        }
                        updateUI();
                    }
                });
    }

    /**
     * Every call removes and reinflates all rows, so check icons and the total always match
     * indexs. With costs "30", "50" and "20" and indexs holding "0" and "2", the total line reads
     * ￥50.
     */
    private void updateUI() {
        ll_xiangmu.removeAllViews();
        int total = 0;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < projectBeens.size(); i++) {
            ProjectBean bean = projectBeens.get(i);
            View view = layoutInflater.inflate(R.layout.layout_xiangmu_item, null);
            TextView cost = (TextView) findView(view, R.id.cost);
            TextView remark = (TextView) findView(view, R.id.remark);
            TextView nursingWorkName = (TextView) findView(view, R.id.nursingWorkName);
            RelativeLayout rl_check = (RelativeLayout) findView(view, R.id.rl_check);
            ImageView iv_check = (ImageView) findView(view, R.id.iv_check);
            boolean isSelect = indexs.contains(String.valueOf(i));
            if (isSelect) {
                // Only selected rows are summed, and each cost must be a whole-number string for
                // parseInt to accept it.
                total += Integer.parseInt(bean.cost);
            }
            iv_check.setImageResource(isSelect ? R.drawable.ic_selected : R.drawable.ic_selectoff);
            cost.setText(bean.cost);
            remark.setText(bean.remark);
            nursingWorkName.setText(bean.nursingWorkName);
            // A final copy of i for the click listener below, which cannot capture the changing
            // loop variable.
            final int pos = i;
            rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indexs.contains(String.valueOf(pos))) {
                        // Because the list holds Strings, this removes the matching entry by value
                        // rather than by index.
                        indexs.remove(String.valueOf(pos));
                    } else {
                        indexs.add(String.valueOf(pos));
                    }

                    updateUI();
                }
            });

            ll_xiangmu.addView(view);
        }

        tv_total.setText("合计：￥" + total);
    }

    /**
     * Click handler for the confirm control; with nothing selected it only shows a toast.
     */
    public void onConfirm(View v) {
        if (indexs.size() == 0) {
            showToast("请选择项目");
        } else {
            addProject();
        }
    }

    // submits the selected projects one at a time until none are left
    private void addProject() {
        // This branch is also where the chain ends: it is reached after the last successful
        // submission has emptied indexs.
        if (indexs.size() <= 0) {
            showSuccess("订购成功", new OnDialogListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        } else {
            // Always the first remaining entry, so projects are sent in the order they were
            // selected; tapping row 2 and then row 0 sends row 2 first.
            final int index = Integer.parseInt(indexs.get(0));
            Map<String, String> param = new HashMap<>();
            showProgress("提交中...");
            ProjectBean bean = projectBeens.get(index);
            param.put("mechanismId", String.valueOf(App.bean.mechanismId));
            param.put("managerRole", String.valueOf(App.bean.managerRole));
            param.put("familyId", String.valueOf(App.bean.familyId));
            param.put("cost", bean.cost);
            param.put("managerId", App.bean.managerId);
            param.put("costTypeId", bean.nursingWorkId);
            param.put("projectId", bean.projectId);
            param.put("costRemark", bean.remark);
            param.put("projectId1", bean.projectId);

            Http.get(Urls.findAddWorkList, param,
                    new HttpListener() {
                        @Override
                        public void onReturn(int code, String message, String data) throws Exception {
                            hideProgress();

                            if (code == 200) {
                                // The sent entry is removed before the next call; on failure it
                                // stays in indexs with those after it, so confirming again resumes
                                // from the failed project without resending earlier ones.
                                indexs.remove(String.valueOf(index));
                                addProject();
                            } else {
                                showToast(message);
                            }
                        }
                    });
        }
    }
}
