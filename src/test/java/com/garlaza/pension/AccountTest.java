/*
 * Tests for the account screens with Robolectric. Login is tested with right and wrong input and
 * with the server stopped, registration with its dial prompt, and the password-reset flow from
 * requesting a code to logging in with the new password. Toasts are awaited, and started
 * activities are checked through the shadow of the launching screen.
 */
package com.garlaza.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Log in, register help, forgot password. */
public class AccountTest extends ScreenTest {

    /**
     * Logs in with the given input and returns the toast text. Failed logins must keep the login
     * screen open.
     */
    private static String loginError(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        tap(login, "登录");
        String toast = waitForToast();
        assertFalse(login.isFinishing());
        return toast;
    }

    @Test
    public void rightPhoneAndPasswordOpenHomeForThatRole() throws Exception {
        login(WORKER, PASSWORD);
        // The worker account's role value is 2 after a successful login.
        assertEquals(2, App.bean.managerRole);
    }

    @Test
    public void emptyFieldsWrongPasswordAndNoServerAreRefused() throws Exception {
        assertEquals("请输入手机号", loginError("", PASSWORD));
        assertEquals("请输入密码", loginError(MANAGER, ""));
        assertEquals("账号或密码错误", loginError(MANAGER, "654321"));
        // With the server stopped, the request fails and the toast shows Http's network-failure
        // message.
        server.stop();
        assertEquals("网络连接失败", loginError(MANAGER, PASSWORD));
    }

    @Test
    public void registerTipConfirmOpensTheDialer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, "注册");
        tapDialog("确定");
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming the register tip must start a dial intent for this fixed number, not a call.
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void codeFromTheServerChangesThePassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, "忘记密码");
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        Button btnCode = forget.findViewById(R.id.btn_code);
        type(forget, R.id.et_phone, FAMILY);

        // Standard output is captured, because the verification code is read from the log line
        // matched below.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            tap(forget, "获取验证码");
            assertEquals("验证码已发送", waitForToast());
        } finally {
            System.setOut(out);
        }
        assertFalse(btnCode.isEnabled());
        // Sending a code disables the button and starts a countdown that shows 60s.
        assertEquals("60s", btnCode.getText().toString());
        // Moving the main looper on by 61 seconds lets the countdown finish, so the button is
        // enabled again with its retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(btnCode.isEnabled());
        assertEquals("重新获取", btnCode.getText().toString());

        Matcher code = Pattern.compile(FAMILY + ": verification code (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(forget, R.id.et_code, "000000".equals(code.group(1)) ? "111111" : "000000");
        type(forget, R.id.et_password, "abc123");
        tap(forget, "确定");
        assertEquals("验证码错误", waitForToast());

        type(forget, R.id.et_code, code.group(1));
        tap(forget, "确定");
        // A correct code leads to a success dialog, and confirming it closes the screen.
        tapDialog("确定");
        assertTrue(forget.isFinishing());

        // The old password is now refused and the new one logs in.
        assertEquals("账号或密码错误", loginError(FAMILY, PASSWORD));
        login(FAMILY, "abc123");
    }

    @Test
    public void codeButtonRefusesEmptyBadAndUnknownPhones() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        tap(forget, "获取验证码");
        assertEquals("请输入手机号", waitForToast());
        // This number is expected to be refused as malformed, and 13899999999 as not registered.
        type(forget, R.id.et_phone, "23800000001");
        tap(forget, "获取验证码");
        assertEquals("请输入合法手机号", waitForToast());
        type(forget, R.id.et_phone, "13899999999");
        tap(forget, "获取验证码");
        assertEquals("手机号未注册", waitForToast());
    }
}
