/*
 * Settings screen whose rows are handled by onMenu. Three rows open WebViewActivity with a title
 * and a page address passed in a Bundle under the keys "title" and "webview". The logout row asks
 * for confirmation, then closes the screen with result code 200 for the calling activity to
 * handle.
 */
package com.garlaza.pension.ui.manager;

import android.os.Bundle;
import android.view.View;

import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.garlaza.pension.WebViewActivity;
import com.garlaza.pension.http.Urls;

public class SettingActivity extends BaseActivity{

    @Override
    public int getLayout() {
        return R.layout.layout_setting;
    }

    @Override
    public void initViews() {
        viewTitle("设置");

    }
    /**
     * Chooses the action by the clicked view's id; ids not listed do nothing.
     */
    public void onMenu(View v){
        switch (v.getId()){
            case R.id.rl_private:
                Bundle bundle1=new Bundle();
                bundle1.putString("title","隐私");
                // WebViewActivity receives the address from Urls under the "webview" key.
                bundle1.putString("webview", Urls.findPrivacyList);
                changeView(WebViewActivity.class,bundle1);
                break;
            case R.id.rl_feedback:
                Bundle bundle2=new Bundle();
                bundle2.putString("title","帮助与反馈");
                bundle2.putString("webview",Urls.findFeedbackList);
                changeView(WebViewActivity.class,bundle2);
                break;
            case R.id.rl_about:
                Bundle bundle3=new Bundle();
                bundle3.putString("title","关于宝桃养老");
                bundle3.putString("webview",Urls.findAboutList);
                changeView(WebViewActivity.class,bundle3);
                break;
            case R.id.rl_exit:
                showTip("确定退出登录吗？", new OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The code 200 is set before finish so the caller sees it in its result
                        // callback; choosing cancel leaves the screen open.
                        setResult(200);
                        finish();
                    }
                });
                break;
        }

    }
}
