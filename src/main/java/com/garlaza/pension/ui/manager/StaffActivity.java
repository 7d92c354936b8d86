/*
 * Shows a paged list of care workers' situations for the mechanism in App.bean. initViews ties
 * StaffAdapter to the shared staffBeens list and loads page one. Each pull-up raises currentPage
 * and calls httpData, whose callback appends results or steps the page back on failure. Unlike the
 * other list screens, the request adds no role-based filter.
 */
package com.garlaza.pension.ui.manager;

import android.widget.ListView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.StaffAdapter;
import com.garlaza.pension.bean.StaffBean;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class StaffActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mlist;
    private StaffAdapter adapter;
    /**
     * Shared with the adapter; pages are only appended, never replaced.
     */
    private List<StaffBean> staffBeens;
    /**
     * One-based page index. A failed request steps it back.
     */
    private int currentPage = 1;

    @Override
    public int getLayout() {
        return R.layout.layout_oldman_situation;
    }

    @Override
    public void initViews() {
        viewTitle("护工情况");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        staffBeens = new ArrayList<>();
        adapter = new StaffAdapter(this, staffBeens);
        mlist.setAdapter(adapter);
        showProgress("加载中...");
        httpData();
    }

    /**
     * Asks for currentPage with a page size of 5, filtered only by mechanismId.
     */
    private void httpData() {
        Map<String, String> param = new HashMap<>();
        param.put("page",String.valueOf(currentPage));
        param.put("size", "5");
        param.put("mechanismId",String.valueOf(App.bean.mechanismId));
        Http.get(Urls.findStaffSituationList, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                // Stops the load-more spinner and hides the progress dialog for every response.
                swipeToLoadLayout.setLoadingMore(false);
                hideProgress();
                if(code==200){
                    List<StaffBean> dataBean = JSON.parseArray(data, StaffBean.class);
                    // A null or empty page shows the all-loaded toast; the page counter keeps its
                    // value.
                    if(dataBean!=null&&dataBean.size()>0){
                        staffBeens.addAll(dataBean);
                    }else {
                        showToast("已全部加载");
                    }
                }else {
                    // A failed request steps the page back, so the next pull asks for it again.
                    currentPage--;
                }
                // The empty text depends on the whole list, so it appears only when nothing has
                // loaded.
                if(staffBeens.size()==0){
                    setEmptyVisible("暂无护工");
                }else {
                    setEmptyVisible(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // A failed first load drops the counter from 1 to 0, so this increment requests page 1
        // again.
        currentPage++;
        httpData();
    }
}
