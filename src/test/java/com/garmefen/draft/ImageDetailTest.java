/*
 * Exercises ImageDetailActivity against the server. Tests log in a fresh phone number and open a
 * detail from the explore feed or straight from an intent. They then press its buttons and compare
 * the page with the image record fetched through api. Dialogs are found with FeedTest.dialog after
 * the looper idles, and started activities are read from the shadow rather than launched. One test
 * forces Global's drawing module busy and then replaces it. TeeStream copies standard output so a
 * test can wait for the server's log line while it still prints.
 */
package com.garmefen.draft;

import static com.garmefen.draft.FeedTest.api;
import static com.garmefen.draft.FeedTest.dialog;
import static com.garmefen.draft.FeedTest.openFromFeed;
import static com.garmefen.draft.FeedTest.publishedImageOfMine;
import static com.garmefen.draft.FeedTest.startedDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.ImageDetailActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.fragment.dialog.ConfirmDialog;
import com.garmefen.draft.fragment.dialog.DrawingInputDialog;
import com.garmefen.draft.fragment.dialog.LoginDialog;
import com.garmefen.draft.fragment.dialog.ReportImgDialog;
import com.garmefen.draft.fragment.dialog.ShareImageDetailDialog;
import com.garmefen.draft.fragment.dialog.UnfollowConfirmDialog;
import com.garmefen.draft.module.DrawingTaskProcessModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** The image detail page, on someone else's image and on one's own. */
public class ImageDetailTest extends AppTest {
    @Test
    public void starFollowSimilarShareAndReportOnSomeoneElsesImage() throws Exception {
        // A new phone number gives each run its own account.
        saveLogin(newPhone());
        MainActivity main = launch();
        waitUntil("the login", () -> Global.account.isLogin());
        RecyclerView feed = main.findViewById(R.id.waterfall_flow_explore);
        waitUntil("the feed", () -> feed.getAdapter().getItemCount() >= 15);
        // An image of the first page whose prompt other images share, so that it has similar ones.
        JSONArray page = api("POST", "/api/util/image/listCommunity", "{\"size\":15,\"current\":1}").getJSONObject("data").getJSONArray("records");
        int found = -1;
        // For each first-page image the server is asked how many community images match its prompt
        // as a search; the first with more than one match is kept, and found stays -1 if none has.
        for (int i = 0; i < page.length() && found < 0; i++) {
            String search = new JSONObject().put("search", page.getJSONObject(i).getString("keywordCn")).toString();
            if (api("POST", "/api/util/image/listCommunity", search).getJSONObject("data").getInt("total") > 1) found = page.getJSONObject(i).getInt("id");
        }
        // An effectively final copy, because the lambdas below capture the id.
        int id = found;
        ImageDetailActivity detail = openFromFeed(main, id);
        // Star counts are compared with this value rather than fixed numbers, since feed images
        // may already have stars.
        int stars = image(id).getInt("starCount");

        // Starring shows has_stared_img, toasts star_suc and adds one at the server; tapping
        // has_stared_img undoes it.
        detail.findViewById(R.id.star_img).performClick();
        waitUntil("the star", () -> detail.findViewById(R.id.has_stared_img).isShown());
        assertEquals(detail.getString(R.string.star_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(stars + 1, image(id).getInt("starCount"));
        assertTrue(image(id).getBoolean("isStar"));
        detail.findViewById(R.id.has_stared_img).performClick();
        waitUntil("the unstar", () -> detail.findViewById(R.id.star_img).isShown());
        assertEquals(stars, image(id).getInt("starCount"));

        detail.findViewById(R.id.follow).performClick();
        waitUntil("the follow", () -> detail.findViewById(R.id.following).isShown());
        assertEquals(1, image(id).getInt("followStatus"));
        // Unfollowing asks first: closing the question keeps the follow.
        detail.findViewById(R.id.following).performClick();
        // dialog() idles the looper before looking, so the question is shown by then, and after
        // cancel it finds none.
        dialog(detail, UnfollowConfirmDialog.class).getDialog().findViewById(R.id.cancel).performClick();
        assertNull(dialog(detail, UnfollowConfirmDialog.class));
        assertEquals(1, image(id).getInt("followStatus"));
        detail.findViewById(R.id.following).performClick();
        dialog(detail, UnfollowConfirmDialog.class).getDialog().findViewById(R.id.confirm).performClick();
        waitUntil("the unfollow", () -> detail.findViewById(R.id.follow).isShown());
        assertEquals(0, image(id).getInt("followStatus"));

        // Similar images follow the picture; one of them opens its own detail.
        RecyclerView list = detail.findViewById(R.id.img_detail_container);
        // Item 1 is the first entry after the picture; clicking it must start a detail for
        // another, positive id.
        waitUntil("similar images", () -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(1);
        // runFor lets the scroll lay out item 1, so its view holder exists for the click.
        runFor(100);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        int similar = shadowOf(detail).getNextStartedActivity().getIntExtra(ImageDetailActivity.IMG_ID, -1);
        assertTrue(similar != id && similar > 0);

        // more opens the share sheet, and copy_url puts the server address with explore?detail_id=
        // and the image id on the clipboard.
        detail.findViewById(R.id.more).performClick();
        dialog(detail, ShareImageDetailDialog.class).getDialog().findViewById(R.id.copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:8931/explore?detail_id=" + id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(detail.getString(R.string.copy_url_success), ShadowToast.getTextOfLatestToast());

        runFor(1100);
        detail.findViewById(R.id.share).performClick();
        dialog(detail, ShareImageDetailDialog.class).getDialog().findViewById(R.id.report).performClick();
        ReportImgDialog report = dialog(detail, ReportImgDialog.class);
        ((EditText) report.getDialog().findViewById(R.id.edit_reason)).setText("抄袭了别人的作品");
        // Standard output is teed into a buffer, so the server's report line can be awaited while
        // it still prints; autoflush and UTF-8 keep the Chinese reason whole in the buffer.
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new TeeStream(out, serverLog), true, StandardCharsets.UTF_8));
        try {
            report.getDialog().findViewById(R.id.confirm).performClick();
            // The toast shows before the report reaches the server, so the log line is awaited
            // separately.
            assertEquals(detail.getString(R.string.report_suc), ShadowToast.getTextOfLatestToast());
            waitUntil("the report at the server", () -> serverLog.toString(StandardCharsets.UTF_8).contains("[report] image " + id + ": 抄袭了别人的作品"));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void ownImageShowsItsStarCountRecallsPublishesAndDeletesAfterAsking() throws Exception {
        saveLogin(newPhone());
        // The image is drawn and published through the server before launch, so the feed loaded at
        // launch can contain it.
        int id = publishedImageOfMine("窗台上的多肉植物");
        MainActivity main = launch();
        waitUntil("the login", () -> Global.account.isLogin());
        RecyclerView feed = main.findViewById(R.id.waterfall_flow_explore);
        waitUntil("the feed", () -> feed.getAdapter().getItemCount() >= 15);
        ImageDetailActivity detail = openFromFeed(main, id);
        TextView count = detail.findViewById(R.id.star_count);
        // On one's own image the star is a count with no follow button, and each tap toggles it
        // between 0 and 1.
        assertTrue(detail.findViewById(R.id.mine_star_container).isShown());
        assertFalse(detail.findViewById(R.id.follow).isShown());
        assertEquals("0", count.getText().toString());
        detail.findViewById(R.id.mine_star_container).performClick();
        waitUntil("the star count", () -> count.getText().toString().equals("1"));
        assertEquals(1, image(id).getInt("starCount"));
        detail.findViewById(R.id.mine_star_container).performClick();
        waitUntil("the star count", () -> count.getText().toString().equals("0"));

        // Published: it can be recalled, and published again.
        detail.findViewById(R.id.recall).performClick();
        // State is 0 after the recall and 4 after publishing again, the same pending-review value
        // DrawingTest sees.
        waitUntil("the recall", () -> detail.findViewById(R.id.release).isShown());
        assertEquals(0, image(id).getInt("state"));
        detail.findViewById(R.id.release).performClick();
        waitUntil("the publishing", () -> detail.findViewById(R.id.check_pending).isShown());
        assertEquals(4, image(id).getInt("state"));

        // Deleting asks first: cancelling keeps the image.
        detail.findViewById(R.id.delete).performClick();
        // runFor gives a delete request time to arrive if one were sent; code 200000 shows the
        // image is still there.
        dialog(detail, ConfirmDialog.class).getDialog().findViewById(R.id.cancel).performClick();
        runFor(500);
        assertEquals(200000, api("GET", "/api/util/image/get?id=" + id, null).getInt("code"));
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.delete).performClick();
        dialog(detail, ConfirmDialog.class).getDialog().findViewById(R.id.confirm).performClick();
        // Confirming closes the page with RESULT_OK and the id as extra "id", and the server then
        // answers 300001 for that image.
        waitUntil("the page to close", detail::isFinishing);
        assertEquals(300001, api("GET", "/api/util/image/get?id=" + id, null).getInt("code"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(id, shadowOf(detail).getResultIntent().getIntExtra("id", -1));
    }

    @Test
    public void aRotationKeepsTheShareSheetAndClosesTheDeleteQuestion() throws Exception {
        saveLogin(newPhone());
        int id = publishedImageOfMine("雨后的石板路");
        launch();
        waitUntil("the login", () -> Global.account.isLogin());
        // The detail is built straight from an intent with the id and prompt, not opened from the
        // feed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra(ImageDetailActivity.IMG_ID, id).putExtra(ImageDetailActivity.IMG_PROMPT, "雨后的石板路");
        ActivityController<ImageDetailActivity> detail = Robolectric.buildActivity(ImageDetailActivity.class, open).setup();
        waitUntil("the detail", () -> detail.get().findViewById(R.id.more).isEnabled());
        detail.get().findViewById(R.id.more).performClick();
        // recreate() destroys the activity and builds a new one as a configuration change does, so
        // the share sheet found next belongs to the new instance.
        detail.recreate();
        dialog(detail.get(), ShareImageDetailDialog.class).getDialog().findViewById(R.id.copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:8931/explore?detail_id=" + id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The question's answer would reach no one after a rotation: it closes, and nothing is deleted.
        waitUntil("the detail", () -> detail.get().findViewById(R.id.more).isEnabled());
        // The new instance reloads the image, so the page is awaited again before the delete tap.
        detail.get().findViewById(R.id.delete).performClick();
        // The question is shown before the rotation and gone after it, and code 200000 shows no
        // delete was made.
        assertNotNull(dialog(detail.get(), ConfirmDialog.class));
        detail.recreate();
        assertNull(dialog(detail.get(), ConfirmDialog.class));
        assertEquals(200000, api("GET", "/api/util/image/get?id=" + id, null).getInt("code"));
    }

    @Test
    public void reprintAndUseTemplateCarryTheImagesSettings() throws Exception {
        saveLogin(newPhone());
        MainActivity main = launch();
        waitUntil("the templates", () -> Global.templateDataset.isReady);
        waitUntil("the feed", () -> ((RecyclerView) main.findViewById(R.id.waterfall_flow_explore)).getAdapter().getItemCount() >= 15);
        // One image of the feed's first page drawn with a template, one with an old style (id
        // below 100000, which maps to template 100000 + id).
        JSONObject template = null, oldStyle = null;
        JSONArray page = api("POST", "/api/util/image/listCommunity", "{\"size\":15,\"current\":1}").getJSONObject("data").getJSONArray("records");
        // Each record with styleId under 100000 overwrites oldStyle and each other record
        // overwrites template, so the last of each kind on the page is kept.
        for (int i = 0; i < page.length(); i++) {
            JSONObject record = page.getJSONObject(i);
            if (record.getInt("styleId") < 100000) oldStyle = record;
            else template = record;
        }
        ImageDetailActivity detail = openFromFeed(main, template.getInt("id"));
        detail.findViewById(R.id.use_template).performClick();
        DrawingInputDialog input = dialog(detail, DrawingInputDialog.class);
        assertEquals(template.getString("keywordCn"), ((TextView) input.getDialog().findViewById(R.id.keyword_input_textarea)).getText().toString());

        detail = openFromFeed(main, oldStyle.getInt("id"));
        detail.findViewById(R.id.reprint).performClick();
        Intent drawing = shadowOf(detail).getNextStartedActivity();
        assertEquals("android.intent.action.SINGLE_INSTANCE_DRAWING_OUTPUT", drawing.getAction());
        // Reprint sets the module's current config from the image: old style 5, for example, gives
        // base template 100005, isOldAPI true and incantationId 5.
        DrawingParamsConfig config = Global.drawingTaskProcessModule.getCurProcessConfig();
        assertEquals(oldStyle.getString("keywordCn"), config.keyword);
        assertEquals(100000 + oldStyle.getInt("styleId"), config.baseTemplate.id);
        assertTrue(config.isOldAPI);
        assertEquals(oldStyle.getInt("styleId"), config.incantationId);

        // While a task runs, a detail page opened meanwhile keeps both off once its image is in.
        Global.drawingTaskProcessModule.state = DrawingTaskProcessModule.EState.PENDING;
        // The module was forced to PENDING just above, so this detail opens while a task seems to
        // run, and both buttons are read once its image is in.
        ImageDetailActivity busy = openFromFeed(main, template.getInt("id"));
        boolean reprint = busy.findViewById(R.id.reprint).isEnabled(), useTemplate = busy.findViewById(R.id.use_template).isEnabled();
        // The module is replaced before asserting, so a failing assertion cannot leave the forced
        // state for later tests.
        Global.drawingTaskProcessModule = new DrawingTaskProcessModule();
        assertFalse(reprint);
        assertFalse(useTemplate);
    }

    @Test
    public void starWithoutLoginAsksForTheLoginAndThenStars() throws Exception {
        // No login is saved, so the star tap opens LoginDialog and leaves the count unchanged.
        MainActivity main = launch();
        RecyclerView feed = main.findViewById(R.id.waterfall_flow_explore);
        waitUntil("the feed", () -> feed.getAdapter().getItemCount() > 0);
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageDetailActivity detail = startedDetail(main);
        waitUntil("the detail", () -> detail.findViewById(R.id.more).isEnabled());
        int id = detail.getIntent().getIntExtra(ImageDetailActivity.IMG_ID, -1);
        int stars = image(id).getInt("starCount");
        detail.findViewById(R.id.star_img).performClick();
        LoginDialog login = dialog(detail, LoginDialog.class);
        assertNotNull(login);
        assertEquals(stars, image(id).getInt("starCount"));

        String phone = newPhone();
        ((EditText) login.getDialog().findViewById(R.id.input_account)).setText(phone);
        // btn_resend asks for a code, which the test reads from the server by phone number; the
        // agreement box is ticked before logging in.
        login.getDialog().findViewById(R.id.btn_resend).performClick();
        waitUntil("the code", () -> server.lastCode(phone) != null);
        ((EditText) login.getDialog().findViewById(R.id.input_code)).setText(server.lastCode(phone));
        login.getDialog().findViewById(R.id.means_agreed_container).performClick();
        login.getDialog().findViewById(R.id.btn_login).performClick();
        // After the login the earlier star is carried out with no further tap, adding one at the
        // server.
        waitUntil("the star after the login", () -> detail.findViewById(R.id.has_stared_img).isShown());
        assertEquals(stars + 1, image(id).getInt("starCount"));
    }

    /**
     * getJSONObject throws when the reply has no data object, unlike optJSONObject in
     * DrawingTest.call.
     */
    static JSONObject image(int id) throws Exception {
        return api("GET", "/api/util/image/get?id=" + id, null).getJSONObject("data");
    }

    /** Writes to both streams: the log stays visible while the test reads it. */
    static final class TeeStream extends java.io.OutputStream {
        /**
         * Each byte goes to a first, then to b; as used above, a is the console and b the buffer.
         */
        private final java.io.OutputStream a, b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }
    }
}
