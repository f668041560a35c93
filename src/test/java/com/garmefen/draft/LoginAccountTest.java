/*
 * Exercises the account flows against the test server through the real screens. They cover
 * phone-code login and its restore after a simulated restart, the login sheet's input checks and
 * the login-gated click, sheets that must survive activity recreation, renaming, logout and
 * closing the account. The static helpers find, waitFor, logInThrough and openAccountSetting walk
 * the fragment tree or drive a step, and other tests can share them. Login state is read from
 * Global.account, and sent codes are read from the server's log through server.lastCode.
 * openAccountSetting pauses the main activity and backToMineLoggedOut resumes it, so the second
 * assumes the first ran.
 */
package com.garmefen.draft;

import static com.garmefen.draft.DrawingTest.in;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garmefen.draft.activity.AccountSettingActivity;
import com.garmefen.draft.activity.ImageDetailActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.config.Env;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.ex.OnClickListener.NeedLoginClickListener;
import com.garmefen.draft.fragment.dialog.ApplyCloseAccountDialog;
import com.garmefen.draft.fragment.dialog.CheckUserInfoDialog;
import com.garmefen.draft.fragment.dialog.ConfirmCloseAccountDialog;
import com.garmefen.draft.fragment.dialog.ConfirmLogoutDialog;
import com.garmefen.draft.fragment.dialog.GainRewardsDialog;
import com.garmefen.draft.fragment.dialog.LoginDialog;
import com.garmefen.draft.fragment.dialog.MineSettingDialog;
import com.garmefen.draft.fragment.dialog.ModifyUsernameDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in by phone code, stay logged in, log out, rename, close the account. */
public class LoginAccountTest extends AppTest {

    /** The first fragment of the class in the activity's fragment tree, or null. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    /**
     * Depth-first search: a matching fragment wins before its children, and the child managers of
     * added fragments are the only ones searched, because an unattached fragment has no usable
     * child manager.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), cls);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** The dialog fragment of the class, once it is shown. */
    static <T extends DialogFragment> T waitFor(FragmentActivity activity, Class<T> cls) {
        // The fragment alone is not enough: its view must exist and its dialog must be showing,
        // since a dialog fragment can be added before its dialog is created.
        waitUntil(cls.getSimpleName(), () -> find(activity, cls) != null && find(activity, cls).getView() != null
                && find(activity, cls).getDialog() != null && find(activity, cls).getDialog().isShowing());
        return find(activity, cls);
    }

    /** Opens the login sheet from the Mine tab, as "login now" does. */
    private static LoginDialog openLogin(MainActivity activity) {
        view(activity, R.id.nav_bar_mine).performClick();
        // The login_now entry shows only when no one is logged in, so the wait also confirms the
        // logged-out state.
        waitUntil("the not-logged-in page", () -> activity.findViewById(R.id.login_now) != null
                && activity.findViewById(R.id.login_now).isShown());
        view(activity, R.id.login_now).performClick();
        return waitFor(activity, LoginDialog.class);
    }

    /** Types a new phone and the code the server sent it, agrees and logs in; returns the phone. */
    static String logInThrough(LoginDialog login) {
        String phone = newPhone();
        ((EditText) in(login, R.id.input_account)).setText(phone);
        in(login, R.id.btn_resend).performClick();
        // The code exists only once the send request has reached the server, so it is polled from
        // the server's log.
        waitUntil("the code in the server's log", () -> server.lastCode(phone) != null);
        ((EditText) in(login, R.id.input_code)).setText(server.lastCode(phone));
        // Tapping the agreement row ticks the agreement; without it the login is refused with a
        // toast, as the refusal test shows.
        in(login, R.id.means_agreed_container).performClick();
        in(login, R.id.btn_login).performClick();
        // Returns right after the tap without waiting for the login to finish; callers wait on
        // whatever the login brings up.
        return phone;
    }

    /** Account settings, from the Mine page's settings drawer; the Mine page goes to the back. */
    static AccountSettingActivity openAccountSetting(ActivityController<MainActivity> main) {
        MainActivity activity = main.get();
        view(activity, R.id.nav_bar_mine).performClick();
        waitUntil("the mine home page", () -> activity.findViewById(R.id.setting) != null
                && activity.findViewById(R.id.setting).isShown());
        view(activity, R.id.setting).performClick();
        in(waitFor(activity, MineSettingDialog.class), R.id.account_setting).performClick();
        // Robolectric records the started intent but does not start it, so the test checks the
        // target and builds the settings activity from that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountSettingActivity.class.getName(), started.getComponent().getClassName());
        // The Mine activity is paused as if the new activity had covered it; backToMineLoggedOut
        // resumes it.
        main.pause();
        return Robolectric.buildActivity(AccountSettingActivity.class, started).setup().get();
    }

    /** Back on the Mine page after the settings closed: it offers the login again. */
    private static void backToMineLoggedOut(ActivityController<MainActivity> main) {
        // Resuming lets the Mine page redraw for the logged-out state that the settings left
        // behind.
        main.resume();
        waitUntil("the not-logged-in page", () -> main.get().findViewById(R.id.login_now) != null
                && main.get().findViewById(R.id.login_now).isShown());
    }

    private static ActivityController<MainActivity> launchLoggedIn(String phone) throws Exception {
        // The login is saved before the activity is built, so MainActivity restores it at startup
        // instead of showing the login entry.
        saveLogin(phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the restored login", () -> Global.account.isLogin());
        return main;
    }

    @Test
    public void logInByPhoneCodeThenRestart() {
        MainActivity activity = launch();
        LoginDialog login = openLogin(activity);
        String phone = newPhone();
        ((EditText) in(login, R.id.input_account)).setText(phone);
        assertTrue(in(login, R.id.btn_resend).isEnabled());
        in(login, R.id.btn_resend).performClick();
        waitUntil("the code in the server's log", () -> server.lastCode(phone) != null);
        ((EditText) in(login, R.id.input_code)).setText(server.lastCode(phone));
        in(login, R.id.means_agreed_container).performClick();
        in(login, R.id.btn_login).performClick();
        waitUntil("the login", () -> Global.account.isLogin());
        waitUntil("the mine home page", () -> activity.findViewById(R.id.username) != null
                && ((TextView) activity.findViewById(R.id.username)).getText().length() > 0);
        assertEquals(phone, Global.account.phone);
        assertTrue(screenText().contains(Global.account.name));

        // A restart: the process state is gone, the saved login is not.
        freshProcessState();
        launch();
        waitUntil("the restored login", () -> Global.account.isLogin());
        assertEquals(phone, Global.account.phone);
    }

    @Test
    public void loginSheetRefusesBadInputThenRunsTheGatedTap() {
        MainActivity activity = launch();
        // A one-element array records which thread ran onLogin.
        Thread[] ranOn = new Thread[1];
        // With no login, the gated click opens the login sheet; onLogin should run only after the
        // login succeeds.
        new NeedLoginClickListener(activity) {
            @Override
            protected void onLogin() {
                ranOn[0] = Thread.currentThread();
            }

            @Override
            protected void onCancel() {
            }
        }.onClick(view(activity, R.id.ready_2_drawing));
        LoginDialog login = waitFor(activity, LoginDialog.class);
        EditText account = in(login, R.id.input_account), code = in(login, R.id.input_code);
        // Each bad number must keep the send button disabled: the first has ten digits, the second
        // has 1 as its second digit and the third starts with 2.
        for (String bad : new String[]{"1371234567", "11312345678", "23712345678"}) {
            account.setText(bad);
            assertFalse(bad, in(login, R.id.btn_resend).isEnabled());
        }
        String phone = newPhone();
        account.setText(phone);
        in(login, R.id.btn_resend).performClick();
        waitUntil("the code in the server's log", () -> server.lastCode(phone) != null);
        String right = server.lastCode(phone);
        // Five of the code's digits leave the login button disabled.
        code.setText(right.substring(0, 5));
        assertFalse(in(login, R.id.btn_login).isEnabled());

        code.setText(right);
        in(login, R.id.btn_login).performClick();
        // The toast is checked right after the tap with no wait, so the agreement check happens
        // before any request is sent.
        assertEquals(activity.getString(R.string.pls_agree_protocol_first), ShadowToast.getTextOfLatestToast());

        in(login, R.id.means_agreed_container).performClick();
        // Picks a six-digit code that is sure to differ from the real one.
        code.setText(right.equals("000000") ? "111111" : "000000");
        in(login, R.id.btn_login).performClick();
        waitUntil("the code error", () -> activity.getString(R.string.code_error).equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses the wrong code, and the app stays logged out.
        assertFalse(Global.account.isLogin());

        code.setText(right);
        in(login, R.id.btn_login).performClick();
        waitUntil("the gated tap", () -> ranOn[0] != null);
        // The gated action runs on the main thread after the login completes.
        assertEquals(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void loginAndRewardSheetsSurviveARotationAndTheEmailBuildTakesDottedAddresses() throws Exception {
        // On an image's page, where a star asks for the login.
        int id = FeedTest.api("POST", "/api/util/image/listCommunity", "{\"size\":1,\"current\":1}").getJSONObject("data")
                .getJSONArray("records").getJSONObject(0).getInt("id");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra(ImageDetailActivity.IMG_ID, id).putExtra(ImageDetailActivity.IMG_PROMPT, "猫");
        ActivityController<ImageDetailActivity> main = Robolectric.buildActivity(ImageDetailActivity.class, open).setup();
        waitUntil("the detail", () -> main.get().findViewById(R.id.more).isEnabled());
        main.get().findViewById(R.id.star_img).performClick();
        waitFor(main.get(), LoginDialog.class);
        // Recreation destroys and rebuilds the activity; the login sheet must come back from the
        // saved fragment state.
        main.recreate();
        logInThrough(waitFor(main.get(), LoginDialog.class));
        // A first login brings the rewards sheet.
        waitFor(main.get(), GainRewardsDialog.class);
        // The rewards sheet must also survive a recreation before it is confirmed.
        main.recreate();
        in(waitFor(main.get(), GainRewardsDialog.class), R.id.confirm).performClick();
        assertTrue(Global.account.isLogin());

        // The email build: an address with dots, a plus and a subdomain may ask for a code.
        Env env = ProcessConfig.env;
        // Rebuilds the environment with the same domains, locale and dev flag, changing only the
        // last argument, which turns on the email build named above.
        Env.instance(env.API_DOMAIN, env.PAY_DOMAIN, env.WEB_DOMAIN, env.LOCALE, env.IsDev, true);
        LoginDialog.newInstance().show(main.get().getSupportFragmentManager(), null);
        LoginDialog email = waitFor(main.get(), LoginDialog.class);
        ((EditText) in(email, R.id.input_account)).setText("ada.l+draft@mail.example.com");
        // The send button is enabled, so the address passes the email format check.
        assertTrue(in(email, R.id.btn_resend).isEnabled());
    }

    @Test
    public void renameThenLogOut() throws Exception {
        ActivityController<MainActivity> main = launchLoggedIn(newPhone());
        AccountSettingActivity settings = openAccountSetting(main);
        TextView username = view(settings, R.id.username);
        assertEquals(Global.account.name, username.getText().toString());

        view(settings, R.id.modify).performClick();
        ModifyUsernameDialog rename = waitFor(settings, ModifyUsernameDialog.class);
        EditText nickname = in(rename, R.id.input_nickname);
        nickname.setText("");
        // An empty name keeps confirm disabled.
        assertFalse(in(rename, R.id.confirm).isEnabled());
        // A name already taken makes the server refuse the rename, shown as the error toast.
        nickname.setText("云端画师"); // a seeded user's name
        in(rename, R.id.confirm).performClick();
        waitUntil("the refusal", () -> settings.getString(R.string.error_display).equals(ShadowToast.getTextOfLatestToast()));

        // The name is built from a fresh phone's digits, so it differs from the seeded name just
        // refused.
        String name = "画" + newPhone().substring(5);
        nickname.setText(name);
        runFor(1100); // the confirm button ignores a second tap within a second
        in(rename, R.id.confirm).performClick();
        waitUntil("the new name", () -> name.equals(username.getText().toString()));
        assertEquals(name, Global.account.name);

        view(settings, R.id.logout).performClick();
        ConfirmLogoutDialog logout = waitFor(settings, ConfirmLogoutDialog.class);
        in(logout, R.id.confirm).performClick();
        // Logout clears the global login, finishes the settings activity and removes the saved
        // token, all before the test waits for anything.
        assertFalse(Global.account.isLogin());
        assertTrue(settings.isFinishing());
        assertNull(settings.getSharedPreferences("Login", 0).getString("token", null));
        backToMineLoggedOut(main);
    }

    @Test
    public void closeAccountThroughThreeDialogs() throws Exception {
        String phone = newPhone();
        ActivityController<MainActivity> main = launchLoggedIn(phone);
        int id = Global.account.id;
        AccountSettingActivity settings = openAccountSetting(main);
        view(settings, R.id.check).performClick();
        CheckUserInfoDialog check = waitFor(settings, CheckUserInfoDialog.class);
        // The check dialog shows the account's phone.
        assertTrue(screenText().contains(phone));
        // Cancelling the check dialog moves on to the application dialog instead of ending the
        // flow.
        in(check, R.id.cancel).performClick();
        ApplyCloseAccountDialog apply = waitFor(settings, ApplyCloseAccountDialog.class);
        in(apply, R.id.confirm).performClick();
        ConfirmCloseAccountDialog confirm = waitFor(settings, ConfirmCloseAccountDialog.class);
        EditText phrase = in(confirm, R.id.edit_close);
        phrase.setText("确认");
        // Only the exact phrase from resources enables the final confirm; a different phrase
        // leaves it disabled.
        assertFalse(in(confirm, R.id.confirm).isEnabled());
        phrase.setText(settings.getString(R.string.confirm_close_account_need_input_t));
        assertTrue(in(confirm, R.id.confirm).isEnabled());
        in(confirm, R.id.confirm).performClick();
        waitUntil("the logout", () -> !Global.account.isLogin() && settings.isFinishing());
        // After closing, the server answers the old account id with code 403002.
        assertEquals(403002, MinePageTest.code("/api/util/user/getUserInfo?id=" + id));
        backToMineLoggedOut(main);
    }
}
