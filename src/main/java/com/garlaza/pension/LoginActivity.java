/*
 * Signs a user in with phone number and password and opens the manager screen on success. onLogin
 * validates both fields and sends them as a GET request. On status 200 it parses the returned data
 * into a UserInfo and stores it in the static App.bean, which other code such as the task list
 * adapter reads. onForget opens the password reset screen, and onRegister only shows contact
 * instructions with a dial option.
 */
package com.garlaza.pension;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.garlaza.pension.bean.UserInfo;
import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;
import com.garlaza.pension.tools.LogUtil;
import com.garlaza.pension.ui.ManagerActivity;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;

    @Override
    public int getLayout() {
        return R.layout.login;
    }

    @Override
    public void initViews() {
        viewTitle("登录");
    }

    public void onForget(View v) {
        changeView(ForgetPasswordActivity.class);
    }

    public void onLogin(View v) {
        String account = et_phone.getText().toString();
        String password = et_password.getText().toString();
        // The account is checked first, so with both fields empty only the phone prompt appears.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        showProgress("登录中...");
        Http.get(Urls.login, map, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    LogUtil.e("==data==" + data);
                    UserInfo databean = JSON.parseObject(data,UserInfo.class);
                    // If parsing yields null, nothing further happens: the progress dialog is
                    // already hidden and no message is shown.
                    if (databean != null) {
                        App.bean = databean;
                        changeView(ManagerActivity.class, null, true);
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 注册
     *
     * @param v
     */
    public void onRegister(View v) {
        showTip("请联系老人所在老年公寓管理员开通账号,如果不知道公寓管理员，请联系示例软件网电话：13800000000",
                new OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:13800000000"));// 跳转到拨号界面，同时传递电话号码
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialIntent);
                    }
                });
    }
}
