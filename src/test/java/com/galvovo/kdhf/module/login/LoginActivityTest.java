/*
 * Tests LoginActivity, its more menu, ForgetPwdActivity and ResetPwdActivity, with the tests
 * reading the server's users, sessions and smsCodes directly. Each test adds its own user under a
 * new phone from Backend.newPhone, so accounts never cross tests. The reset flow runs login, then
 * the code screen, then the new-password screen, then back to login. Its returning intent is
 * reopened to prove the old password fails and the new one succeeds.
 */
package com.galvovo.kdhf.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Server;

/** Login, its more menu, and the forgotten password: code, verification, new password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends Screens {

    /** The login screen for a phone, as the phone step opens it for a registered number. */
    private static LoginActivity loginScreen(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("phone", phone).putExtra("tag", phone);
        return open(LoginActivity.class, intent);
    }

    private static LoginActivity submit(LoginActivity login, String password) {
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        return login;
    }

    @Test
    public void rightPasswordSavesTheSessionAndGoesHome() {
        Server.User user = Backend.server().addUser(Backend.newPhone(), "right66");
        // Types the password and taps login, returning the same screen so the test can read its
        // preferences.
        LoginActivity login = submit(loginScreen(user.phone), "right66");
        Intent home = started(MainActivity.class);
        // Home is started with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        String session = PrefsHelper.getInstance(login).getString("sessionid");
        // The saved sessionid must map to this user in the server's sessions, and the saved Uname
        // is the phone.
        assertEquals(user, Backend.server().sessions.get(session));
        assertEquals(user.phone, PrefsHelper.getInstance(login).getString("Uname"));
    }

    @Test
    public void shortPasswordIsRefusedBeforeSendingAndAWrongOneGetsTheServersMessage() {
        Server.User user = Backend.server().addUser(Backend.newPhone(), "right66");
        submit(loginScreen(user.phone), "12345");
        assertEquals("密码必须为6~16字符", ShadowToast.getTextOfLatestToast());
        // Five characters are refused locally: with no dialog shown, no request was started.
        assertNull(ShadowDialog.getLatestDialog());

        submit(loginScreen(user.phone), "wrong66");
        waitForToast("手机号或密码错误");
        assertNull(next());
        // A wrong password starts no screen and leaves the stored sessionid empty.
        assertTrue(PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("sessionid").isEmpty());
    }

    @Test
    public void bothItemsOfTheMoreMenuOpenRegistration() {
        for (int item = 0; item < 2; item++) {
            LoginActivity login = open(LoginActivity.class, (Intent) null);
            click(login, R.id.tv_login_more);
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((ViewGroup) sheet.findViewById(R.id.lLayout_content)).getChildAt(item).performClick();
            started(RegisterPhoneActivity.class);
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        Server server = Backend.server();
        Server.User user = server.addUser(Backend.newPhone(), "old6666");
        click(loginScreen(user.phone), R.id.tv_forget_pwd);
        Intent forgetIntent = started(ForgetPwdActivity.class);
        // The started intent is reopened as the forget screen, which shows the phone it carries.
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, forgetIntent);
        assertEquals(user.phone, text(forget, R.id.tv_phone_number));

        // The code the server recorded for this reset is keyed by "reset:" plus the phone.
        type(forget, R.id.et_verification, server.smsCodes.get("reset:" + user.phone));
        click(forget, R.id.tv_submit);
        ResetPwdActivity reset = openStarted(ResetPwdActivity.class);
        type(reset, R.id.et_new_pwd, "new8888");
        type(reset, R.id.et_new_pwd_again, "new8888");
        click(reset, R.id.tv_complete);
        waitForToast("登录密码修改成功");
        Intent back = started(LoginActivity.class);
        // The server's user record now holds the new password.
        assertEquals("new8888", user.password);

        // The login intent from the reset flow is opened twice, once with each password.
        submit(open(LoginActivity.class, back), "old6666");
        waitForToast("手机号或密码错误");
        submit(open(LoginActivity.class, back), "new8888");
        started(MainActivity.class);
    }

    private static ForgetPwdActivity forgetScreen(String phone) {
        // This screen reads the phone from the "username" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("username", phone);
        return open(ForgetPwdActivity.class, intent);
    }

    @Test
    public void forgetScreenSendsTheCodeAndRefusesAnEmptyShortOrWrongOne() {
        Server server = Backend.server();
        Server.User user = server.addUser(Backend.newPhone(), "old6666");
        ForgetPwdActivity forget = forgetScreen(user.phone);
        assertEquals("获取验证码", text(forget, R.id.tv_verification));
        click(forget, R.id.tv_verification);
        assertEquals("正在发送", text(forget, R.id.tv_verification));
        waitForToast("验证码已发送");
        // After the code is sent, the code button is disabled.
        assertFalse(forget.findViewById(R.id.tv_verification).isEnabled());
        String code = server.smsCodes.get("reset:" + user.phone);

        click(forget, R.id.tv_submit);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_verification, "12345");
        click(forget, R.id.tv_submit);
        // An empty code and a five-digit code are refused locally, each with its own toast.
        assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that surely differs from the real one: "111111" when the code is
        // "000000", otherwise "000000".
        type(forget, R.id.et_verification, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.tv_submit);
        waitForToast("验证码错误");
        // The server refuses the wrong code and no reset screen starts.
        assertNull(next());
    }

    @Test
    public void forgotPasswordOfAnUnknownPhoneShowsTheServersMessage() {
        click(loginScreen(Backend.newPhone()), R.id.tv_forget_pwd);
        // The server's refusal is shown in a dialog, so the test waits until a dialog holding
        // txt_msg exists.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        assertEquals("该手机号未注册", text(ShadowDialog.getLatestDialog(), R.id.txt_msg));
        assertNull(next());
    }

    @Test
    public void newPasswordsAreCheckedForLengthAndMatch() {
        // Each case gives the new password, its confirmation and the expected toast; the checks
        // run in order as length, confirmation length, then match.
        String[][] cases = {{"12345", "123456", "密码长度错误"}, {"123456", "12345", "确认密码长度错误"},
                {"123456", "654321", "两次密码不一致"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class)
                    .putExtra("phone", Backend.newPhone()).putExtra("code", "123456");
            ResetPwdActivity reset = open(ResetPwdActivity.class, intent);
            type(reset, R.id.et_new_pwd, c[0]);
            type(reset, R.id.et_new_pwd_again, c[1]);
            click(reset, R.id.tv_complete);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No dialog was shown, so every case was refused before any request.
        assertNull(ShadowDialog.getLatestDialog());
        // Idling the main looper two seconds lets any delayed start happen before the test asserts
        // that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next());
    }
}
