/*
 * Loads the user's recharge records page by page from DraftAPI and groups them by day. Each load()
 * sends size and the createAt of the last record seen. Returned records are parsed into Items and
 * appended to the newest day bucket, or to a new bucket when the local date changes. A state field
 * turns load() away while a request is pending and after a short page. onLoadOne and onComplete
 * are posted to the activity's UI thread to report progress and the end.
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

public abstract class RechargeRecords extends BasePaging<RechargeRecords.Item> {

    /**
     * One local calendar day of recharge records, stored as year, month and day strings with that
     * day's items in arrival order.
     */
    public static class TimePagingItem {
        private String year;

        private String month;

        private String day;

        public List<Item> list = new ArrayList<>();

        /**
         * Same-day test by comparing formatted "yyyy-MM-dd" strings in the default time zone,
         * ignoring the time of day.
         */
        public boolean isSameDay(long t) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)).equals(getTime());
        }

        public void setTime(long t) {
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
     * One recharge record. Currency is kept as the response's string, and hourTime is derived from
     * createAt.
     */
    public static class Item {

        public int id;

        public int amount;

        public long createAt;

        public String currency;

        public String orderNo;

        public int sourceId;

        public String sourceName;

        public String hourTime;

        /**
         * Keeps only the 24-hour time of day, such as "09:05:00"; the bucket supplies the date.
         */
        public void setHourTime(long t) {
            hourTime = new SimpleDateFormat("HH:mm:ss").format(new Date(t));
        }

    }

    protected List<Item> list = new ArrayList<>();

    /**
     * Filled only by load() appends; getRenderList returns it directly.
     */
    protected List<TimePagingItem> timePagingList = new ArrayList<>();

    /**
     * load() captures this value; records are added from a response only while the field still
     * equals it.
     */
    private UUID uuid = UUID.randomUUID();

    public UUID getUuid() {
        return uuid;
    }

    public List<TimePagingItem> getRenderList() {
        return timePagingList;
    }

    /**
     * Sets 15 records per request. Current keeps its default 0 and is not used by load().
     */
    public RechargeRecords(Activity activity) {
        size = 15;
        this.activity = activity;
    }

    /**
     * Paging cursor: -1 for the first request, then the createAt of the last record of the latest
     * non-empty page.
     */
    private long lastCreateAt = -1;

    private EState state = EState.EMPTY;

    private final Activity activity;

    enum EState {
        EMPTY, LOADING, COMPLETE
    }

    /**
     * Posted to the UI thread when a page has fewer than size records; later load() calls do
     * nothing.
     */
    public abstract void onComplete();

    /**
     * Posted to the UI thread after each parsed page, even an empty one.
     */
    public abstract void onLoadOne();

    /**
     * 如果当前状态为加载状态那么不执行，等待结果返回
     */
    public void load() {
        // COMPLETE and LOADING both reject the call, so one request is pending at a time and none
        // follow the end.
        if (this.state == EState.COMPLETE) {
            return;
        }
        if (this.state == EState.LOADING) {
            return;
        }
        // Snapshot of uuid taken before the request, compared in the callback.
        final UUID requestUuid = uuid;
        this.state = EState.LOADING;
        DraftAPI.getRechargeRecords(this.size, this.lastCreateAt,
                new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            JSONArray data = response.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                if (!requestUuid.equals(RechargeRecords.this.uuid)) {
                                    return;
                                }
                                // Only the last bucket is checked, so records for the same day
                                // must arrive next to each other to share a bucket. For example,
                                // days A, B, A open three buckets.
                                TimePagingItem timePagingItem = requireLastTimePagingItem();
                                final long createAt = item.getLong("createAt");
                                if (timePagingItem == null
                                        || !timePagingItem.isSameDay(createAt)) {
                                    timePagingItem = new TimePagingItem();
                                    timePagingItem.setTime(createAt);
                                    timePagingList.add(timePagingItem);
                                }
                                Item result = new Item();
                                result.id = item.getInt("id");
                                result.amount = item.getInt("amount");
                                result.createAt = createAt;
                                result.currency = item.getString("currency");
                                result.orderNo = item.getString("orderNo");
                                result.sourceId = item.getInt("sourceId");
                                result.sourceName = item.getString("sourceName");
                                result.setHourTime(createAt);
                                timePagingItem.list.add(result);
                            }
                            // An empty page leaves the cursor as it was.
                            if (data.length() > 0) {
                                RechargeRecords.this.lastCreateAt = data.getJSONObject(data.length() - 1)
                                        .getLong("createAt");
                            }
                            // Idle again before notifying. The short-page check below may change
                            // it to COMPLETE.
                            RechargeRecords.this.state = EState.EMPTY;
                            if (!activity.isDestroyed()) {
                                activity.runOnUiThread(() -> onLoadOne());
                            }
                            // With size 15, a page of 15 keeps paging open, while 14 or fewer
                            // marks COMPLETE. A destroyed activity skips both callbacks and leaves
                            // state EMPTY.
                            if (!activity.isDestroyed() && data.length() < size) {
                                RechargeRecords.this.state = EState.COMPLETE;
                                activity.runOnUiThread(() -> onComplete());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResultError(JSONObject response, int errCode) {
                        RechargeRecords.this.state = EState.EMPTY;
                    }

                    @Override
                    public void onServerError(int httpRespCode) {
                        RechargeRecords.this.state = EState.EMPTY;
                    }
                }.start());
    }

    /**
     * Null means no bucket exists yet, so load() creates the first one.
     */
    private TimePagingItem requireLastTimePagingItem() {
        if (timePagingList.size() == 0) {
            return null;
        }
        return timePagingList.get(timePagingList.size() - 1);
    }
}
