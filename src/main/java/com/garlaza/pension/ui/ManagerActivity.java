/*
 * Home screen shown after login, with a menu grid and click routes chosen by the logged-in role in
 * App.bean.managerRole. initViews stores the role in type, builds the grid, wires the ad banner,
 * sets the push alias and starts the ad request. onNewIntent reruns it, so a reused activity
 * refreshes. onItemClick depends on grid positions matching the order of the role's image and
 * title arrays in Util. For the elder role it also reports location periodically once permission
 * is granted. A settings screen that returns result 200 sends the user back to login.
 */
package com.garlaza.pension.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.garlaza.pension.App;
import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.LoginActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.WebViewActivity;
import com.garlaza.pension.adapter.MainMenuAdapter;
import com.garlaza.pension.bean.AdBean;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.garlaza.pension.tools.LogUtil;
import com.garlaza.pension.ui.children.PayListActivity;
import com.garlaza.pension.ui.children.PorjectOrderActivity;
import com.garlaza.pension.ui.manager.AssessmetActivity;
import com.garlaza.pension.ui.manager.ElectronicActivity;
import com.garlaza.pension.ui.manager.ExecutionActivity;
import com.garlaza.pension.ui.manager.MapActivity;
import com.garlaza.pension.ui.manager.OldManSituationActivity;
import com.garlaza.pension.ui.manager.SettingActivity;
import com.garlaza.pension.ui.manager.StaffActivity;
import com.garlaza.pension.ui.worker.CallActivity;
import com.garlaza.pension.ui.worker.PlaceOrderActivity;
import com.garlaza.pension.util.MPermissionUtils;
import com.garlaza.pension.util.Util;
import com.garlaza.pension.widget.CustomGridView;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页
 */
public class ManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Defaults to manager, but initViews overwrites it with the logged-in role before any click is
     * handled.
     */
    private int type = Util.TYPE_LOGIN_MANAGER;
    /**
     * Holds the ads in banner order, so a banner position can be used directly as an index for
     * click handling.
     */
    private List<AdBean> adBeens;
    /**
     * Created only for the elder role. It is stopped before being replaced and again in onDestroy.
     */
    private LocationClient mLocClient;

    @BindView(R.id.gv_main)
    CustomGridView gv_main;

    @BindView(R.id.xb_banner)
    XBanner banner;

    @Override
    public int getLayout() {
        return R.layout.layout_manager;
    }

    @Override
    public void initViews() {
        viewTitle("首页");
        adBeens = new ArrayList<>();
        // If the role matches none of the four cases, no adapter is set and onItemClick does
        // nothing.
        type = App.bean.managerRole;
        switch (type) {
            case Util.TYPE_LOGIN_MANAGER:
                gv_main.setAdapter(new MainMenuAdapter(Util.manager_imgs, Util.manager_titles, this));
                break;
            case Util.TYPE_LOGIN_WORKER:
                gv_main.setAdapter(new MainMenuAdapter(Util.worker_imgs, Util.worker_titles, this));
                break;
            case Util.TYPE_LOGIN_CHILDER:
                gv_main.setAdapter(new MainMenuAdapter(Util.children_imgs, Util.children_titles, this));
                break;
            case Util.TYPE_LOGIN_OLDMAN:
                // The elder menu is handled as two entries in onItemClick (call at 0, settings at
                // 1), so it is laid out in two columns.
                gv_main.setNumColumns(2);
                gv_main.setAdapter(new MainMenuAdapter(Util.oldman_imgs, Util.oldman_titles, this));
                // Location reporting starts only for elders, because each upload is keyed by
                // App.bean.elderId.
                initLocation();
                break;
        }
        gv_main.setOnItemClickListener(this);
        gv_main.setFocusable(false);
        banner.setmAdapter(xBannerAdapter);
        banner.setOnItemClickListener(itemClickListener);
        //设置别名
        JPushInterface.setAlias(getApplicationContext(), 10, App.bean.managerId);
        // Runs on every initViews call, including from onNewIntent, so the ads are fetched again
        // each time.
        httpAdList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilding re-reads the role, creates new adapters and, for elders, replaces the
        // location client.
        initViews();
    }


    private XBanner.XBannerAdapter xBannerAdapter = new XBanner.XBannerAdapter() {
        @Override
        public void loadBanner(XBanner banner, Object model, View view, int position) {
            // The banner passes back the models given to setData, so the cast to AdBean holds as
            // long as only AdBean lists are set. The same image is shown while loading and on
            // failure.
            ImageView iv = (ImageView) view;
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AdBean adBean = (AdBean) model;
            Picasso.with(ManagerActivity.this).load(adBean.adPhoto).placeholder(R.drawable.img_head).error(R.drawable.img_head).into(iv);
        }
    };

    private XBanner.OnItemClickListener itemClickListener = new XBanner.OnItemClickListener() {
        @Override
        public void onItemClick(XBanner banner, int position) {
            // The banner keeps its pages until new ads arrive, while adBeens may already be empty.
            if (position >= adBeens.size()) {
                return;
            }
            AdBean adBean = adBeens.get(position);
            Bundle bundle = new Bundle();
            // The ad's target address is handed to WebViewActivity under the "webview" key.
            bundle.putString("webview", adBean.adAddress);
            changeView(WebViewActivity.class, bundle);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case must line up with the position of the matching item in that role's menu
        // arrays. Reordering the arrays without these cases sends taps to the wrong screen.
        switch (type) {
            case Util.TYPE_LOGIN_MANAGER:
                switch (position) {
                    case 0: //老人情况
                        changeView(OldManSituationActivity.class);
                        break;
                    case 1: //执行管理
                        changeView(ExecutionActivity.class);
                        break;
                    case 2: //员工管理
                        changeView(StaffActivity.class);
                        break;
                    case 3://护工考核
                        changeView(AssessmetActivity.class);
                        break;
                    case 4: //电子围栏
                        changeView(ElectronicActivity.class);
                        break;
                    case 5: //设置
                        // Request code 100 is checked in onActivityResult, where result 200
                        // returns the user to login.
                        changeViewForResult(SettingActivity.class, null, 100);
                        break;
                }
                break;
            case Util.TYPE_LOGIN_WORKER:
                switch (position) {
                    case 0: //老人情况
                        changeView(OldManSituationActivity.class);
                        break;
                    case 1: //执行管理
                        changeView(ExecutionActivity.class);
                        break;
                    case 2: //下单管理
                        changeView(PlaceOrderActivity.class);
                        break;
                    case 3://护工考核
                        changeView(AssessmetActivity.class);
                        break;
                    case 4: //电子围栏
                        changeView(ElectronicActivity.class);
                        break;
                    case 5: //呼叫管理
                        changeView(CallActivity.class);
                        break;
                    case 6: //设置
                        changeViewForResult(SettingActivity.class, null, 100);
                        break;
                }
                break;
            case Util.TYPE_LOGIN_CHILDER:
                switch (position) {
                    case 0: //执行管理
                        changeView(ExecutionActivity.class);
                        break;
                    case 1: //未缴费
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("costState", 2);
                        changeView(PayListActivity.class, bundle1);
                        break;
                    case 2: //欠费
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("costState", 1);
                        changeView(PayListActivity.class, bundle2);
                        break;
                    case 3: //项目订购
                        changeView(PorjectOrderActivity.class);
                        break;
                    case 4: //老人定位
                        // The dialog is hidden first in the callback, whatever the code is.
                        showProgress("定位中...");
                        Map<String, String> map = new HashMap<>();
                        map.put("familyId", String.valueOf(App.bean.familyId));
                        Http.get(Urls.selectElderLocation, map, new HttpListener() {
                            @Override
                            public void onReturn(int code, String message, String data) throws Exception {
                                hideProgress();
                                if (code == 200) {
                                    // On 200 the data is a JSON object whose longitude and
                                    // latitude strings go to MapActivity as "lon" and "lat".
                                    // getString throws if either key is missing.
                                    JSONObject obj = new JSONObject(data);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("lon", obj.getString("longitude"));
                                    bundle.putString("lat", obj.getString("latitude"));
                                    changeView(MapActivity.class, bundle);
                                } else {
                                    showToast(message);
                                }
                            }
                        });
                        break;
                    case 5:
                        changeViewForResult(SettingActivity.class, null, 100);
                        break;
                }
                break;
            case Util.TYPE_LOGIN_OLDMAN:
                switch (position) {
                    case 0: //呼叫
                        call();
                        break;
                    case 1: //设置
                        changeViewForResult(SettingActivity.class, null, 100);
                        break;
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of a back press counts, so one press is not counted twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast and
            // stores 10000. A second press at t=11500 gives 1500, which is not over 2000, so the
            // activity finishes and the process exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次返回退出!", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning false without calling super keeps the down event from reaching the default
            // back handling, so the first press does not close the screen.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }


    private void httpAdList() {
        showProgress("获取数据中...");
        Map<String, String> map = new HashMap<>();
        map.put("mechanismId", String.valueOf(App.bean.mechanismId));
        map.put("managerRole", String.valueOf(App.bean.managerRole));
        Http.get(Urls.findAdList, map, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws Exception {
                hideProgress();
                // The list is cleared before the code is checked, so after a failed or empty
                // response no ads remain for position lookup, even though the banner may still
                // show its old pages.
                adBeens.clear();
                if (code == 200) {
                    List<AdBean> beans = JSON.parseArray(data, AdBean.class);
                    // A null or empty result leaves the banner's current pages in place.
                    if (beans != null && beans.size() > 0) {
                        adBeens.addAll(beans);
                        // Both adBeens and the banner receive the same list in the same order,
                        // which is what lets banner positions index adBeens.
                        banner.setData(beans, null);
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void call() {
        Map<String, String> maps = new HashMap<>();
        maps.put("mechanismId", App.bean.mechanismId);
        maps.put("elderId", App.bean.elderId);
        showProgress("呼叫中...");
        Http.get(Urls.updateCallElder, maps, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws Exception {
                hideProgress();
                // Any code other than 200 shows the fixed failure toast, and the server's message
                // is not displayed.
                if (code == 200) {
                    showToast("呼叫成功");
                } else {
                    showToast("呼叫失败");
                }
            }
        });
    }

    //上传地址 && 定位
    //权限
    private String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    private void initLocation() {
        // The permission result reaches this listener through onRequestPermissionsResult, which
        // forwards it to MPermissionUtils.
        MPermissionUtils.requestPermissionsResult(this, 1, PERMISSIONS, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // A client left over from an earlier initViews call is stopped first, so only one
                // client reports locations.
                if (mLocClient != null) {
                    mLocClient.stop();
                }
                mLocClient = new LocationClient(getApplicationContext());
                mLocClient.registerLocationListener(new MyLocationListener());
                LocationClientOption option = new LocationClientOption();
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                // Uses bd09ll coordinates with a 15000 ms scan span, so about one location is
                // uploaded every 15 seconds.
                option.setCoorType("bd09ll");
                option.setScanSpan(15000);
                option.setOpenGps(true);
                mLocClient.setLocOption(option);
                mLocClient.start();
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(ManagerActivity.this);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding here is what lets MPermissionUtils call back into initLocation's listener.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic location requests started in initLocation.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each location is uploaded as soon as it arrives, with no filtering or batching.
            uploadLocation(location.getLatitude(), location.getLongitude());
        }
    }


    /**
     * 上传坐标位置 --老
     *
     * @param lat
     * @param lon
     */
    private void uploadLocation(double lat, double lon) {
        Map<String, String> map = new HashMap<>();
        map.put("elderId", App.bean.elderId);
        map.put("mechanismId", App.bean.mechanismId);
        map.put("latitude", String.valueOf(lat));
        map.put("longitude", String.valueOf(lon));
        Http.get(Urls.findElderGpsList, map, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws Exception {
                // The response is only logged, and a failed upload is not retried.
                LogUtil.e("==code==" + code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every role's settings entry launches with request code 100. Result 200 opens login, and
        // this activity finishes so Back does not return to the old home screen.
        if (requestCode == 100 && resultCode == 200) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
