package com.garmefen.draft;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.classes.Account;
import com.garmefen.draft.classes.ModelTemplateDataset;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.stub.DraftServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Runs the app against the server stand-in on the port res/values names: the main looper's
 * clock follows real time while a test waits for the network.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server per test class, shared by all of its tests.
     */
    protected static DraftServer server;

    /** Up before the test's application starts and asks for the templates, as in the start. */
    @BeforeClass
    public static void startServer() {
        // The port must match both the one the app is configured for and the one post uses.
        server = DraftServer.start(8931);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcessState() {
        // Global state outlives a test in the same JVM, so each test starts logged out.
        Global.account = new Account();
        DraftAPI.clearAccountToken();
        // The user has agreed to the privacy policy before; StartTest starts without it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Privacy", Context.MODE_PRIVATE).edit()
                .putBoolean("agreed", true).commit();
    }

    @After
    public void resetTemplates() {
        // Otherwise the templates loaded by one test would be seen by the next.
        Global.templateDataset = new ModelTemplateDataset();
    }

    /** Idles the main looper, advancing its clock as real time passes, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Gives up after 20 s of real time.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock so delayed posts run. The sleep lets the network threads
            // make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app run for the given time, as on a phone left alone. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // This runs through waitUntil, so millis must stay under its 20 s limit or the test fails.
        waitUntil("nothing", () -> System.currentTimeMillis() >= end);
    }

    protected static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static String newPhone() {
        // Eleven digits, e.g. 13700000042. The number is random so that runs against one server
        // get fresh users.
        return "137" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    /** Logs in through the server as a user would, and saves the token where LoginModule keeps it. */
    protected static void saveLogin(String phone) throws Exception {
        // Requests a code first so that server.lastCode has one for this phone.
        post("/api/auth/post/verifyCode", "{\"receiver\":\"" + phone + "\"}");
        JSONObject data = new JSONObject(post("/api/auth/login/verifyCode",
                "{\"receiver\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\"}")).getJSONObject("data");
        // commit writes synchronously, so the token is in place before launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putString("headerName", data.getString("headerName"))
                .putString("token", data.getString("token")).commit();
    }

    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8931" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The text of every shown view in every window, the activity's and the dialogs'. */
    protected static String screenText() {
        StringBuilder text = new StringBuilder();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) collectText(root, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
