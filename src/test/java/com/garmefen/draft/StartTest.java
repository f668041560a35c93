/*
 * Drives the launcher MainActivity under Robolectric and checks what a phone sees at start: the
 * settings the application reads, the feed's first page of 15 items, the template load, the
 * privacy dialog shown before the permission dialog, what a re-created launcher restores, and a
 * saved login coming back. Each test uses AppTest's helpers (launch, waitUntil, saveLogin) and
 * reads dialogs back through LoginAccountTest.find. The SharedPreferences file named Privacy
 * decides whether the privacy dialog appears, so the test clears it before any launch that must
 * ask.
 */
package com.garmefen.draft;

import static com.garmefen.draft.LoginAccountTest.find;
import static com.garmefen.draft.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.application.SmartApplication;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.fragment.dialog.PlatformProtocolDialog;
import com.garmefen.draft.fragment.dialog.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The start: the launcher shows Explore with the feed, asks for privacy and permissions, restores a saved login, loads the templates. */
public class StartTest extends AppTest {
    @Test
    public void applicationReadsTheSettings() {
        // Robolectric must have built the app's own Application subclass, with API and pay
        // requests both aimed at the same local port and the dev and Google flags off.
        assertEquals(SmartApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals("http://127.0.0.1:8931", ProcessConfig.env.API_DOMAIN);
        assertEquals("http://127.0.0.1:8931", ProcessConfig.env.PAY_DOMAIN);
        assertFalse(ProcessConfig.env.IsDev);
        assertFalse(ProcessConfig.env.GoogleVersion);
    }

    @Test
    public void launcherShowsTheFeedThenAsksForPrivacyAndPermissions() {
        SharedPreferences privacy = RuntimeEnvironment.getApplication().getSharedPreferences("Privacy", Context.MODE_PRIVATE);
        // commit writes synchronously, so the cleared file is in place before the launch reads it.
        // Without the clear, an agreement saved earlier would skip the privacy dialog.
        privacy.edit().clear().commit();
        MainActivity activity = launch();
        RecyclerView feed = activity.findViewById(R.id.waterfall_flow_explore);
        // Waiting on the item count rather than a fixed time keeps the test independent of how
        // fast the server answers.
        waitUntil("the feed's first page", () -> feed.getAdapter().getItemCount() == 15);
        waitUntil("the templates", () -> Global.templateDataset.isReady);
        // No login was saved in this test, so the account stays logged out.
        assertFalse(Global.account.isLogin());
        PrivacyDialog asked = find(activity, PrivacyDialog.class);
        // The privacy text is on screen and the permission text is not yet, so privacy is asked
        // first.
        assertTrue(screenText().contains("欢迎使用Draft！在使用前"));
        assertFalse(screenText().contains("权限申请"));

        // The privacy policy's link opens its page.
        TextView links = asked.requireView().findViewById(R.id.privacy_t);
        // The span is found by the offset of the bracketed title in the text. getSpans over [at,
        // at+1) returns the ClickableSpan covering its first character, and [0] expects exactly
        // one there.
        int at = links.getText().toString().indexOf("《隐私政策》");
        ((Spanned) links.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(links);
        // The click only posts the new dialog to the main looper, so the looper is idled before
        // find can see the PlatformProtocolDialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(find(activity, PlatformProtocolDialog.class).requireView().findViewById(R.id.content_text)).startsWith("隐私政策\n\n"));

        // Agreeing dismisses the privacy dialog, brings up the permission text and leaves the
        // activity running.
        asked.requireView().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(activity, PrivacyDialog.class));
        assertTrue(screenText().contains("权限申请"));
        assertFalse(activity.isFinishing());

        // Agreed once: a restart asks for the permissions alone.
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        MainActivity again = launch();
        assertNull(find(again, PrivacyDialog.class));
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        shown.removeAll(before);
        assertNotNull(shown.get(0).findViewById(R.id.tv_agree));

        // A fresh install that doesn't agree is closed.
        privacy.edit().clear().commit();
        MainActivity refused = launch();
        find(refused, PrivacyDialog.class).requireView().findViewById(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void reCreatedLauncherRestoresItsPagesAndOpensTheNoticeOnce() {
        // setup runs create, start and resume. The activity started right away is the notice page
        // the launcher opens.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(shadowOf(home.get()).getNextStartedActivity());
        // With no login saved, the mine tab shows its login_now page.
        view(home.get(), R.id.nav_bar_mine).performClick();
        waitUntil("the not-logged-in page", () -> home.get().findViewById(R.id.login_now) != null);
        // The fragment manager re-creates the pages it held; the launcher starts again on Explore.
        home.recreate();
        waitUntil("the feed again", () -> home.get().findViewById(R.id.waterfall_flow_explore) != null);
        // Nothing new is started after recreate, so the notice page opens once and not again on
        // re-creation.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void savedLoginIsRestoredAtStart() throws Exception {
        String phone = newPhone();
        // The login is stored before launch, and the launcher restores it asynchronously, hence
        // the wait.
        saveLogin(phone);
        launch();
        waitUntil("the restored login", () -> Global.account.isLogin());
        assertEquals(phone, Global.account.phone);
    }
}
