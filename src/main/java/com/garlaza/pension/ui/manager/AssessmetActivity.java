/*
 * Shows a paged list of AssessmentBean rows for the mechanism, five per page, loading more on each
 * pull-up. initViews hands the assessmentBeens list to the adapter and asks for page 1; onLoadMore
 * raises currentPage and asks again. The response callback appends rows to that same list, clears
 * the loading state and shows or hides the empty text. viewTitle, showProgress and the other
 * helpers are inherited from BaseActivity.
 */
package com.garlaza.pension.ui.manager;

import android.widget.ListView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.AssessmentAdapter;
import com.garlaza.pension.bean.AssessmentBean;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.garlaza.pension.util.Util;
import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AssessmetActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mlist;

    private AssessmentAdapter adapter;
    private List<AssessmentBean> assessmentBeens;
    /**
     * 1-based page number, raised by onLoadMore before each further request.
     */
    private int currentPage = 1;

    @Override
    public int getLayout() {
        return R.layout.layout_oldman_situation;
    }

    @Override
    public void initViews() {
        viewTitle("评估管理");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        assessmentBeens = new ArrayList<>();
        adapter = new AssessmentAdapter(this, assessmentBeens);
        mlist.setAdapter(adapter);
        showProgress("加载中...");
        httpData();
    }

    private void httpData() {
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(currentPage));
        param.put("size", "5");
        param.put("mechanismId", String.valueOf(App.bean.mechanismId));
        // Accounts whose managerRole equals Util.TYPE_LOGIN_WORKER also send their staffId; other
        // roles send only the mechanism id.
        if (App.bean.managerRole == Util.TYPE_LOGIN_WORKER) {
            param.put("staffId", String.valueOf(App.bean.staffId));
        }
        Http.get(Urls.findAssessmetInterface, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                // Cleared on every response so that another pull can start a new load.
                swipeToLoadLayout.setLoadingMore(false);
                hideProgress();
                if (code == 200) {
                    List<AssessmentBean> dataBean = JSON.parseArray(data, AssessmentBean.class);
                    // An empty page shows a toast and leaves currentPage raised, so the next pull
                    // asks for the page after it.
                    if (dataBean != null && dataBean.size() > 0) {
                        assessmentBeens.addAll(dataBean);
                    } else {
                        showToast("已全部加载");
                    }
                } else {
                    // A failed request steps the page back, so the next pull asks for it again.
                    currentPage--;
                }

                // The empty text shows only while the list has no rows at all.
                if (assessmentBeens.size() == 0) {
                    setEmptyVisible("暂无评估");
                } else {
                    setEmptyVisible(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        httpData();
    }
}
