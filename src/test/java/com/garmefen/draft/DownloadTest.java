/*
 * End-to-end tests of the detail page's download sheet against the test server from AppTest. Each
 * test logs in a fresh phone number, launches the main activity, opens an image and taps a sheet
 * option. download registers output streams on Robolectric's content resolver, so album collects
 * the PNG bytes the app writes. Results are checked through the server's API, using the image's
 * download count and the wallet amount.
 */
package com.garmefen.draft;

import static com.garmefen.draft.FeedTest.api;
import static com.garmefen.draft.FeedTest.dialog;
import static com.garmefen.draft.FeedTest.openFromFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.ImageDetailActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.fragment.dialog.DownloadImgDialog;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Downloading an image from its detail page, 2x free and 4x HD paid. */
public class DownloadTest extends AppTest {
    /** What the app wrote to the album, one stream per saved picture. */
    private final List<ByteArrayOutputStream> album = new ArrayList<>();

    @Test
    public void download2xSavesThePictureToTheAlbum() throws Exception {
        saveLogin(newPhone());
        MainActivity main = launch();
        waitUntil("the login", () -> Global.account.isLogin());
        // Fifteen items make one full feed page, the same page that firstPage reads.
        waitUntil("the feed", () -> ((RecyclerView) main.findViewById(R.id.waterfall_flow_explore)).getAdapter().getItemCount() >= 15);
        int id = firstPage().get(0);
        // The count and the balance are read before the download, so the checks compare changes.
        int downloads = api("GET", "/api/util/image/get?id=" + id, null).getJSONObject("data").getInt("downloadCount");
        int balance = wallet();

        ImageDetailActivity detail = openFromFeed(main, id);
        download(detail, R.id.download_default_img);
        // The save-to-album toast marks that the save has finished.
        waitUntil("the saved picture", () -> detail.getString(R.string.save_2_album).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(detail, DownloadImgDialog.class));
        assertEquals(1, album.size());
        // The free option saves at twice the width that the detail page reports as the original.
        assertEquals(2 * detail.originWidth, saved(0).getWidth());
        // One more download is counted, and nothing is charged.
        assertEquals(downloads + 1, api("GET", "/api/util/image/get?id=" + id, null).getJSONObject("data").getInt("downloadCount"));
        assertEquals(balance, wallet());
    }

    /**
     * Pays for one HD download, then drains the wallet through the API so that the next HD tap
     * finds too little money.
     */
    @Test
    public void download4xIsPaidAndWithTheBalanceTooLowShowsTheRecharge() throws Exception {
        saveLogin(newPhone());
        MainActivity main = launch();
        waitUntil("the login", () -> Global.account.isLogin());
        waitUntil("the feed", () -> ((RecyclerView) main.findViewById(R.id.waterfall_flow_explore)).getAdapter().getItemCount() >= 15);
        List<Integer> others = firstPage();
        int balance = wallet();

        ImageDetailActivity detail = openFromFeed(main, others.get(0));
        download(detail, R.id.download_hd_img);
        waitUntil("the saved HD picture", () -> detail.getString(R.string.save_2_album).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved(0).getWidth() > detail.originWidth);
        // An HD download takes 10 from the wallet.
        assertEquals(balance - 10, wallet());

        // The rest of the balance goes on 4x downloads of other images, as the app pays them.
        for (int k = 2; wallet() >= 10; k++) {
            // k starts at 2 because ids 0 and 1 are opened in the UI. Each pass asks for a 4x
            // download task and pays for it; a balance of 25 would pay twice and leave 5.
            JSONObject task = api("GET", "/api/util/image/download/4xhd?id=" + others.get(k), null).getJSONArray("data").getJSONObject(0);
            api("POST", "/api/util/image/downloadPay", "{\"downloadTaskIds\":[" + task.getInt("downloadTaskId") + "],\"imageIds\":[" + others.get(k) + "]}");
        }
        int left = wallet();
        ImageDetailActivity next = openFromFeed(main, others.get(1));
        download(next, R.id.download_hd_img);
        // With less than 10 left, the sheet closes and the recharge dialog opens. Nothing is
        // charged, and nothing is saved beyond the first picture.
        waitUntil("the recharge dialog", () -> dialog(next, RechargeDialog.class) != null);
        assertEquals("D币余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(next, DownloadImgDialog.class));
        assertEquals(left, wallet());
        assertEquals(1, album.size());
    }

    /**
     * Recreating the activity, as a rotation does, must leave no download sheet showing.
     */
    @Test
    public void aRotationClosesTheDownloadSheet() throws Exception {
        saveLogin(newPhone());
        launch();
        waitUntil("the login", () -> Global.account.isLogin());
        // Opens the detail straight from an intent rather than from the feed, with an arbitrary
        // prompt.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra(ImageDetailActivity.IMG_ID, firstPage().get(0)).putExtra(ImageDetailActivity.IMG_PROMPT, "猫");
        ActivityController<ImageDetailActivity> detail = Robolectric.buildActivity(ImageDetailActivity.class, open).setup();
        // The test takes the more button becoming enabled as the sign that the detail has loaded.
        waitUntil("the detail", () -> detail.get().findViewById(R.id.more).isEnabled());
        detail.get().findViewById(R.id.download_img).performClick();
        assertNotNull(dialog(detail.get(), DownloadImgDialog.class));
        detail.recreate();
        assertNull(dialog(detail.get(), DownloadImgDialog.class));
    }

    /** Taps download on the detail page and then the given option of the download sheet. */
    private void download(ImageDetailActivity detail, int option) {
        // Suppliers for the row URIs ending in 1 to 3 catch the app's first saves; each stream
        // that is opened is appended to album in order.
        for (int k = 1; k <= 3; k++) {
            shadowOf(detail.getContentResolver()).registerOutputStreamSupplier(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + k), () -> {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        album.add(out);
                        return out;
                    });
        }
        detail.findViewById(R.id.download_img).performClick();
        DownloadImgDialog sheet = dialog(detail, DownloadImgDialog.class);
        assertNotNull(sheet);
        sheet.getDialog().findViewById(option).performClick();
    }

    /**
     * Decodes the PNG bytes of the given save back into a bitmap for the size checks.
     */
    private Bitmap saved(int index) {
        byte[] png = album.get(index).toByteArray();
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** The images of the feed's first page, newest first. */
    private static List<Integer> firstPage() throws Exception {
        // Reads the first 15 community images straight from the server.
        JSONArray page = api("POST", "/api/util/image/listCommunity", "{\"size\":15,\"current\":1}").getJSONObject("data").getJSONArray("records");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < page.length(); i++) {
            ids.add(page.getJSONObject(i).getInt("id"));
        }
        return ids;
    }

    /**
     * The wallet's amount as the server reports it.
     */
    private static int wallet() throws Exception {
        return api("GET", "/api/wallet/get", null).getJSONObject("data").getInt("amount");
    }
}
