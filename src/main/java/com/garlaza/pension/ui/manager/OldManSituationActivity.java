/*
 * Shows a paged list of elders' situations for the current mechanism. initViews ties OldManAdapter
 * to the shared oldmanBeens list and loads page one. Each pull-up raises currentPage and calls
 * httpData, whose callback appends results, steps the page back on failure, and switches between
 * the list and the empty text.
 */
package com.garlaza.pension.ui.manager;

import android.widget.ListView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.OldManAdapter;
import com.garlaza.pension.bean.OldmanBean;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.garlaza.pension.tools.LogUtil;
import com.garlaza.pension.util.Util;
import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class OldManSituationActivity extends BaseActivity implements OnLoadMoreListener{

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mlist;
    private OldManAdapter adapter;
    /**
     * Shared with the adapter; new pages are appended, so after notifyDataSetChanged the list
     * shows every page loaded so far.
     */
    private List<OldmanBean> oldmanBeens;
    /**
     * One-based page index. It is incremented on each load-more and stepped back when a request fails.
     */
    private int currentPage = 1;

    @Override
    public int getLayout() {
        return R.layout.layout_oldman_situation;
    }

    @Override
    public void initViews() {
        viewTitle("老人情况");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        oldmanBeens = new ArrayList<>();
        adapter = new OldManAdapter(this, oldmanBeens);
        mlist.setAdapter(adapter);
        showProgress("加载中...");
        httpData();
    }

    /**
     * Sends currentPage with a page size of 5 for the mechanism in App.bean; users whose
     * managerRole is TYPE_LOGIN_WORKER also send their staffId.
     */
    private void httpData() {
        Map<String, String> param = new HashMap<>();
        param.put("page",String.valueOf(currentPage));
        param.put("size", "5");
        param.put("mechanismId",String.valueOf(App.bean.mechanismId));
        if(App.bean.managerRole==Util.TYPE_LOGIN_WORKER){
            param.put("staffId",String.valueOf(App.bean.staffId));
        }
        Http.get(Urls.findElderSituationList, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                // Clears the load-more spinner and progress dialog first, whatever the response
                // code.
                swipeToLoadLayout.setLoadingMore(false);
                // Logs the raw response body before it is parsed.
                LogUtil.e("==data="+data);
                hideProgress();
                if(code==200){
                   List<OldmanBean> dataBean = JSON.parseArray(data, OldmanBean.class);
                    // An empty or null page shows the all-loaded toast and leaves currentPage
                    // where it is.
                    if(dataBean!=null&&dataBean.size()>0){
                       oldmanBeens.addAll(dataBean);
                    }else {
                        showToast("已全部加载");
                    }
                }else {
                    // A failed request steps the page back, so the next pull asks for it again.
                    currentPage--;
                }
                // Empty text appears only while no rows have been loaded at all.
                if(oldmanBeens.size()==0){
                    setEmptyVisible("暂无老人");
                }else {
                    setEmptyVisible(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Example: at page 3 a pull asks for page 4; if that fails the counter returns to 3, and
        // the next pull requests 4 again.
        currentPage++;
        httpData();
    }
}
