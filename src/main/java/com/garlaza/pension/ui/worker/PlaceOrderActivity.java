/*
 * Lists order records fetched for the current manager, mechanism and staff member, and opens
 * PlaceOrderAddActivity to add more. The request's data is a JSON object whose sellList field
 * holds the array parsed into sellBeens, the list the adapter reads. When the add screen returns
 * result code 200 for request code 100, the list is emptied and fetched again.
 */
package com.garlaza.pension.ui.worker;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.SellAdapter;
import com.garlaza.pension.bean.SellBean;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrderActivity extends BaseActivity {

    @BindView(R.id.swipe_target) ListView mlist;

    private List<SellBean> sellBeens;
    private SellAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.layout_place_order;
    }

    @Override
    public void initViews() {
        viewTitle("代客下单");

        sellBeens = new ArrayList<>();
        adapter = new SellAdapter(this, sellBeens);
        mlist.setAdapter(adapter);

        httpData();
    }

    private void httpData(){
        showProgress("加载中...");
        Map<String , String > param = new HashMap<>();
        param.put("managerId", String.valueOf(App.bean.managerId));
        param.put("mechanismId", String.valueOf(App.bean.mechanismId));
        param.put("staffId", String.valueOf(App.bean.staffId));
        Http.get(Urls.findPlaceOrderList, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                hideProgress();
                if(code == 200){
                    // data is an object, not an array: the rows sit under sellList, and getString
                    // throws JSONException if that key is absent.
                    JSONObject json = new JSONObject(data);
                    List<SellBean> dataBean = JSON.parseArray(json.getString("sellList"), SellBean.class);
                    if(dataBean != null && dataBean.size() > 0){
                        sellBeens.addAll(dataBean);
                    }else{
                        showToast("已全部加载");
                    }
                }
                // The empty message is shown whenever the list stays empty, including after a
                // non-200 reply, which is not otherwise reported.
                if(sellBeens.size() == 0){
                    setEmptyVisible("暂无下单记录");
                }else{
                    setEmptyVisible(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void onAdd(View v){
        changeViewForResult(PlaceOrderAddActivity.class, null, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == 200){
            // The list must be cleared first because httpData only appends. Without this, the
            // refreshed rows would follow the old ones as duplicates.
            sellBeens.clear();
            httpData();
        }
    }
}
