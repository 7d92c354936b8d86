/*
 * Lists ElectronicBean entries for the mechanism in pages of five and acts on single rows through
 * the adapter's callbacks. Paging runs as in the other list screens: initViews asks for page 1,
 * onLoadMore raises currentPage, and the callback appends to electronicBeens and shows or hides
 * the empty text. onHandle sends a handling request for rows of type 3 or 4 and then rewrites that
 * row locally as type 1 with the current time. onMap fetches the elder's coordinates and opens
 * MapActivity with them.
 */
package com.garlaza.pension.ui.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.ElectronicAdapter;
import com.garlaza.pension.bean.ElectronicBean;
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
import org.json.JSONObject;

public class ElectronicActivity extends BaseActivity implements OnLoadMoreListener, ElectronicAdapter.OnItemOprateListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mlist;

    private ElectronicAdapter adapter;
    private List<ElectronicBean> electronicBeens;
    private int currentPage = 1;

    @Override
    public int getLayout() {
        return R.layout.layout_oldman_situation;
    }

    @Override
    public void initViews() {
        viewTitle("老人报警");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        electronicBeens = new ArrayList<>();
        adapter = new ElectronicAdapter(this, electronicBeens);
        // Registers this activity as the adapter's OnItemOprateListener, which is how row actions
        // reach onHandle and onMap.
        adapter.setListener(this);
        mlist.setAdapter(adapter);
        showProgress("加载中...");
        httpData();
    }

    private void httpData() {
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(currentPage));
        param.put("size", "5");
        param.put("mechanismId", String.valueOf(App.bean.mechanismId));
        // Only accounts with the worker role add their staffId to the query.
        if (App.bean.managerRole == Util.TYPE_LOGIN_WORKER) {
            param.put("staffId", String.valueOf(App.bean.staffId));
        }
        Http.get(Urls.findElectronicFenceList, param,
                new HttpListener() {
                    @Override
                    public void onReturn(int code, String message, String data) throws JSONException {
                        // Cleared on every response so that another pull can start a new load.
                        swipeToLoadLayout.setLoadingMore(false);
                        hideProgress();
                        if (code == 200) {
                            List<ElectronicBean> dataBean = JSON.parseArray(data, ElectronicBean.class);
                            // An empty page shows a toast and leaves currentPage raised, so a
                            // later pull asks for the page after it.
                            if (dataBean != null && dataBean.size() > 0) {
                                electronicBeens.addAll(dataBean);
                            } else {
                                showToast("已全部加载");
                            }
                        } else {
                            // A failed request steps the page back, so the next pull asks for it again.
                            currentPage--;
                        }

                        if (electronicBeens.size() == 0) {
                            setEmptyVisible("暂无报警信息");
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

    @Override
    public void onHandle(final int pos) {
        final ElectronicBean bean = electronicBeens.get(pos);

        // only alarms of type 3 or 4 can be handled
        if (bean.type == 3 || bean.type == 4) {
            // Rows of any other type do nothing here: no request is sent and no message is shown.
            showProgress("处理中...");
            Map<String, String> map = new HashMap<>();
            map.put("managerId", String.valueOf(App.bean.managerId));
            map.put("electronicFenceId", bean.electronicFenceId);
            map.put("elderId", String.valueOf(bean.elderId));
            map.put("type", String.valueOf(bean.type));
            map.put("earlyWarningTime", bean.earlyWarningTime);

            Http.get(Urls.updateHandleType, map, new HttpListener() {
                @Override
                public void onReturn(int code, String message, String data) throws Exception {
                    hideProgress();
                    if (code == 200) {
                        showToast("处理成功");
                        // On success the row is updated locally instead of reloaded; with type 1
                        // it no longer matches the 3 or 4 check, so a second tap sends nothing.
                        bean.type = 1;
                        bean.handleTime = Util.nowTime();
                        // The same object goes back at the same position, keeping list order; its
                        // fields were already changed in place, and notifyDataSetChanged redraws
                        // it.
                        electronicBeens.remove(pos);
                        electronicBeens.add(pos, bean);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(message);
                    }
                }
            });
        }
    }

    @Override
    public void onMap(int pos) {
        final ElectronicBean bean = electronicBeens.get(pos);
        showProgress("定位中...");
        Map<String, String> map = new HashMap<>();
        map.put("elderId", bean.elderId);

        Http.get(Urls.selectElderLocation, map, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    // data must be a JSON object; org.json's getString throws JSONException when
                    // longitude or latitude is absent.
                    JSONObject obj = new JSONObject(data);
                    Bundle bundle = new Bundle();
                    String lon = obj.getString("longitude");
                    String lat = obj.getString("latitude");
                    // If either coordinate is empty only a toast appears; otherwise both go to
                    // MapActivity under the bundle keys lon and lat.
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                        showToast("定位数据为空");
                    } else {
                        bundle.putString("lon", lon);
                        bundle.putString("lat", lat);
                        changeView(MapActivity.class, bundle);
                    }
                } else {
                    // Any non-200 code ends here with a fixed toast; the server's message is not
                    // shown.
                    showToast("获取定位为空");
                }
            }
        });
    }
}
