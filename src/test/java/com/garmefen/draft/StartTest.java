package com.garmefen.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.application.SmartApplication;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.ProcessConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher shows Explore with the feed, restores a saved login, loads the templates. */
public class StartTest extends AppTest {
    @Test
    public void applicationReadsTheSettings() {
        assertEquals(SmartApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals("http://127.0.0.1:8931", ProcessConfig.env.API_DOMAIN);
        assertEquals("http://127.0.0.1:8931", ProcessConfig.env.PAY_DOMAIN);
        assertFalse(ProcessConfig.env.IsDev);
        assertFalse(ProcessConfig.env.GoogleVersion);
    }

    @Test
    public void launcherShowsTheFeedAndAsksForPermissions() {
        MainActivity activity = launch();
        RecyclerView feed = activity.findViewById(R.id.waterfall_flow_explore);
        waitUntil("the feed's first page", () -> feed.getAdapter().getItemCount() == 15);
        waitUntil("the templates", () -> Global.templateDataset.isReady);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screenText().contains("权限申请"));
        assertFalse(Global.account.isLogin());
    }

    @Test
    public void savedLoginIsRestoredAtStart() throws Exception {
        String phone = newPhone();
        saveLogin(phone);
        launch();
        waitUntil("the restored login", () -> Global.account.isLogin());
        assertEquals(phone, Global.account.phone);
    }
}
