/*
 * Resets a forgotten password in two server calls. onCode checks the phone number and asks the
 * server to send a verification code. onOK then sends the phone, code and new password to the
 * password update endpoint. Both handlers read the bound text fields and show a progress dialog
 * that the response listener hides. A successful code request starts a countdown on the code
 * button: a Handler re-posts one Runnable every second, and onDestroy removes any pending tick so
 * it cannot touch the button after the screen is gone.
 */
package com.garlaza.pension;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.garlaza.pension.http.Http;
import com.garlaza.pension.http.HttpListener;
import com.garlaza.pension.http.Urls;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_code)
    Button btn_code;
    @Override
    public int getLayout() {
        return R.layout.layout_forget_passwrod;
    }

    @Override
    public void initViews() {
        viewTitle("忘记密码");
    }

    /**
     * Checks the three fields in order and stops at the first empty one with a toast, so no
     * request goes out until all are filled; unlike onCode, no phone format check is applied here.
     */
    public void onOK(View view){
        String phone = et_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        String code = et_code.getText().toString();
        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }
        String password = et_password.getText().toString();
        if(TextUtils.isEmpty(password)){
            showToast("请输入密码");
            return;
        }
        Map<String,String> param = new HashMap<>();
        param.put("userphone",phone);
        param.put("code",code);
        param.put("password",password);
        showProgress("修改中...");
        Http.get(Urls.updateUserPassword, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws Exception {
                hideProgress();
                // Only status 200 counts as success; any other code shows the server's message,
                // and confirming the success dialog leaves the screen.
                if(code == 200){
                    showSuccess("修改成功", new OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            onBack(null);
                        }
                    });
                }else {
                    showToast(message);
                }
            }
        });
    }
    public void onCode(View view){
        String phone = et_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        // A number passes only if it is exactly 11 characters long and starts with 1; the other
        // characters are not checked.
        if(phone.length()!=11 || !phone.startsWith("1")){
            showToast("请输入合法手机号");
            return;
        }
        showProgress("发送中...");
        Map<String,String>param = new HashMap<>();
        param.put("phone", phone);
        Http.get(Urls.obtainVerificationCode, param, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String data) throws Exception {
                hideProgress();
                if(code == 200){
                    showToast("验证码已发送");
                   // Starts the countdown at once, and the first tick disables the button, so no
                   // new code request can start until the count reaches zero.
                   mHandler.post(runnable);
                }else{
                    showToast(message);
                }
            }
        });
    }
    private Handler mHandler = new Handler();
    private int seconds = 60;
    // Countdown on the code button, ticking once per second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the remaining seconds and then decrements, so starting from 60 the
            // button reads 60s, 59s … 1s over about a minute. At zero the button is re-enabled and
            // the counter is set to 90 for the next countdown.
            if (seconds > 0) {
                btn_code.setEnabled(false);
                btn_code.setText(seconds+"s");
                seconds--;
                mHandler.postDelayed(runnable, 1000);
            }else{
                btn_code.setEnabled(true);
                btn_code.setText("重新获取");
                seconds = 90;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
    }
}
