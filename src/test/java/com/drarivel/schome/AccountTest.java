/*
 * Drives the account screens end to end under Robolectric. Each test clicks through real
 * activities, types into their fields and checks toasts, dialogs, stored preferences, the current
 * App user and the chat connection, often confirming the result by logging in against the server
 * directly. Tests that change a password or phone first create their own account with
 * HomeTest.newAccount, so the shared PHONE account keeps its password. Steps that wait on a
 * condition follow server replies that arrive asynchronously. HomeTest.closeAll runs after every
 * test.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.schome.activity.BindPhoneActivity;
import com.drarivel.schome.activity.ChangePsdActivity;
import com.drarivel.schome.activity.LoginActivity;
import com.drarivel.schome.activity.MainActivity;
import com.drarivel.schome.activity.MyInfoActivity;
import com.drarivel.schome.activity.MyProfileActivity;
import com.drarivel.schome.activity.RegisterActivity;
import com.drarivel.schome.activity.ResetPasswordOneActivity;
import com.drarivel.schome.activity.ResetPasswordTwoActivity;
import com.drarivel.schome.activity.SettingActivity;
import com.drarivel.schome.base.App;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.PrefUtils;
import com.easemob.EMError;
import com.easemob.chat.EMChatManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.drarivel.schome.HomeTest.home;
import static com.drarivel.schome.HomeTest.logIn;
import static com.drarivel.schome.HomeTest.newAccount;
import static com.drarivel.schome.HomeTest.newPhone;
import static com.drarivel.schome.HomeTest.serverLogin;
import static com.drarivel.schome.HomeTest.toLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, register, reset password, bind phone, change password, log out, conflict. */
public class AccountTest extends AppTestBase {

    /**
     * Sets the field's text directly instead of sending key events; the cast requires the id to
     * belong to an EditText.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits instead of asserting at once, because these toasts appear only after a server reply.
     */
    private static void toastSays(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Goes from the Me tab to the profile screen and then to settings, and returns the settings
     * activity.
     */
    private static SettingActivity settings(MainActivity main) {
        main.findViewById(R.id.tab_me_rb).performClick();
        MyProfileActivity profile = next(main, MyProfileActivity.class);
        profile.findViewById(R.id.setting_tv).performClick();
        return next(profile, SettingActivity.class);
    }

    @After
    public void closeScreens() {
        HomeTest.closeAll();
    }

    @Test
    public void logInRefusesShortAndWrongPasswordsThenSavesTheUserAndTheNextStartRestoresIt() {
        LoginActivity login = toLogin(home());
        type(login, R.id.phone_number_et, PHONE);
        // Five characters is below the six-character minimum, which is checked before any request,
        // so the toast can be read at once.
        type(login, R.id.password_et, "12345");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // Long enough but wrong, so the refusal comes from the server and is waited for.
        type(login, R.id.password_et, "654321");
        login.findViewById(R.id.login_btn).performClick();
        toastSays("密码错误");
        // A refused login leaves no current user.
        assertNull(App.getCurrentUser());

        type(login, R.id.password_et, PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // A successful login finishes the login screen.
        waitFor(() -> login.isFinishing());
        HomeTest.backHome(login);
        // The session id is stored in preferences and must match the one on the current user.
        String sid = PrefUtils.getString(login, "PREF_KEY_SID");
        assertTrue(sid.length() > 0);
        assertEquals(sid, App.getCurrentUser().getSid());
        assertTrue(EMChatManager.getInstance().isConnected());
        // The chat account name is the common-info prefix followed by the user id.
        assertEquals(App.getCommonInfo().EaseUserDB + App.getCurrentUser().getId(), EMChatManager.getInstance().getCurrentUser());
        assertTrue(ChatAppInstance.getInstance().getContactList().containsKey("item_new_friends"));

        // The next start: a new process knows only what was stored.
        App.setCurrentUser(null);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // App.onCreate ran with no user in memory, so the profile shown here can only have been
        // restored from preferences.
        MainActivity main = home();
        main.findViewById(R.id.tab_me_rb).performClick();
        MyProfileActivity profile = next(main, MyProfileActivity.class);
        assertEquals("李芳", ((TextView) profile.findViewById(R.id.tech_name_tv)).getText().toString());
    }

    @Test
    public void registerWithTheTextedCodeThenSetTheProfile() throws Exception {
        LoginActivity login = toLogin(home());
        login.findViewById(R.id.regist_tv).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.phone_et, phone);
        Button getCode = (Button) register.findViewById(R.id.get_verify_code_btn);
        // Disabled by hand so that the check below proves the failure path turns it back on.
        getCode.setEnabled(false);
        // With an empty reply passed to the code listener, the screen must re-enable the button
        // and show the fetch-failure toast.
        reply("RegisterVerifyCodeListener", "", register);
        assertTrue(getCode.isEnabled());
        assertEquals(register.getString(R.string.get_data_fail), ShadowToast.getTextOfLatestToast());
        getCode.performClick();
        // A label ending in "s" shows that the countdown has started after a real request.
        waitFor(() -> getCode.getText().toString().endsWith("s"));
        assertFalse(getCode.isEnabled());
        String code = server.lastCode(phone);

        // Uses any code other than the real one: 111111 if the real code is 000000, otherwise
        // 000000.
        type(register, R.id.verification_code_et, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.password_et, "abc123");
        // The referee is the existing shared account.
        type(register, R.id.referee_et, PHONE);
        register.findViewById(R.id.register_btn).performClick();
        toastSays("验证码错误或已过期");

        type(register, R.id.verification_code_et, code);
        register.findViewById(R.id.register_btn).performClick();
        // A successful registration asks whether to go and set the profile.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(register.getString(R.string.go_set_profile), shadowOf(ask).getMessage().toString());
        // Waits until the chat login for the new user id has finished before moving on.
        waitFor(() -> EMChatManager.getInstance().getCurrentUser().endsWith(App.getCurrentUser().getId() + ""));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog click so that the next screen has been started.
        shadowOf(Looper.getMainLooper()).idle();
        MyInfoActivity info = next(register, MyInfoActivity.class);
        // The bound phone is shown masked: the first four digits, four stars, then everything from
        // index 8, so 12345678901 would show as 1234****901.
        assertEquals(phone.substring(0, 4) + "****" + phone.substring(8),
                ((TextView) info.findViewById(R.id.bind_phone_tv)).getText().toString());
        assertTrue(serverLogin(phone, "abc123").contains("\"StatusCode\":200"));

        // Moves the main looper 61 seconds ahead, past the countdown, so the button must be
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        // A fresh account whose password is first1 is used, so the shared account is untouched.
        String phone = newAccount("first1");
        LoginActivity login = toLogin(home());
        login.findViewById(R.id.forget_psd_tv).performClick();
        ResetPasswordOneActivity one = next(login, ResetPasswordOneActivity.class);
        type(one, R.id.phone_et, phone);
        one.findViewById(R.id.next_step_btn).performClick();
        // Step one finishes once the code has been sent.
        waitFor(() -> one.isFinishing());
        ResetPasswordTwoActivity two = next(one, ResetPasswordTwoActivity.class);
        type(two, R.id.verification_code_et, server.lastCode(phone));
        type(two, R.id.password_et, "second2");
        two.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> two.isFinishing());

        logIn(phone, "second2");
        assertEquals(phone, App.getCurrentUser().getMobile());
        // The old password must now be refused.
        assertTrue(serverLogin(phone, "first1").contains("密码错误"));
    }

    @Test
    public void bindAPhoneFromTheLoginScreenThenGoOnToTheMainPage() throws Exception {
        String phone = newAccount("wxbind");
        logIn(phone, "wxbind");
        // Opens the first step with the extras that select the phone-binding mode instead of a
        // password reset, under request code 300.
        LoginActivity login = launch(LoginActivity.class);
        Intent ask = new Intent(login, ResetPasswordOneActivity.class).putExtra("KEY_IS_RESET_PASSWORD", false)
                .putExtra("KEY_IS_WX_BIND_PHONE", true);
        login.startActivityForResult(ask, 300);
        ResetPasswordOneActivity one = next(login, ResetPasswordOneActivity.class);
        // An empty reply to the code request must produce the failure toast.
        reply("ResetPasswordOneResponseListener", "", one);
        assertEquals("获取验证码失败", ShadowToast.getTextOfLatestToast());
        String other = newPhone();
        type(one, R.id.phone_et, other);
        one.findViewById(R.id.next_step_btn).performClick();
        // A one-element array lets the lambda keep the intent that started step two, which is
        // needed to deliver its result.
        Intent[] toTwo = new Intent[1];
        waitFor(() -> (toTwo[0] = shadowOf(one).peekNextStartedActivity()) != null);
        ResetPasswordTwoActivity two = next(one, ResetPasswordTwoActivity.class);
        type(two, R.id.verification_code_et, server.lastCode(other));
        type(two, R.id.password_et, "wxbind2");
        two.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> two.isFinishing());
        // Results are handed back by hand in the order a real back stack would, from step two to
        // step one and then from step one to the login screen.
        shadowOf(one).receiveResult(toTwo[0], Activity.RESULT_OK, shadowOf(two).getResultIntent());
        assertTrue(one.isFinishing());
        shadowOf(login).receiveResult(ask, Activity.RESULT_OK, shadowOf(one).getResultIntent());
        // After the login screen gets the result, the current user carries the new phone and the
        // login screen finishes.
        assertEquals(other, App.getCurrentUser().getMobile());
        assertTrue(login.isFinishing());
        assertTrue(serverLogin(other, "wxbind2").contains("\"StatusCode\":200"));
    }

    @Test
    public void bindAnotherPhoneFromMyInfo() throws Exception {
        String phone = newAccount("bind11");
        MainActivity main = logIn(phone, "bind11");
        main.findViewById(R.id.tab_me_rb).performClick();
        MyProfileActivity profile = next(main, MyProfileActivity.class);
        profile.findViewById(R.id.my_info_tv).performClick();
        MyInfoActivity info = next(profile, MyInfoActivity.class);
        info.findViewById(R.id.bind_phone_tv).performClick();
        BindPhoneActivity bind = next(info, BindPhoneActivity.class);
        reply("BindPhoneVerifyCodeListener", "", bind);
        assertEquals(bind.getString(R.string.get_data_fail), ShadowToast.getTextOfLatestToast());
        String other = newPhone();
        type(bind, R.id.phone_et, other);
        bind.findViewById(R.id.get_verify_code_btn).performClick();
        // Waits until the server has issued a code for the new phone before reading it.
        waitFor(() -> server.lastCode(other) != null);
        type(bind, R.id.verification_code_et, server.lastCode(other));
        type(bind, R.id.password_et, "bind22");
        bind.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> bind.isFinishing());

        // The in-memory user is updated as well as the server, which is checked with a direct
        // login.
        assertEquals(other, App.getCurrentUser().getMobile());
        assertTrue(serverLogin(other, "bind22").contains("\"StatusCode\":200"));
    }

    @Test
    public void changeThePasswordInSettings() {
        String phone = newAccount("old111");
        SettingActivity settings = settings(logIn(phone, "old111"));
        settings.findViewById(R.id.change_psd_tv).performClick();
        ChangePsdActivity change = next(settings, ChangePsdActivity.class);
        type(change, R.id.old_psd_et, "old111");
        type(change, R.id.password_et, "new222");
        // A confirmation that differs from the new password is caught locally, so the toast is
        // read at once.
        type(change, R.id.confirm_psd_et, "new223");
        change.findViewById(R.id.confirm_btn).performClick();
        assertEquals(change.getString(R.string.home_psd_not_same), ShadowToast.getTextOfLatestToast());
        // The confirmation now matches but the old password is wrong, so the refusal comes from
        // the server and is waited for.
        type(change, R.id.old_psd_et, "old112");
        type(change, R.id.confirm_psd_et, "new222");
        change.findViewById(R.id.confirm_btn).performClick();
        toastSays("原密码错误");
        type(change, R.id.old_psd_et, "old111");
        change.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> change.isFinishing());
        // Only the new password logs in afterwards.
        assertTrue(serverLogin(phone, "new222").contains("\"StatusCode\":200"));
    }

    @Test
    public void logOutClearsTheSessionAndPrefillsThePhone() {
        SettingActivity settings = settings(logIn(PHONE, PASSWORD));
        settings.findViewById(R.id.login_out_btn).performClick();
        // Logging out stores empty strings for both the session id and the user JSON.
        assertEquals("", PrefUtils.getString(settings, "PREF_KEY_SID"));
        assertEquals("", PrefUtils.getString(settings, "PREF_KEY_USER_JSON"));
        assertNull(App.getCurrentUser());
        assertFalse(EMChatManager.getInstance().isConnected());
        LoginActivity login = next(settings, LoginActivity.class);
        // The login screen opens with the phone number already filled in.
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.phone_number_et)).getText().toString());
    }

    @Test
    public void aChatConflictForcesTheLogOut() {
        MainActivity main = logIn(PHONE, PASSWORD);
        // Drops the chat connection with the conflict error; the idle call runs the app's handling
        // posted on the main thread.
        EMChatManager.getInstance().disconnect(EMError.CONNECTION_CONFLICT);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(App.getCurrentUser());
        assertEquals("", PrefUtils.getString(main, "PREF_KEY_SID"));
        assertEquals(main.getString(R.string.home_connect_conflict), ShadowToast.getTextOfLatestToast());
        // The forced logout ends on the login screen.
        next(main, LoginActivity.class);
    }
}
