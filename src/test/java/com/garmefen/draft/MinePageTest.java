/*
 * Tests the app's Mine tab against a local test server. Fixtures are built by calling the server's
 * HTTP routes directly: verification-code logins, drawings, publishing, stars and follows. A
 * MainActivity is then launched with the saved login, and its views are checked under Robolectric.
 * PeopleSearchTest imports the static helpers and reuses them. Each helper ends in call, which
 * asserts the reply's code before handing back its data field. Fixture calls come before openMine
 * so the page's first load already sees them, and waitDrawn blocks until the server lists the
 * expected number of drawings.
 */
package com.garmefen.draft;

import static com.garmefen.draft.DrawingTest.in;
import static com.garmefen.draft.LoginAccountTest.find;
import static com.garmefen.draft.LoginAccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.BatchManagementActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.activity.MineSearchActivity;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.fragment.PersonalHomePage.MineHomePage;
import com.garmefen.draft.fragment.dialog.ConfirmDialog;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The mine page (creations, released, stars and counts), batch management, the search box. */
public class MinePageTest extends AppTest {

    // ---------------------------------------------------------------- fixtures through the server

    /** A server call as the holder of the token; returns the reply's data. */
    static Object call(String method, String path, String token, String contentType, byte[] body) throws Exception {
        // Every request goes to the same local address, and path carries both the route and any
        // query string.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8931" + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends an anonymous request, as the two verification-code routes in token
        // need.
        if (token != null) c.setRequestProperty("Authorization-Token", token);
        // With a null body nothing is written and no Content-Type is set, which is how the GET
        // calls are made.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            // The try-with-resources closes the output stream, finishing the request body before
            // getInputStream reads the reply.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        // The reply is decoded as UTF-8 JSON; HttpURLConnection throws an IOException from
        // getInputStream on an HTTP error status, so such a reply fails the test before the code
        // check.
        JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // Any code other than 200000 fails the test, and the whole reply is the assertion message
        // so the server's answer shows in the failure.
        assertEquals(reply.toString(), 200000, reply.getInt("code"));
        // Returned untyped; callers cast it to the JSONObject they expect.
        return reply.get("data");
    }

    /** The code of a GET's reply, without a token. */
    static int code(String path) throws Exception {
        // Unlike call, this sends no token and asserts nothing, so a test can check a refusal code
        // itself.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8931" + path).openConnection();
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("code");
    }

    /**
     * The JSON text is sent as UTF-8 bytes with the application/json content type.
     */
    static Object post(String path, String token, String json) throws Exception {
        return call("POST", path, token, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The token that saveLogin kept for the app. */
    static String savedToken() {
        // Reads the "Login" preferences in private mode (0) and gives null when no token has been
        // saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).getString("token", null);
    }

    /** A token of another user, logged in through the server. */
    static String token(String phone) throws Exception {
        // Asking for a code makes the test server generate one, which lastCode exposes; logging in
        // with it returns the token inside the reply's data.
        post("/api/auth/post/verifyCode", null, "{\"receiver\":\"" + phone + "\"}");
        return ((JSONObject) post("/api/auth/login/verifyCode", null,
                "{\"receiver\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\"}")).getString("token");
    }

    /** A multipart form, as the app sends its drawings and renames. */
    static Object form(String path, String token, String... fields) throws Exception {
        String b = "draftfixture";
        StringBuilder body = new StringBuilder();
        // fields are name/value pairs taken two at a time; for example "name", "u123" becomes one
        // part named name holding u123, and an odd count would throw on fields[k + 1].
        for (int k = 0; k < fields.length; k += 2) {
            body.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(fields[k])
                    .append("\"\r\n\r\n").append(fields[k + 1]).append("\r\n");
        }
        // The boundary followed by "--" closes the multipart body.
        body.append("--").append(b).append("--\r\n");
        return call("POST", path, token, "multipart/form-data; boundary=" + b, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An image drawn through the server's drawing route (the gold-coin template); its id. Prompts
     * of images that get published carry a seeded phrase, so that the feed's newest image, which
     * other tests open, still has similar images.
     */
    static int draw(String token, String prompt) throws Exception {
        // Always draws with the same template at 512 by 512 pixels and returns the new image's id
        // from the reply's data.
        return ((JSONObject) form("/api/util/aiDraw/createByTemplate", token, "templateId", "100006",
                "keyword", prompt, "width", "512", "height", "512")).getInt("id");
    }

    /**
     * Only the list's total is read, so the page size in json does not limit the count.
     */
    static int total(String path, String token, String json) throws Exception {
        return ((JSONObject) post(path, token, json)).getInt("total");
    }

    static void waitDrawn(String token, int count) {
        // Drawings are listed some time after the draw call returns, so this polls listMine until
        // its total equals count exactly.
        waitUntil("the drawings", () -> {
            try {
                return total("/api/util/image/listMine", token, "{\"size\":15,\"current\":1}") == count;
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so HTTP failures are rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        });
    }

    /** The Mine tab of a launch with the saved login. */
    static MainActivity openMine() {
        MainActivity activity = launch();
        // The tap on the Mine tab waits until Global.account reports the restored login.
        waitUntil("the restored login", () -> Global.account.isLogin());
        view(activity, R.id.nav_bar_mine).performClick();
        // Returns only once the grid container is in the view tree, so callers can look it up at
        // once.
        waitUntil("the mine home page", () -> activity.findViewById(R.id.mine_home_page_container) != null);
        return activity;
    }

    // ---------------------------------------------------------------- tests

    @Test
    public void minePageListsCreationsReleasedAndStarsWithCounts() throws Exception {
        // A new phone number gives a fresh account, so counts left by earlier tests do not mix in.
        String phone = newPhone();
        saveLogin(phone);
        String token = savedToken();
        int first = draw(token, "湖面上的月亮，满天繁星");
        draw(token, "山谷里的风车");
        draw(token, "窗台上的猫");
        // A second account draws the image that will be starred and then recalled.
        String other = token(newPhone());
        int recalled = draw(other, "被撤回的画");
        // Publishing and starring need the drawings to exist, so both accounts' totals are awaited
        // first.
        waitDrawn(token, 3);
        waitDrawn(other, 1);
        // Only this one image is published, which is why the released tab later shows one item.
        call("GET", "/api/util/image/publish?id=" + first + "&status=0", token, null, null);
        // Two stars by fixed id plus the recalled image's star below make the three items the
        // stars tab expects.
        call("GET", "/api/util/image/star?id=1001", token, null, null);
        call("GET", "/api/util/image/star?id=1002", token, null, null);
        call("GET", "/api/util/user/follow?id=1&status=1", token, null, null);
        // A starred image that its creator then recalls: no longer visible to the others.
        call("GET", "/api/util/image/publish?id=" + recalled + "&status=0", other, null, null);
        // The order matters: the image is published, starred while still visible, then recalled,
        // so the star outlives the image's visibility.
        call("GET", "/api/util/image/star?id=" + recalled, token, null, null);
        call("GET", "/api/util/image/publish?id=" + recalled + "&revoke=true", other, null, null);
        // The own id from loginInfo lets the second account follow this user, giving the fan count
        // of 1.
        int me = ((JSONObject) post("/api/auth/loginInfo", token, "")).getInt("id");
        call("GET", "/api/util/user/follow?id=" + me + "&status=1", other, null, null);

        MainActivity activity = openMine();
        RecyclerView grid = view(activity, R.id.mine_home_page_container);
        // Only the three drawings of this account count as creations; the recalled image belongs
        // to the other account.
        waitUntil("my creations", () -> grid.getAdapter().getItemCount() == 3);
        waitUntil("the counts", () -> "3".equals(((TextView) view(activity, R.id.be_liked)).getText().toString())
                && "1".equals(((TextView) view(activity, R.id.follow)).getText().toString()));
        assertEquals("1", ((TextView) view(activity, R.id.fans)).getText().toString());
        // A new fan shows on the next refresh of the base info.
        call("GET", "/api/util/user/follow?id=" + me + "&status=1", token(newPhone()), null, null);
        find(activity, MineHomePage.class).initBaseInfo();
        waitUntil("the new fan", () -> "2".equals(((TextView) view(activity, R.id.fans)).getText().toString()));

        TabLayout tabs = view(activity, R.id.creation_tabs);
        // Tab 1 is the released list and tab 2 the stars, both shown in the same grid.
        tabs.getTabAt(1).select();
        waitUntil("the released", () -> grid.getAdapter().getItemCount() == 1);
        tabs.getTabAt(2).select();
        waitUntil("the stars", () -> grid.getAdapter().getItemCount() == 3);
        // The recalled one shows its overlay, whose button unstars it.
        View[] gone = new View[1];
        waitUntil("the recalled star laid out", () -> {
            // Only laid-out children are scanned; the last one whose recall view is shown is kept.
            for (int k = 0; k < grid.getChildCount(); k++) {
                View recall = grid.getChildAt(k).findViewById(R.id.recall);
                if (recall.isShown()) gone[0] = recall;
            }
            return gone[0] != null;
        });
        // Tapping the recall overlay's button unstars the image, which the grid count of 2 and the
        // server's listStar total both confirm.
        gone[0].performClick();
        waitUntil("the unstarred", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, total("/api/util/image/listStar", token, "{\"size\":15,\"current\":1}"));
        // Going back to the creations tab reloads the grid with all three drawings.
        tabs.getTabAt(0).select();
        waitUntil("my creations again", () -> grid.getAdapter().getItemCount() == 3);

        // The mine search box: its clear icon shows only while it holds text.
        view(activity, R.id.search).performClick();
        // Robolectric records the started intent instead of launching it, so the search screen is
        // built from that intent by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineSearchActivity.class.getName(), started.getComponent().getClassName());
        MineSearchActivity search = Robolectric.buildActivity(MineSearchActivity.class, started).setup().get();
        EditText box = view(search, R.id.search_edit_text);
        View clear = view(search, R.id.clear_image_view);
        // The clear icon starts hidden, appears once the box has text, and hides again after it
        // empties the box.
        assertFalse(clear.isShown());
        box.setText("猫");
        assertTrue(clear.isShown());
        clear.performClick();
        assertEquals("", box.getText().toString());
        assertFalse(clear.isShown());
    }

    @Test
    public void batchManagementDeletesTheImagesLeftInTheBatch() throws Exception {
        String phone = newPhone();
        saveLogin(phone);
        String token = savedToken();
        // Three drawings give three images to manage.
        for (String p : new String[]{"灯塔", "森林", "雪山"}) draw(token, p);
        waitDrawn(token, 3);

        MainActivity activity = openMine();
        RecyclerView grid = view(activity, R.id.mine_home_page_container);
        waitUntil("my creations", () -> grid.getAdapter().getItemCount() == 3);
        view(activity, R.id.batch_management).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchManagementActivity.class.getName(), started.getComponent().getClassName());
        BatchManagementActivity batch = Robolectric.buildActivity(BatchManagementActivity.class, started).setup().get();
        TextView selected = view(batch, R.id.selected_text);
        RecyclerView images = view(batch, R.id.batch_management_container);
        // All three images start in the batch, so the counter reads 3 before any tap.
        assertEquals("3", selected.getText().toString());

        // The first image is taken out of the batch; the other two are deleted.
        waitUntil("the batch laid out", () -> images.getChildCount() > 0);
        // Tapping the first row's selection button takes that image out of the batch.
        images.getChildAt(0).findViewById(R.id.selection_button).performClick();
        waitUntil("two in the batch", () -> "2".equals(selected.getText().toString()));
        // The delete icon asks through a ConfirmDialog; only after confirming are the two
        // remaining images deleted, leaving the counter at 0 and one image on the server.
        view(batch, R.id.delete_icon).performClick();
        ConfirmDialog confirm = waitFor(batch, ConfirmDialog.class);
        in(confirm, R.id.confirm).performClick();
        waitUntil("the deletion", () -> "0".equals(selected.getText().toString()));
        assertEquals(1, total("/api/util/image/listMine", token, "{\"size\":15,\"current\":1}"));
    }
}
