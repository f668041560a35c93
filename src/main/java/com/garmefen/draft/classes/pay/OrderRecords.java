/*
 * Loads the user's order records page by page from DraftAPI and groups them into day buckets for
 * display. load() sends the page size and the createAt of the last record seen. It parses each
 * returned record into an Item and appends it to the newest day bucket or a new one. A state field
 * rejects calls while a request is pending and blocks further loads once a short page arrives.
 * Subclasses get onLoadOne after each page and onComplete at the end, both posted to the
 * activity's UI thread.
 */
package com.garmefen.draft.classes.pay;

import android.app.Activity;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.netApi.DraftAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class OrderRecords extends BasePaging<OrderRecords.Item> {

    /**
     * One calendar day of records in the default time zone. The day is kept as year, month and day
     * strings, and list holds that day's items in arrival order.
     */
    public static class TimePagingItem {
        private String year;

        private String month;

        private String day;

        public List<Item> list = new ArrayList<>();

        /**
         * Formats t the same way setTime does, so two timestamps match when they fall on the same
         * local date, whatever their time of day.
         */
        public boolean isSameDay(long t) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)).equals(getTime());
        }

        public void setTime(long t) {
            // The "yyyy-MM-dd" text splits on '-' into year, month and day in that order.
            String[] spl = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)).split("-");
            this.year = spl[0];
            this.month = spl[1];
            this.day = spl[2];
        }

        public String getTime() {
            return this.year + "-" + this.month + "-" + this.day;
        }

    }

    /**
     * One order record copied from a JSON element. hourTime is derived from createAt, not read
     * from the response.
     */
    public static class Item {

        public int amount;

        public int buyerId;

        public long createAt;

        public String hourTime;

        public int id;

        public int number;

        public int state;

        public int unitPrice;

        public int waresId;

        public String waresName;

        public void setHourTime(long t) {
            // Formats only the time of day on a 24-hour clock, so half past three in the afternoon
            // gives "15:30:00". The date comes from the enclosing bucket.
            hourTime = new SimpleDateFormat("HH:mm:ss").format(new Date(t));
        }

    }

    protected List<Item> list = new ArrayList<>();

    /**
     * load() only appends here, so render order matches response order. getRenderList hands out
     * this same list.
     */
    protected List<TimePagingItem> timePagingList = new ArrayList<>();

    /**
     * Captured by each load(); a response's records are added only while this still equals the
     * captured value.
     */
    private UUID uuid = UUID.randomUUID();

    public UUID getUuid() {
        return uuid;
    }

    /**
     * Cursor for the next request: -1 before the first page, then the createAt of the last record
     * in the latest non-empty page.
     */
    private long lastCreateAt = -1;

    private EState state;

    private final Activity activity;

    public List<TimePagingItem> getRenderList() {
        return timePagingList;
    }

    /**
     * Starts idle with 15 records per request. Current is set to 0 but is not sent by load().
     */
    public OrderRecords(Activity activity) {
        state = EState.EMPTY;
        size = 15;
        current = 0;
        this.activity = activity;
    }

    enum EState {
        EMPTY, LOADING, COMPLETE
    }

    /**
     * Runs on the UI thread once a page returns fewer than size records. After that, load()
     * returns at once.
     */
    public abstract void onComplete();

    /**
     * Runs on the UI thread after every parsed page, including an empty or final one.
     */
    public abstract void onLoadOne();

    /**
     * 如果当前状态为加载状态那么不执行，等待结果返回
     */
    public void load() {
        // A finished list never requests again; a pending request blocks a second one until its
        // callback resets state.
        if (this.state == EState.COMPLETE) {
            return;
        }
        if (this.state == EState.LOADING) {
            return;
        }
        // Captured before the request, so the callback can tell whether uuid changed while it
        // waited.
        final UUID requestUuid = uuid;
        this.state = EState.LOADING;
        DraftAPI.getOrderRecords(this.size, this.lastCreateAt,
                new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            JSONArray data = response.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                // Checked per record, so a mismatch stops adding records at that
                                // point.
                                if (!requestUuid.equals(OrderRecords.this.uuid)) {
                                    return;
                                }
                                // Only the newest bucket is compared, so each day gets one bucket
                                // only if records arrive grouped by day. For example, days A, A, B
                                // give buckets A and B, but A, B, A gives a second bucket for A.
                                TimePagingItem timePagingItem = requireLastTimePagingItem();
                                final long createAt = item.getLong("createAt");
                                if (timePagingItem == null
                                        || !timePagingItem.isSameDay(createAt)) {
                                    timePagingItem = new TimePagingItem();
                                    timePagingItem.setTime(createAt);
                                    timePagingList.add(timePagingItem);
                                }
                                OrderRecords.Item result = new Item();
                                result.amount = item.getInt("amount");
                                result.buyerId = item.getInt("buyerId");
                                result.id = item.getInt("id");
                                result.createAt = createAt;
                                result.number = item.getInt("number");
                                result.state = item.getInt("state");
                                result.unitPrice = item.getInt("unitPrice");
                                result.waresId = item.getInt("waresId");
                                result.waresName = item.getString("waresName");
                                result.setHourTime(createAt);
                                timePagingItem.list.add(result);
                            }
                            // An empty page leaves the cursor unchanged.
                            if (data.length() > 0) {
                                OrderRecords.this.lastCreateAt = data.getJSONObject(data.length() - 1)
                                        .getLong("createAt");
                            }
                            // Back to idle before the callbacks; the short-page check below may
                            // then move it to COMPLETE.
                            OrderRecords.this.state = EState.EMPTY;
                            if (!activity.isDestroyed()) {
                                activity.runOnUiThread(() -> onLoadOne());
                            }
                            // With size 15, a page of 9 records ends the list, while a full page
                            // of 15 leaves state EMPTY so load() fetches again. If the activity is
                            // destroyed, neither callback runs and state stays EMPTY.
                            if (!activity.isDestroyed() && data.length() < size) {
                                OrderRecords.this.state = EState.COMPLETE;
                                activity.runOnUiThread(() -> onComplete());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResultError(JSONObject response, int errCode) {
                        OrderRecords.this.state = EState.EMPTY;
                    }

                    @Override
                    public void onServerError(int httpRespCode) {
                        OrderRecords.this.state = EState.EMPTY;
                    }
                }.start());
    }

    /**
     * Returns null before any record is added, which tells load() to open the first bucket.
     */
    private TimePagingItem requireLastTimePagingItem() {
        if (timePagingList.size() == 0) {
            return null;
        }
        return timePagingList.get(timePagingList.size() - 1);
    }

}
