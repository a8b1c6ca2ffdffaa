/*
 * Robolectric tests drive the registration screens against the stub server from Backend, using the
 * shared Screens helpers to open activities, type, click and catch the Intent each screen starts.
 * codeSentTo runs the phone step and returns the password step opened from the Intent that step
 * fired, so tests needing a sent code start from there. Main-looper time is moved by hand to run
 * the resend countdown and to deliver content-observer callbacks. Inbox is registered as the sms
 * provider so inserted messages reach the password step. The server's smsCodes, users and sessions
 * maps are read directly to check what the screens caused.
 */
package com.galvovo.kdhf.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.DeviceStore;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.module.home.H5Activity;
import com.galvovo.kdhf.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedList;

import stubserver.Server;

/** Registration: the phone step, the code and password step, the success screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends Screens {

    /**
     * A short alias for Backend.server(), the stub whose maps these tests read to check what
     * registration stored.
     */
    private static Server server() {
        return Backend.server();
    }

    /** The phone step sends the code and opens the password step for that phone. */
    private static RegisterPasswordActivity codeSentTo(String phone) {
        RegisterPhoneActivity phoneStep = open(RegisterPhoneActivity.class, (Intent) null);
        type(phoneStep, R.id.et_phone_number, phone);
        click(phoneStep, R.id.tv_next);
        // The phone must travel as the "phone" extra, because the password step finishes at once
        // without it (the noPhone case below).
        Intent next = started(RegisterPasswordActivity.class);
        assertEquals(phone, next.getStringExtra("phone"));
        // The password step is built from that same Intent, so it reads the phone the phone step
        // passed on.
        return open(RegisterPasswordActivity.class, next);
    }

    @Test
    public void registerLogsInAndOpensSuccessWhereAChannelIsBound() {
        Server server = server();
        String phone = Backend.newPhone();
        RegisterPasswordActivity pwdStep = codeSentTo(phone);
        // Registration codes are kept under "reg:" plus the phone; a six-character code there
        // proves the send happened before the screen is checked.
        assertEquals(6, server.smsCodes.get("reg:" + phone).length());

        // The screen opens counting down; at its end the code can be sent again.
        assertEquals("60秒", text(pwdStep, R.id.tv_verification));
        assertFalse(pwdStep.findViewById(R.id.tv_verification).isEnabled());
        // idleFor moves the main looper clock, so one second turns the label from 60 to 59 seconds
        // and sixty more run it past zero to the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", text(pwdStep, R.id.tv_verification));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(pwdStep, R.id.tv_verification));
        click(pwdStep, R.id.tv_verification);
        waitForToast("验证码已发送");
        assertFalse(pwdStep.findViewById(R.id.tv_verification).isEnabled());
        // Read after the resend so the submitted code is whatever the server holds now.
        String code = server.smsCodes.get("reg:" + phone);

        type(pwdStep, R.id.et_verification, code);
        type(pwdStep, R.id.et_password, "secret88");
        type(pwdStep, R.id.et_name, "张三");
        click(pwdStep, R.id.tv_submit);
        Intent success = started(RegisterSuccessActivity.class);
        // users is keyed by phone; the record must carry exactly the typed password and name.
        Server.User user = server.users.get(phone);
        assertEquals("secret88", user.password);
        assertEquals("张三", user.realname);
        // The session id saved under "sessionid" must map to this same user on the server, proving
        // registration also logged the user in.
        String session = PrefsHelper.getInstance(pwdStep).getString("sessionid");
        assertEquals(user, server.sessions.get(session));
        assertTrue(KDHFApplication.getAppConfig().isLoggedIn());

        // The success screen opens with a dialog about the unbound channel; its btn_neg leads on
        // to the bind dialog, which the next getLatestDialog call returns.
        RegisterSuccessActivity done = open(RegisterSuccessActivity.class, success);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还未绑定渠道代码", text(ask, R.id.txt_msg));
        ask.findViewById(R.id.btn_neg).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((TextView) bind.findViewById(R.id.et_exchange)).setText("QD2024");
        bind.findViewById(R.id.btn_right).performClick();
        waitForToast("渠道码绑定成功");
        // The bound channel code is stored as shopCode on the server's user record, and the bind
        // dialog closes on success.
        assertEquals("QD2024", user.shopCode);
        assertFalse(bind.isShowing());

        // title_left both starts MainActivity and finishes the success screen.
        click(done, R.id.title_left);
        started(MainActivity.class);
        assertTrue(done.isFinishing());
    }

    @Test
    public void registeredPhoneGoesToLoginWithTheServersMessage() {
        String phone = Backend.newPhone();
        // addUser makes the phone already registered, so the phone step sends the user to login
        // instead of the password step.
        server().addUser(phone, "123456");
        RegisterPhoneActivity phoneStep = open(RegisterPhoneActivity.class, (Intent) null);
        type(phoneStep, R.id.et_phone_number, phone);
        click(phoneStep, R.id.tv_next);
        LoginActivity login = openStarted(LoginActivity.class);
        // The login screen masks the middle of the phone: first three digits, four stars, then
        // from index 7 on; for 13912345678 that gives 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(login, R.id.tv_user_name));
        assertEquals("该手机号已注册，请输入密码登录", login.passwordInput.getHint().toString());
        assertEquals(phone, login.phone);
    }

    @Test
    public void phoneStepRefusesAnEmptyOrMalformedNumber() {
        RegisterPhoneActivity phoneStep = open(RegisterPhoneActivity.class, (Intent) null);
        // Two spaces count as empty, so the emptiness check must ignore whitespace.
        type(phoneStep, R.id.et_phone_number, "  ");
        click(phoneStep, R.id.tv_next);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of a full number, passes the empty check but fails the format
        // check.
        type(phoneStep, R.id.et_phone_number, "1390000000");
        click(phoneStep, R.id.tv_next);
        assertEquals("手机号码输入不正确", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Two seconds of looper time let any delayed navigation run; next() staying null shows
        // neither bad input started a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next());
    }

    @Test
    public void passwordStepChecksCodePasswordAndAgreementBeforeRegistering() {
        String phone = Backend.newPhone();
        RegisterPasswordActivity pwdStep = codeSentTo(phone);
        click(pwdStep, R.id.tv_submit);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // A five-digit code is refused locally before any request is made.
        type(pwdStep, R.id.et_verification, "12345");
        click(pwdStep, R.id.tv_submit);
        assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code certain to differ from the server's, so the local checks pass
        // while the server still rejects it.
        String wrong = server().smsCodes.get("reg:" + phone).equals("000000") ? "111111" : "000000";
        type(pwdStep, R.id.et_verification, wrong);
        // A five-character password fails the 6-to-16 length rule before the code is sent.
        type(pwdStep, R.id.et_password, "12345");
        click(pwdStep, R.id.tv_submit);
        assertEquals("密码必须为6~16字符", ShadowToast.getTextOfLatestToast());

        ((CheckBox) pwdStep.findViewById(R.id.ck_agreement)).setChecked(false);
        // The agreement checkbox enables and disables the submit button directly.
        assertFalse(pwdStep.findViewById(R.id.tv_submit).isEnabled());
        ((CheckBox) pwdStep.findViewById(R.id.ck_agreement)).setChecked(true);
        assertTrue(pwdStep.findViewById(R.id.tv_submit).isEnabled());

        type(pwdStep, R.id.et_password, "123456");
        click(pwdStep, R.id.tv_submit);
        // All local checks now pass, so the request reaches the server, which rejects the code; no
        // user is created and no screen opens.
        waitForToast("验证码错误");
        assertNull(server().users.get(phone));
        assertNull(next());

        // An Intent without the "phone" extra makes the password step finish at once and show a
        // toast.
        Intent noPhone = new Intent(RuntimeEnvironment.getApplication(), RegisterPasswordActivity.class);
        assertTrue(open(RegisterPasswordActivity.class, noPhone).isFinishing());
        assertEquals("手机号码获取失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementLinkOpensTheProtocolPage() {
        // The phone extra is set directly, skipping the phone step, since this test needs no sent
        // code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterPasswordActivity.class).putExtra("phone", Backend.newPhone());
        RegisterPasswordActivity pwdStep = open(RegisterPasswordActivity.class, intent);
        click(pwdStep, R.id.tv_loan_agreement);
        Intent page = started(H5Activity.class);
        // The protocol page URL is the server base plus /files/protocol.html, and its title
        // travels as "titleText".
        assertEquals(server().base() + "/files/protocol.html", page.getStringExtra("url"));
        assertEquals("示例应用使用协议", page.getStringExtra("titleText"));
    }

    /** The SMS store: a message put in becomes the newest, and observers of content://sms/ hear of it. */
    public static class Inbox extends DeviceStore {
        /**
         * Newest first: insert adds at the head and query walks the list in order, so row 0 is
         * always the latest message.
         */
        private final LinkedList<String> bodies = new LinkedList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, args and order are ignored; every query gets one "body"
            // column holding all messages.
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            for (String body : bodies) {
                cursor.addRow(new Object[]{body});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            bodies.addFirst(values.getAsString("body"));
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }
    }

    @Test
    public void newSmsWithACodeFillsTheCodeField() {
        Robolectric.buildContentProvider(Inbox.class).create("sms");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterPasswordActivity.class).putExtra("phone", Backend.newPhone());
        RegisterPasswordActivity pwdStep = open(RegisterPasswordActivity.class, intent);
        ContentValues sms = new ContentValues();
        sms.put("body", "欢迎注册，客服电话 400-800");
        pwdStep.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
        // idle() runs the observer callback posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // A message with digits but no six-digit run leaves the code field empty.
        assertEquals("", text(pwdStep, R.id.et_verification));
        sms.put("body", "【示例】您的验证码是 483920，5分钟内有效");
        pwdStep.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
        shadowOf(Looper.getMainLooper()).idle();
        // The six-digit run is copied in with the cursor moved to its end (position 6), and the
        // resend button stays disabled while the countdown runs.
        assertEquals("483920", text(pwdStep, R.id.et_verification));
        assertEquals(6, ((EditText) pwdStep.findViewById(R.id.et_verification)).getSelectionStart());
        assertFalse(pwdStep.findViewById(R.id.tv_verification).isEnabled());
    }

    @Test
    public void successScreenCanSkipBindingAndRefusesAnEmptyChannelCode() {
        // A null Intent is enough; the success screen needs no extras to show its dialog.
        open(RegisterSuccessActivity.class, (Intent) null);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        assertFalse(ask.isShowing());
        // btn_pos only dismisses the dialog and opens no other, so the latest dialog is still ask.
        assertSame(ask, ShadowDialog.getLatestDialog());

        open(RegisterSuccessActivity.class, (Intent) null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        bind.findViewById(R.id.btn_right).performClick();
        // An empty channel code gets a toast and leaves the bind dialog open; btn_left closes it.
        assertEquals("请输入渠道码！", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isShowing());
        bind.findViewById(R.id.btn_left).performClick();
        assertFalse(bind.isShowing());
    }
}
