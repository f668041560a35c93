package com.garmefen.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmefen.draft.activity.ImageDetailActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.classes.waterfallFlow.PagingData.GeneralImagePagingData;
import com.garmefen.draft.ex.Callback.DraftNetAPICallback;
import com.garmefen.draft.stub.DraftServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Explore's community feed pages, loads more, refreshes, and a tile opens its detail. */
public class FeedTest extends AppTest {
    @Test
    public void feedPagesLoadsMoreRefreshesAndOpensATile() throws Exception {
        // Only total is read, so the page size of 100 changes nothing.
        int total = api("POST", "/api/util/image/listCommunity", "{\"size\":100,\"current\":1}").getJSONObject("data").getInt("total");
        MainActivity main = launch();
        RecyclerView feed = main.findViewById(R.id.waterfall_flow_explore);
        // Pages hold 15 items: one page is 15, two pages are 30.
        waitUntil("the first page", () -> feed.getAdapter().getItemCount() == 15);
        scrollToEnd(feed);
        waitUntil("the second page", () -> feed.getAdapter().getItemCount() == 30);
        // At most five more pages load, so totals up to 30 + 5 × 15 = 105 are reached.
        for (int more = 0; more < 5 && feed.getAdapter().getItemCount() < total; more++) {
            scrollToEnd(feed);
            runFor(1500);
        }
        assertEquals(total, feed.getAdapter().getItemCount());
        // A page shorter than the page size ends the list: the bottom asks for nothing more.
        scrollToEnd(feed);
        runFor(1500);
        assertEquals(total, feed.getAdapter().getItemCount());

        // A pull refreshes only from the top of the list.
        feed.smoothScrollToPosition(0);
        runFor(1000);
        SwipeRefreshLayout srl = main.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(srl);
        // A refresh starts over at one page of 15.
        waitUntil("the first page again", () -> feed.getAdapter().getItemCount() == 15 && !srl.isRefreshing());

        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageDetailActivity detail = startedDetail(main);
        int id = detail.getIntent().getIntExtra(ImageDetailActivity.IMG_ID, -1);
        JSONObject image = api("GET", "/api/util/image/get?id=" + id, null).getJSONObject("data");
        waitUntil("the detail", () -> detail.findViewById(R.id.more).isEnabled());
        assertEquals(image.getString("createName"), ((TextView) detail.findViewById(R.id.creator_name)).getText().toString());
        waitUntil("the picture", () -> ((ImageView) detail.findViewById(R.id.detail_image)).getDrawable() != null);
        assertEquals(image.getString("keywordCn"), detail.getIntent().getStringExtra(ImageDetailActivity.IMG_PROMPT));
    }

    /** A reply that was on its way when the list was refreshed touches neither the new page nor the next ones. */
    @Test
    public void aReplyFromBeforeARefreshLeavesTheNewCycleAlone() throws Exception {
        List<DraftNetAPICallback> asked = new ArrayList<>();
        // Keeps each request's callback instead of asking the server, so asked.get(i) is the i-th
        // request.
        GeneralImagePagingData pages = new GeneralImagePagingData(Robolectric.buildActivity(Activity.class).get()) {
            @Override
            protected void callApi(UUID curUuid) {
                asked.add(requireCallback(curUuid));
            }
            @Override
            public void onLoadOne() {}
            @Override
            public void onComplete() {}
        };
        pages.load();
        pages.reset();
        // asked.get(0) belongs to the cycle the reset ended, and asked.get(1) to the new first
        // page.
        pages.load();
        // The old first page arrives while the new one is loading: no second request for it.
        asked.get(0).onSuccess(new JSONObject("{\"records\":[],\"size\":15,\"current\":1}"));
        pages.load();
        assertEquals(2, asked.size());
        // Errors of a refreshed-away cycle neither end the next one nor reopen its loading page.
        pages.reset();
        // After this reset asked.get(1) is stale too. Its error must not end the new cycle, whose
        // first load still asks.
        asked.get(1).onResultError(400000, null);
        pages.load();
        assertEquals(3, asked.size());
        // The new cycle's third request is still out, so a stale server error must not let load
        // ask again.
        asked.get(1).onServerError(500);
        pages.load();
        assertEquals(3, asked.size());
    }

    // ------------------------------------------------------------ helpers of the feed and detail tests

    /** Flings the list to its last item and lets it settle, as a user's swipe does. */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Gives the smooth scroll time to run before the idle state is checked.
        runFor(800);
        waitUntil("the list to settle", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Drags the list down from its top, as a finger does. Robolectric runs the spinner's animation
     * but, drawing no frames, never tells the spinner view it ended: that is done here.
     */
    static void pullToRefresh(SwipeRefreshLayout srl) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Ten moves of 40 px, 20 ms apart, drag the list 400 px down from y = 100.
        float x = srl.getWidth() / 2f, y = 100;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 400, 0));
        assertTrue(srl.isRefreshing());
        runFor(300);
        // onAnimationEnd is not public, so reflection reaches it. Only the spinner's
        // CircleImageView gets the call.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < srl.getChildCount(); i++) {
            View child = srl.getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) end.invoke(child);
        }
    }

    /** The image detail page that a tap started, started as the phone would. */
    static ImageDetailActivity startedDetail(FragmentActivity from) {
        Intent next;
        do {
            // Skips started activities other than the image detail, and stops at null when none is
            // left.
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !ImageDetailActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("no image detail was started", next);
        return Robolectric.buildActivity(ImageDetailActivity.class, next).setup().get();
    }

    /** Taps the feed's tiles until one opens the given image, and opens its detail. */
    static ImageDetailActivity openFromFeed(MainActivity main, int imageId) {
        RecyclerView feed = main.findViewById(R.id.waterfall_flow_explore);
        for (int pos = 0; pos < feed.getAdapter().getItemCount(); pos++) {
            feed.scrollToPosition(pos);
            // Lays the tile out so that its view holder exists.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder tile = feed.findViewHolderForAdapterPosition(pos);
            tile.itemView.performClick();
            // Peeked, not taken, so startedDetail still finds it. A wrong tile's starts are
            // drained after the if, so the next peek sees only the next tile's start.
            Intent next = shadowOf(main).peekNextStartedActivity();
            if (next != null && next.getIntExtra(ImageDetailActivity.IMG_ID, -1) == imageId) {
                ImageDetailActivity detail = startedDetail(main);
                waitUntil("the detail of " + imageId, () -> detail.findViewById(R.id.more).isEnabled());
                return detail;
            }
            while (shadowOf(main).getNextStartedActivity() != null) ;
        }
        throw new AssertionError("no tile of image " + imageId);
    }

    /** The shown dialog fragment of that class, once the pending transactions ran. */
    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> cls) {
        // Runs pending transactions so a just-shown dialog is found. Returns null when none is
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (T) f;
        }
        return null;
    }

    /** Asks the server stand-in directly, with the saved login if there is one. */
    static JSONObject api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8931" + path).openConnection();
        c.setRequestMethod(method);
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        // Without a saved token, the request goes out without the header.
        if (token != null) c.setRequestProperty(DraftServer.HEADER, token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status makes getInputStream throw instead of returning the body.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Draws an image as the logged-in user through the server, and publishes it; returns its id. */
    static int publishedImageOfMine(String prompt) throws Exception {
        int id = api("POST", "/api/util/aiDraw/createByTemplate", "{\"templateId\":100001,\"keyword\":\"" + prompt
                + "\",\"width\":512,\"height\":768}").getJSONObject("data").getInt("id");
        // publish answers 200000 only once the drawing is done, so it is asked again until then.
        waitUntil("the drawing", () -> {
            try {
                return api("GET", "/api/util/image/publish?id=" + id + "&status=0", null).getInt("code") == 200000;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return id;
    }
}
