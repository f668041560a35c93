/*
 * Tests the station message dialog, the settings drawer and its theme switch, and the APK update
 * flow from the prompt through UpdateVersionService's download to the installer intent. Dialogs
 * appear only after main-looper tasks run. The helpers minePage, openDrawer, drawer, closeGift and
 * prompt therefore wrap each step in waits and looper idles. The theme test changes AppCompat's
 * process-wide default night mode, which dayAgain resets after every test. The update tests set
 * fields of Global.apkVersion directly.
 */
package com.garmefen.draft;

import static com.garmefen.draft.LoginAccountTest.find;
import static com.garmefen.draft.WalletTest.started;
import static com.garmefen.draft.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.AccountSettingActivity;
import com.garmefen.draft.activity.InternalBrowserActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.classes.StationMessageData;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.fragment.dialog.GainRewardsDialog;
import com.garmefen.draft.fragment.dialog.MineSettingDialog;
import com.garmefen.draft.fragment.dialog.PlatformProtocolDialog;
import com.garmefen.draft.fragment.dialog.StationMessageDialog;
import com.garmefen.draft.fragment.dialog.UpdateApkDialog;
import com.garmefen.draft.module.UpdateVersionModule;
import com.garmefen.draft.service.UpdateVersionService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.zip.ZipFile;

/** Station messages, the settings drawer and the APK update. */
public class SettingsUpdateTest extends AppTest {

    @After
    public void dayAgain() {
        // The default night mode is static AppCompat state; resetting it after each test keeps one
        // test's theme out of the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void bellShowsTheOfficialNoticesAndTheUsersMessages() throws Exception {
        saveLogin(newPhone());
        MainActivity main = minePage(launch());
        view(main, R.id.bell).performClick();
        // Idling the main looper lets the dialog show and start its loads.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = find(main, StationMessageDialog.class).requireView().findViewById(R.id.container);
        // Three notices to all and the new user's welcome message.
        waitUntil("both lists", () -> list.getAdapter().getItemCount() == 4);
        // The whole screen's text is read so both the sender line and a notice body can be
        // checked.
        String screen = screenText();
        assertTrue(screen, screen.contains("Draft官方\n"));
        assertTrue(screen, screen.contains("每日免费额度\n每天登录即可获得 10 D币的免费绘画额度。"));
        // The welcome message is the fourth item; scrolling to position 3 lays out its row before
        // the text is read again.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        screen = screenText();
        assertTrue(screen, screen.contains("欢迎来到 Draft\n新用户礼包：100 D币和 20 金币已到账。"));
        // The welcome message comes from the official account and goes to the user.
        StationMessageData data = new StationMessageData();
        // A separate StationMessageData loads the user's messages on its own, so the sender and
        // receiver can be checked on the data, not the views.
        data.loadInfoNotice();
        waitUntil("the user's message", () -> data.infoNotice.getList().size() == 1);
        assertEquals("Draft官方", data.infoNotice.getList().get(0).from.name);
        // The receiver is the account now logged in, as held by Global.account.
        assertEquals(Global.account.name, data.infoNotice.getList().get(0).to.name);
    }

    @Test
    public void drawerOpensProtocolFeedbackAndAccountSettings() throws Exception {
        saveLogin(newPhone());
        MainActivity main = minePage(launch());
        drawer(main, R.id.platform_protocol);
        // Choosing an entry closes the drawer before the protocol dialog shows.
        assertNull(find(main, MineSettingDialog.class));
        PlatformProtocolDialog protocol = find(main, PlatformProtocolDialog.class);
        assertTrue(text(protocol.requireView().findViewById(R.id.content_text)).startsWith("用户协议\n\n欢迎使用Draft"));
        protocol.requireView().findViewById(R.id.close).performClick();

        drawer(main, R.id.submit_feedback);
        // started, from WalletTest, returns the recorded intent for the given screen.
        Intent feedback = started(InternalBrowserActivity.class);
        assertEquals("提交反馈", feedback.getStringExtra("title"));
        assertEquals("https://wenjuan.feishu.cn/m/cfm?t=YOUR_FEEDBACK_FORM_ID_CN", feedback.getStringExtra("url"));

        drawer(main, R.id.account_setting);
        assertNotNull(started(AccountSettingActivity.class));
    }

    @Test
    public void themeSwitchRecreatesTheOpenScreens() throws Exception {
        saveLogin(newPhone());
        // The controller keeps a handle across recreation, so get() returns whichever MainActivity
        // is current.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Other screens still registered with AppCompat are dropped first, so the theme switch
        // recreates just this one.
        onlyScreen(main);
        closeGift(main);
        minePage(main);
        drawer(main, R.id.switch_theme);
        MainActivity night = controller.get();
        // A different instance shows the screen was recreated, not just restyled.
        assertTrue(night != main);
        // The night bits are masked out of uiMode, so other configuration bits do not affect the
        // comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // The new screen restores the login, and with it shows the first login's gift again.
        closeGift(night);
        minePage(night);
        // The drawer opened at night, where the shade is checked before switching back to day.
        View drawer = openDrawer(night);
        assertShade(true, view(night, R.id.top_view), drawer);
        drawer.findViewById(R.id.switch_theme).performClick();
        // Idling lets the recreation run, after which the controller holds the day screen.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity day = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, day.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        closeGift(day);
        minePage(day);
        assertShade(false, view(day, R.id.top_view), openDrawer(day));
    }

    /** The mine page's panel and the drawer are dark with light text at night, and the other way round by day. */
    private static void assertShade(boolean night, View page, View drawer) {
        for (View panel : new View[]{page, drawer}) {
            // A dark background has luminance under 0.2; for example white at 1.0 gives false, as
            // a day screen expects. Each panel's background must be a ColorDrawable for the cast
            // to work.
            assertEquals(night, Color.luminance(((ColorDrawable) panel.getBackground()).getColor()) < 0.2f);
        }
        // Text luminance over 0.6 counts as light, so at night the username must be light, and by
        // day it must not be.
        assertEquals(night, Color.luminance(((TextView) drawer.findViewById(R.id.username)).getCurrentTextColor()) > 0.6f);
    }

    @Test
    public void newerVersionIsDownloadedWithANotification() throws Exception {
        // Without a saved login the update prompt still appears after launch.
        MainActivity main = launch();
        UpdateApkDialog prompt = prompt(main);
        assertTrue(screenText().contains("发现新版本\n新版本已发布，是否立即更新？"));
        prompt.requireView().findViewById(R.id.update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已转入后台下载", ShadowToast.getTextOfLatestToast());
        // The prompt closes once the download has gone to the background.
        assertNull(find(main, UpdateApkDialog.class));

        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateVersionService.class.getName(), service.getComponent().getClassName());
        // Only create() is called on the service built from the recorded intent, and the download
        // notifications follow from that.
        Robolectric.buildService(UpdateVersionService.class, service).create();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be active, and it must carry the success id.
        waitUntil("the finished download", () -> notifications.getActiveNotifications().length == 1
                && notifications.getActiveNotifications()[0].getId() == UpdateVersionService.DOWNLOAD_SUC_ID);
        Notification done = notifications.getActiveNotifications()[0].getNotification();
        assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TITLE));

        // The downloaded file is saved under the cache directory and must open as a zip whose
        // README names the version.
        try (ZipFile apk = new ZipFile(new File(main.getCacheDir(), "latest_apk/draft-1.0.1.apk"))) {
            String readme = new String(apk.getInputStream(apk.getEntry("README.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(readme, readme.startsWith("Draft 1.0.1 "));
        }
        // The service's thread starts the installer just after the notification.
        Intent[] install = new Intent[1];
        // The assignment inside the lambda keeps the matched installer intent for the checks
        // below.
        waitUntil("the installer", () -> (install[0] = started(i -> Intent.ACTION_VIEW.equals(i.getAction()))) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is offered through the app's own content provider authority.
        assertEquals("com.garmefen.draft.apkProvider", install[0].getData().getAuthority());

        // A download the server answers with "not found" fails, and nothing is offered to install.
        Global.apkVersion.SERVICE_V_URL = Global.apkVersion.SERVICE_V_URL.replace("draft-1.0.1.apk", "draft-9.apk");
        Robolectric.buildService(UpdateVersionService.class, service).create();
        waitUntil("the failed download", () -> shadowOf(notifications).getNotification(UpdateVersionService.DOWNLOAD_FAIL_ID) != null);
        // Waits half a second after the failure so an installer start, if any, would have been
        // recorded.
        runFor(500);
        assertNull(started(i -> Intent.ACTION_VIEW.equals(i.getAction())));
    }

    @Test
    public void updateRules() {
        // A screen stopped before the server's answer comes: the prompt waits until it is back.
        ActivityController<AppCompatActivity> stopped = Robolectric.buildActivity(AppCompatActivity.class).setup().pause().stop();
        new UpdateVersionModule(stopped.get()).checkApkVersion();
        // Two seconds pass with no prompt while the screen is stopped.
        runFor(2000);
        assertNull(find(stopped.get(), UpdateApkDialog.class));
        // Starting and resuming the screen lets the held prompt show.
        stopped.start().resume();
        waitUntil("the update prompt", () -> find(stopped.get(), UpdateApkDialog.class) != null);

        // Notifications off: the code's own answer, and the way to the settings instead of the service.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = launch();
        prompt(main).requireView().findViewById(R.id.update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请开启通知权限，以便查看下载进度"));
        assertNotNull(started(i -> Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(i.getAction())));
        // No download service is started when notifications are off.
        assertNull(shadowOf(main).getNextStartedService());

        // Installed below the server's minimum: the prompt stays, and leaving it closes the app.
        Global.apkVersion.LOCAL_V_CODE = 0;
        MainActivity old = launch();
        UpdateApkDialog forced = prompt(old);
        // Below the minimum, tapping update leaves the prompt open.
        forced.requireView().findViewById(R.id.update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(old, UpdateApkDialog.class));
        forced.requireView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(old.isFinishing());

        // Installed at the server's version: no prompt.
        Global.apkVersion.LOCAL_V_CODE = 2;
        MainActivity current = launch();
        runFor(2000);
        assertNull(find(current, UpdateApkDialog.class));
    }

    /** Screens of earlier tests stay registered with AppCompat in this process; the phone has just this one. */
    private static void onlyScreen(MainActivity main) throws Exception {
        // Reflection reaches AppCompatDelegate's private static set of weak references to
        // delegates.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).removeIf(ref -> ((WeakReference<?>) ref).get() != main.getDelegate());
    }

    private static void closeGift(MainActivity main) {
        // The gift dialog shows after the login is restored; the looper is idled so its view is
        // ready before close is tapped.
        waitUntil("the new-user gift", () -> find(main, GainRewardsDialog.class) != null);
        shadowOf(Looper.getMainLooper()).idle();
        find(main, GainRewardsDialog.class).requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle after the tap lets the dismissal finish, so the dialog is gone.
        assertNull(find(main, GainRewardsDialog.class));
    }

    private static UpdateApkDialog prompt(MainActivity main) {
        // Waits for the prompt, then idles so its view exists before callers tap its buttons.
        waitUntil("the update prompt", () -> find(main, UpdateApkDialog.class) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return find(main, UpdateApkDialog.class);
    }

    /** The mine page of a restored login. */
    private static MainActivity minePage(MainActivity main) {
        waitUntil("the restored login", () -> Global.account.isLogin());
        view(main, R.id.nav_bar_mine).performClick();
        // The settings button being shown marks the mine page as ready.
        waitUntil("the mine page", () -> view(main, R.id.setting) != null && view(main, R.id.setting).isShown());
        return main;
    }

    /** Opens the drawer from the mine page's settings button. */
    private static View openDrawer(MainActivity main) {
        runFor(1100); // the settings button takes one tap a second
        view(main, R.id.setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(main, MineSettingDialog.class).requireView();
    }

    /** Opens the drawer and taps one of its entries. */
    private static void drawer(MainActivity main, int entry) {
        // Idling afterwards runs whatever the tapped entry shows or starts.
        openDrawer(main).findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
