/*
 * Loads the elders available to the signed-in staff member within their mechanism and lists their
 * names so one can be picked. initViews binds the adapter to elderBeens and starts the request;
 * the response is appended to that list and the adapter is refreshed. Tapping a row puts the
 * matching ElderBean into a result Intent under "bean" with result code 300 and closes the screen.
 * PlaceOrderAddActivity reads this back when it started the screen with request code 200.
 */
package com.garlaza.pension.ui.worker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.DataAdapter;
import com.garlaza.pension.bean.ElderBean;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class OldManSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.swipe_target) ListView mlist;

    private List<ElderBean> elderBeens;
    private ElderAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    public void initViews() {
        viewTitle("选择老人");

        elderBeens = new ArrayList<>();
        adapter = new ElderAdapter(this, elderBeens);
        mlist.setAdapter(adapter);
        mlist.setOnItemClickListener(this);
        httpData();
    }

    private void httpData(){
        showProgress("加载中...");
        Map<String , String > param = new HashMap<>();
        param.put("mechanismId", String.valueOf(App.bean.mechanismId));
        param.put("staffId", String.valueOf(App.bean.staffId));
        Http.get(Urls.findChoiceElderList, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                hideProgress();
                // A non-200 reply is not reported to the user. The code falls through to the
                // empty-state check, which shows the empty message if nothing was loaded before.
                if(code == 200){
                    List<ElderBean> dataBean = JSON.parseArray(data, ElderBean.class);
                    if(dataBean != null && dataBean.size() > 0){
                        elderBeens.addAll(dataBean);
                    }else{
                        showToast("已全部加载");
                    }
                }
                if(elderBeens.size() == 0){
                    setEmptyVisible("暂无下单记录");
                }else{
                    setEmptyVisible(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Row adapter over elderBeens. It reuses a recycled row when one is passed in, inflates the
     * single-text layout only when convertView is null, and then shows the elder's name.
     */
    private class ElderAdapter extends DataAdapter<ElderBean>{

        public ElderAdapter(Context mContext, List<ElderBean> mList) {
            super(mContext, mList);
        }

        @Override
        protected View makeView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.layout_simple_text, parent, false);
            }
            TextView tv_text = getViewById(convertView, R.id.tv_text);
            ElderBean bean = mList.get(position);
            tv_text.setText(bean.elderName);
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view's position indexes straight into elderBeens, because the adapter was built
        // over that same list and no header rows are added.
        ElderBean bean = elderBeens.get(position);
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(300 , intent);
        finish();
    }
}
