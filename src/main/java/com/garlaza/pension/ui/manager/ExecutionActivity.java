/*
 * Shows a paged list of execution records and lets the user mark an unfinished one as done.
 * initViews ties the adapter to the shared executionBeens list and fetches the first page. Each
 * pull-up from SwipeToLoadLayout raises currentPage and calls httpData, whose callback appends the
 * page and then shows either the list or the empty view. A tap reported by the adapter reaches
 * onFinish, which asks for confirmation, tells the server, and on success updates that record in
 * place.
 */
package com.garlaza.pension.ui.manager;

import android.widget.ListView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.ExecitionAdapter;
import com.garlaza.pension.bean.ExecutionBean;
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

public class ExecutionActivity extends BaseActivity implements OnLoadMoreListener, ExecitionAdapter.OnFinishListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mlist;
    private ExecitionAdapter adapter;
    /**
     * Backing list shared with the adapter; the shown code only appends pages or replaces an entry
     * at the same index, so row positions stay stable.
     */
    private List<ExecutionBean> executionBeens;
    /**
     * One-based page index sent to the server. A failed request steps it back, and each page is
     * appended to executionBeens.
     */
    private int currentPage = 1;

    @Override
    public int getLayout() {
        return R.layout.layout_oldman_situation;
    }

    @Override
    public void initViews() {
        viewTitle("执行记录管理");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        executionBeens = new ArrayList<>();
        adapter = new ExecitionAdapter(this, executionBeens);
        // Routes the adapter's finish action to onFinish with the tapped row's position.
        adapter.setListener(this);
        mlist.setAdapter(adapter);
        showProgress("加载中...");
        httpData();
    }

    /**
     * Requests currentPage with a fixed page size of 5, scoped to the mechanism in App.bean, and
     * adds a staff or family id depending on managerRole.
     */
    private void httpData() {
        Map<String, String> param = new HashMap<>();
        param.put("page",String.valueOf(currentPage));
        param.put("size", "5");
        param.put("mechanismId",String.valueOf(App.bean.mechanismId));
        //护工
        if(App.bean.managerRole==Util.TYPE_LOGIN_WORKER){
            param.put("staffId",String.valueOf(App.bean.staffId));
        }
        //家属
        if(App.bean.managerRole==Util.TYPE_LOGIN_CHILDER){
            param.put("familyId",String.valueOf(App.bean.familyId));
        }
        Http.get(Urls.findExecutionRecordList, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                // Stops the load-more spinner and the progress dialog before branching, so both
                // clear on success and on failure alike.
                swipeToLoadLayout.setLoadingMore(false);
                hideProgress();
                if(code==200){
                    List<ExecutionBean> dataBean = JSON.parseArray(data, ExecutionBean.class);
                    // A null or empty page is taken as the end of the data; in that case
                    // currentPage is not stepped back.
                    if(dataBean!=null&&dataBean.size()>0){
                        executionBeens.addAll(dataBean);
                    }else {
                        showToast("已全部加载");
                    }
                }else {
                    // A failed request steps the page back, so the next pull asks for it again.
                    currentPage--;
                }
                // Checks the whole list rather than the new page, so an empty later page keeps the
                // rows already shown and only a list with no rows shows the empty text.
                if(executionBeens.size()==0){
                    setEmptyVisible("暂无执行记录");
                }else {
                    setEmptyVisible(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances before fetching; with the failure rollback in httpData, a failed page-2 request
        // returns the counter to 1, so the next pull asks for 2 again. A failed first load goes
        // from 1 to 0, and the next pull asks for page 1.
        currentPage++;
        httpData();
    }

    @Override
    public void onFinish(final int position) {
        // Position comes from the adapter and indexes executionBeens directly.
        final ExecutionBean bean = executionBeens.get(position);
        // 1 is the value written after a successful update below, so records already at 1 get no
        // dialog and no request.
        if(bean.workType==1){
            return;
        }
        showTip("确定完成吗？", new OnDialogListener() {
            @Override
            public void onConfirm() {
                showProgress("完成中...");
                Map<String, String> param = new HashMap<>();
                param.put("staffWorkId",bean.staffWorkId);
                param.put("workType","1");
                Http.get(Urls.updateWorkType, param, new HttpListener() {
                    @Override
                    public void onReturn(int code, String message, String data) throws Exception {
                        hideProgress();
                        if(code==200){
                            // Updates the bean locally with the current time instead of reloading
                            // the page from the server.
                            bean.workType=1;
                            bean.time=Util.nowTime();
                            // Removing and reinserting at the same index leaves the order
                            // unchanged; notifyDataSetChanged then redraws the row with its new
                            // workType and time.
                            executionBeens.remove(position);
                            executionBeens.add(position,bean);
                            adapter.notifyDataSetChanged();
                        }else {
                            // On failure the bean is left as it was, so the user can try again.
                            showToast(message);
                        }
                    }
                });
            }
        });

    }
}
