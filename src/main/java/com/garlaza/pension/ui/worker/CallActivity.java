/*
 * Shows a paged list of calls for the signed-in staff member and lets a row be marked as handled.
 * initViews wires the adapter and the load-more listener, then fetches page 1. Each onLoadMore
 * raises currentPage and appends the next page of five rows to callBeens, which the adapter reads.
 * The adapter calls onHandle with a row position, which sends the status change and, on success,
 * rewrites that row in place.
 */
package com.garlaza.pension.ui.worker;

import android.widget.ListView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.CallAdapter;
import com.garlaza.pension.bean.CallBean;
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

public class CallActivity extends BaseActivity implements OnLoadMoreListener, CallAdapter.OnItemOprateListener {

    @BindView(R.id.swipe_target) ListView mlist;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Page number sent with the next request. It starts at 1 and rises before each load-more. It
     * drops back only on a non-200 reply, so an empty successful page leaves it advanced.
     */
    private int currentPage = 1;
    private List<CallBean> callBeens;
    private CallAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.layout_oldman_situation;
    }

    @Override
    public void initViews() {
        viewTitle("老人呼叫");
        swipeToLoadLayout.setOnLoadMoreListener(this);

        callBeens = new ArrayList<>();
        adapter = new CallAdapter(this, callBeens);
        adapter.setListener(this);
        mlist.setAdapter(adapter);

        showProgress("加载中...");

        httpData();
    }

    private void httpData(){
        Map<String , String > param = new HashMap<>();
        param.put("page", String.valueOf(currentPage));
        param.put("size", "5");
        param.put("staffId", String.valueOf(App.bean.staffId));
        Http.get(Urls.callManagement, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                // The swipe footer and the progress dialog close before the code check, so they
                // close whether the request succeeded or not.
                swipeToLoadLayout.setLoadingMore(false);
                hideProgress();
                if(code == 200){
                    List<CallBean> dataBean = JSON.parseArray(data, CallBean.class);
                    if(dataBean != null && dataBean.size() > 0){
                        callBeens.addAll(dataBean);
                    }else{
                        showToast("已全部加载");
                    }
                }else{
                    // A failed request steps the page back, so the next pull asks for it again.
                    currentPage--;
                }
                // The empty view depends on the accumulated list, not on this response. A later
                // empty page after earlier rows therefore still shows the list.
                if(callBeens.size() == 0){
                    setEmptyVisible("暂无呼叫信息");
                }else{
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

    @Override
    public void onHandle(final int pos) {
        final CallBean bean = callBeens.get(pos);
        // Only rows with type 2 send a request; a tap on any other row does nothing.
        if(bean.type == 2){
            showProgress("处理中...");
            Map<String, String> map = new HashMap<>();
            map.put("managerId", String.valueOf(App.bean.managerId));
            map.put("braceletRecordId", bean.braceletRecordId);
            Http.get(Urls.updateCallType, map, new HttpListener() {
                @Override
                public void onReturn(int code, String message, String data) throws Exception {
                    hideProgress();
                    if(code == 200){
                        showToast("处理成功");
                        // The row is updated locally with type 1 and the current time instead of
                        // being reloaded. The same object is removed and reinserted at pos, so its
                        // place in the list does not change.
                        bean.type = 1;
                        bean.handleTime = Util.nowTime();
                        callBeens.remove(pos);
                        callBeens.add(pos, bean);
                        adapter.notifyDataSetChanged();
                    }else{
                        showToast(message);
                    }
                }
            });
        }
    }
}
