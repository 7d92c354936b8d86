/*
 * Shows a paged list of PayBean rows for the current family and mechanism, in one of two modes
 * chosen by the costState value that arrives in the launching intent's bundle. onCreate picks the
 * layout, title and empty text for that mode, hands the shared payBeens list to the adapter and
 * asks for page 1. Each pull-up from SwipeToLoadLayout calls onLoadMore, which advances
 * currentPage and calls httpData again. The response callback appends rows to that same list,
 * stops the loading footer and dialog, and shows or hides the empty view. Because it extends
 * AppCompatActivity directly, the class carries its own title, progress, toast and empty-view
 * helpers.
 */
package com.garlaza.pension.ui.children;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlaza.pension.App;
import com.garlaza.pension.R;
import com.garlaza.pension.adapter.PayListAdapter;
import com.garlaza.pension.bean.PayBean;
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

/**
 * 消费情况/缴费情况
 */

public class PayListActivity extends AppCompatActivity implements OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mlist;

    /**
     * Key of the bundle extra read in onCreate; the launching intent must put a bundle under this
     * key, with an int named costState inside it.
     */
    protected final String BUNDLE = "bundle";
    private List<PayBean> payBeens;
    private PayListAdapter adapter;
    /**
     * 1 selects the first layout, title and empty text; any other value selects the second. It is
     * also sent to the server as the costState parameter.
     */
    private int costState = 1;
    /**
     * 1-based page number sent with each request; onLoadMore raises it before asking for more.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a bundle without costState falls into
        // the second mode.
        costState = getIntent().getBundleExtra(BUNDLE).getInt("costState");
        setContentView(costState == 1 ? R.layout.layout_pay1_list : R.layout.layout_pay2_list);
        // Binding has to follow setContentView, since the bound ids are looked up in whichever
        // layout was just set.
        ButterKnife.bind(this);
        initDialog();
        viewTitle(costState == 1 ? "消费情况" : "缴费情况");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Later responses append to this same list instance and call notifyDataSetChanged, so it
        // must never be replaced once the adapter holds it.
        payBeens = new ArrayList<>();
        adapter = new PayListAdapter(this, payBeens);
        adapter.setCostState(costState);
        mlist.setAdapter(adapter);
        showProgress("加载中...");
        httpData();
    }

    /**
     * Asks for page currentPage, 10 rows per page, filtered by costState and by the mechanism and
     * family ids held in App.bean.
     */
    private void httpData() {
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(currentPage));
        param.put("size", "10");
        param.put("costState", String.valueOf(costState));
        param.put("mechanismId", String.valueOf(App.bean.mechanismId));
        param.put("familyId", String.valueOf(App.bean.familyId));

        Http.get(Urls.findPaymentStatusList, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws JSONException {
                // The loading footer is cleared on every response, success or not, so that a later
                // pull can start a new load.
                swipeToLoadLayout.setLoadingMore(false);
                hideProgress();
                if (code == 200) {
                    List<PayBean> dataBean = JSON.parseArray(data, PayBean.class);
                    // A null or empty page only shows a toast; currentPage keeps its raised value,
                    // so after page 3 comes back empty the next pull asks for page 4.
                    if (dataBean != null && dataBean.size() > 0) {
                        payBeens.addAll(dataBean);
                    } else {
                        showToast("已全部加载");
                    }
                } else {
                    // A failed request steps the page back, so the next pull asks for it again.
                    currentPage--;
                }

                // The empty text shows only while no row has ever loaded; once a row exists it
                // stays hidden even if a later page fails.
                if (payBeens.size() == 0) {
                    setEmptyVisible(costState == 1 ? "暂无消费明细" : "暂无缴费明细");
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

    private ProgressDialog progressDialog;

    /**
     * Must run before the first showProgress call, which uses the dialog.
     */
    private void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("温馨提示");
    }

    /**
     * Public and takes a View, so it can serve as a click handler; it closes the screen.
     */
    public void onBack(View v) {
        finish();
    }

    protected void viewTitle(String title) {
        TextView tv_title = findView(R.id.tv_title);
        tv_title.setText(title);
    }

    /**
     * The message is updated even when the dialog is already open, and show is only called when it
     * is hidden, so repeated calls reuse one dialog.
     */
    protected void showProgress(String text) {
        if (progressDialog != null) {
            progressDialog.setMessage(text);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The return type is inferred from the caller's variable, so no cast is written at the call
     * site.
     */
    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * A null or empty text hides the empty view; any other text shows it with that text.
     */
    protected void setEmptyVisible(String emptyText) {
        TextView tv_empty = findView(R.id.tv_empty);
        if (TextUtils.isEmpty(emptyText)) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText(emptyText);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
