/*
 * Loads image records page by page and pre-downloads each one with Glide before it enters the
 * list. load only starts a request in EMPTY, and callApi sends it. The shared callback turns the
 * records into GeneralImage objects and hands each to preDownloadImage. That method scales the
 * bitmap, rounds its corners, then adds the image on the UI thread and calls onLoadOne and
 * onComplete. reset begins a new cycle, whose uuid makes results of older requests be ignored.
 * Subclasses pick the endpoint in callApi and the request fields in getReqPerPageJSON.
 */
package com.garmefen.draft.classes.waterfallFlow.PagingData;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.DraftNetAPICallback;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.BitmapUtil;
import com.garmefen.draft.util.DensityUtil;
import com.garmefen.draft.util.OssPicUtil;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 图片 无限滚动加载数据类
* */
public abstract class GeneralImagePagingData extends BasePaging<GeneralImage> {

    /**
     * Only EMPTY lets load start a request. LOADING blocks overlapping requests, and COMPLETE
     * blocks further pages until reset.
     */
    enum EState {
        EMPTY, LOADING, COMPLETE
    }

    private final Activity activity;
    private UUID uuid;//每次reset,赋予新的id，防止受上周期回调影响

    private EState state;


    public GeneralImagePagingData(Activity activity) {
        this.activity = activity;
        reset();
    }

    /**
     * Starts a new cycle: the fresh uuid makes callbacks of earlier requests drop their results,
     * paging returns to page 1 with 15 per page, and state goes back to EMPTY. A null list is left
     * null.
     */
    public void reset() {
        uuid = UUID.randomUUID();
        size = 15;
        current = 1;
        if (list == null) {
        } else
            list.clear();
        state = EState.EMPTY;
    }

    public List<GeneralImage> getList() {
        return list;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void load() {
        if (!loadBeforeCheck()) return;
        // The uuid is captured before the request so every callback of it can tell whether a reset
        // happened in the meantime.
        final UUID curUuid = this.uuid;
        state = EState.LOADING;

        callApi(curUuid);
    }

    /**
     * Subclasses override this to choose the endpoint, and each passes requireCallback(curUuid) so
     * all of them share the same response handling.
     */
    protected void callApi(UUID curUuid) {
        DraftAPI.getExploreListPerPage(getReqPerPageJSON(),
                requireCallback(curUuid).start()
        );
    }

    protected DraftNetAPICallback requireCallback(UUID curUuid) {

        return new DraftNetAPICallback() {
            @Override
            public void onSuccess(JSONObject res) {
                // A response from an earlier cycle leaves the state of the current one alone.
                if (!curUuid.equals(uuid)) return;
                // Going back to EMPTY before the images finish lets the next load run while this
                // page's images are still downloading.
                state = EState.EMPTY;
                setResPerPageJSON(res);
                System.out.println(res.toString());

                try {
                    JSONArray records = res.getJSONArray("records");
                    // A page shorter than size (15 after reset) marks the end; with 15 records the
                    // next load still runs and may return an empty page, which reports the
                    // completion itself since no image of it will.
                    if (records.length() < GeneralImagePagingData.this.size) {
                        state = EState.COMPLETE;
                        if (records.length() == 0) activity.runOnUiThread(GeneralImagePagingData.this::onComplete);
                    }
                    // Each record downloads on its own, so images join the list in the order their
                    // downloads finish, not in record order.
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject image = records.getJSONObject(i);
                        GeneralImage generalImage = new GeneralImage(image);
                        preDownloadImage(curUuid, generalImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError(int code, JSONObject res) {
                // A result error marks the data of its own cycle complete, so later load calls do
                // nothing until reset.
                if (curUuid.equals(uuid)) state = EState.COMPLETE;
            }

            @Override
            public void onServerError(int code) {
                // A server error of this cycle returns to EMPTY, so the next load call retries the
                // same page.
                if (curUuid.equals(uuid)) state = EState.EMPTY;
            }
        };

    }

    private boolean loadBeforeCheck() {
        if (state == EState.COMPLETE) return false;
        if (state == EState.LOADING) return false;
        return true;
    }

    abstract public void onLoadOne();

    abstract public void onComplete();


    private void preDownloadImage(UUID curUuid, GeneralImage generalImage) {
        // Corner radius of 15 dp in pixels, shared by the placeholder and the downloaded bitmap.
        int rounded_corners = DensityUtil.dip2px(activity, 15.0F);
        Object imageSource = OssPicUtil.input(generalImage.url) .formatToWebp() .resize_w(Global.v2imgWidth) .toString();

        System.out.println("【准备预下载图片 Activity.isDestroyed：】" + activity.isDestroyed());
        // Glide.with rejects a destroyed activity, so the record is dropped here and never reaches
        // the list.
        if (activity.isDestroyed()) return;

        if (!generalImage.visible){
            // A hidden image loads a white placeholder of 3:2 height instead of its url; for
            // example, width 300 gives 300 by 450.
            Bitmap placeholder = BitmapUtil.createBitmap(Global.v2imgWidth, (int)(3.0f/2*Global.v2imgWidth), "#FFFFFF");
            placeholder = BitmapUtil.fillet_all(placeholder, rounded_corners);
            imageSource = placeholder;
        }

        System.out.println("【准备预下载图片】"+imageSource);


        Glide.with(activity) .asBitmap()
                .load(imageSource)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        System.out.println("download failed: " + e);
                        // A failed download adds nothing and calls neither onLoadOne nor
                        // onComplete for this image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        System.out.println("下载完成");
                        //----------- 预处理这张瀑布图片 start
                        int w = Global.v2imgWidth;
                        // Scales to the fixed column width and keeps the aspect ratio: a 600 by
                        // 800 image with width 300 becomes 300 by 400.
                        int h = (int) (w * ((float) resource.getHeight() / resource.getWidth()));
                        Bitmap bitmap = Bitmap.createScaledBitmap(resource, w, h, true);
                        bitmap = BitmapUtil.fillet_all(bitmap, rounded_corners);
                        // These fields are set even when the result is discarded below.
                        generalImage.wBitmap = bitmap;
                        generalImage.wWidth = bitmap.getWidth();
                        generalImage.wHeight = bitmap.getHeight();
                        //----------- 预处理这张瀑布图片 end
                        if(activity.isDestroyed()) return false;
                        if (curUuid.equals(uuid))
                            activity.runOnUiThread(() -> {
                                list.add(generalImage);
                                onLoadOne();
                                if (state == EState.COMPLETE) onComplete();
                            });
                        return false;
                    }
                }).submit();
    }
}
