/*
 * Shows one image's detail page and a two-column feed of similar images beneath it. onCreate reads
 * the image id and prompt from the Intent. initBinding then builds the grid, an adapter whose
 * detailView holds every action control, and the click handlers. After that, initGetImage fetches
 * the record and loadAPage starts paging recommendations. The detailImage field is the shared
 * state: the network callback fills it, the action handlers change it after each server reply, and
 * the setX methods redraw the header from it. The header buttons stay disabled until the main
 * bitmap has loaded and setGeneral runs. A listener registered with the global drawing-task module
 * turns reprint and use template on or off while a drawing job runs.
 */
package com.garmefen.draft.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.DetailImage;
import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.classes.SimilarRecommendations;
import com.garmefen.draft.classes.bean.DrawingOutputItem;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.MConstant;
import com.garmefen.draft.ex.Adapter.ImageDetailActivityAdapter;
import com.garmefen.draft.ex.Callback.DraftNetAPICallback;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.DrawingOutputListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.ex.OnClickListener.NeedLoginClickListener;
import com.garmefen.draft.fragment.dialog.ConfirmDialog;
import com.garmefen.draft.fragment.dialog.DownloadImgDialog;
import com.garmefen.draft.fragment.dialog.DrawingInputDialog;
import com.garmefen.draft.fragment.dialog.ShareImageDetailDialog;
import com.garmefen.draft.fragment.dialog.UnfollowConfirmDialog;
import com.garmefen.draft.module.DrawingTaskProcessModule;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;
import com.garmefen.draft.util.BitmapUtil;
import com.garmefen.draft.util.DensityUtil;
import com.garmefen.draft.util.OssPicUtil;
import com.garmefen.draft.util.SaveUtils;
import com.garmefen.draft.util.StatusBarUtil;
import com.garmefen.draft.util.ViewUtil;
import com.garmefen.draft.util.WaterMarkUtil;

import java.io.IOException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageDetailActivity extends AppCompatActivity {
    /**
     * Pixel size of the decoded main bitmap, set in initGetImage's onResourceReady.
     * packageDrawingParamsConfig uses it to pick the nearest template size; it is zero until that
     * load finishes.
     */
    public int originWidth, originHeight;
    /**
     * Image id from the Intent, or -1 if the extra is missing. It is sent to getSingleImage
     * unchanged, and loadAPage uses it to drop this same image from the recommendation pages.
     */
    private int id;
    /**
     * The one record every handler reads and writes. It is filled field by field from the server
     * JSON, then changed in place by the star, follow, release and recall callbacks before the
     * matching setX method redraws it.
     */
    private final DetailImage detailImage = new DetailImage();
    private ImageDetailActivityAdapter imageDetailActivityAdapter = null;
    private RecyclerView recyclerView;
    /**
     * Paging guard for loadAPage: it blocks a second request while one is in flight. isFinish
     * becomes true once a page comes back shorter than the page size, and is never reset.
     */
    private boolean loadingFlag = false;
    private boolean isFinish = false;
    /**
     * Whether the signed-in account created this image. It is computed on the UI thread only after
     * the main bitmap loads, so it reads false before then.
     */
    private boolean isMe;
    private SimilarRecommendations similarRecommendations;
    /**
     * Intent extra keys. This activity reads only IMG_ID and IMG_PROMPT itself.
     */
    public static String IMG_WIDTH = "IMG", IMG_HEIGHT = "IMG", IMG_ID = "IMG_ID", IMG_PROMPT = "IMG_PROMPT";
    /**
     * Half the screen width after a 12dp margin, used as the server-side resize width for
     * recommendation thumbnails. Example: 1080 px wide at density 3 gives (1080 - 36) / 2 = 522.
     */
    public int imgWidth;
    /**
     * Timer that polls for the high-resolution download, and its tick counter. The counter is
     * reset for each download and touched from the timer thread.
     */
    private Timer downloadTimer = null;
    private int _checkTime = 0;
    /**
     * Bitmap of the separate init image when initImageUrl is a real URL. It stays null until its
     * Glide load completes, and packageDrawingParamsConfig reads it as it is at that moment.
     */
    private Bitmap myInitBitmap = null;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the language module's context before the base class
        // stores it. Resources and strings then resolve in the app's chosen language.
        super.attachBaseContext(LanguageModule.requireEnvLanContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        StatusBarUtil.setWhiteStatusBar(this);

        id = getIntent().getIntExtra(IMG_ID, -1);

        initConfig();
        initBinding();

        // initBinding must run first, because initGetImage and loadAPage both use the adapter and
        // similarRecommendations that it creates.
        initGetImage();
        loadAPage();

        // The listener is removed again in onDestroy. The state check right after sets the
        // starting enabled state of reprint and use template when a drawing task is already
        // pending as the page opens.
        Global.drawingTaskProcessModule.listener.addListener(listener);
        if (Global.drawingTaskProcessModule.state == DrawingTaskProcessModule.EState.PENDING) {
            imageDetailActivityAdapter.detailView.findViewById(R.id.reprint).setEnabled(false);
            imageDetailActivityAdapter.detailView.findViewById(R.id.use_template).setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so the global module stops calling into this activity's
        // views. The timer is then cancelled so no download tick outlives the page.
        Global.drawingTaskProcessModule.listener.removeListener(listener);
        super.onDestroy();
        clearTimer();
    }

    /**
     * Cancels the timer without clearing the field, so calling it again is harmless. It is called
     * from the UI thread, from Glide's callback thread and from the timer path.
     */
    private void clearTimer() {
        if (this.downloadTimer != null) {
            this.downloadTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reacts only to BACK_REWRITE. The state is reset to EMPTY first, so the input dialog
        // opens once per return rather than on every resume. The dialog type follows whether the
        // current config carries an init image, and the dialog receives config.copy() rather than
        // the module's own object.
        switch (Global.drawingTaskProcessModule.state) {
            case BACK_REWRITE:
                Global.drawingTaskProcessModule.state = DrawingTaskProcessModule.EState.EMPTY;
                DrawingParamsConfig config = Global.drawingTaskProcessModule.getCurProcessConfig();
                if (config.initImage != null) {
                    DrawingInputDialog.newInstance(MConstant.DrawingTypeHabitOption.I_2_I).setDefaultConfig(config.copy()).show(getSupportFragmentManager(), null);
                } else {
                    DrawingInputDialog.newInstance(MConstant.DrawingTypeHabitOption.T_2_I).setDefaultConfig(config.copy()).show(getSupportFragmentManager(), null);
                }
                break;
            default:
                break;
        }
    }

    private void initConfig() {
        // Computed once in onCreate from the current display metrics. It is not recomputed on size
        // changes.
        imgWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this, 12)) / 2;
    }

    private void initBinding() {
        recyclerView = findViewById(R.id.img_detail_container);
        // Two vertical spans. The empty onDetachedFromWindow override means the base class's
        // detach handling never runs for this grid.
        @SuppressLint("WrongConstant") StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                // 分离时不回收子视图
            }
        };
        // With gap handling off, the manager does not move items between spans on its own. The
        // scroll listener below calls invalidateSpanAssignments to re-lay items instead.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        final int space = DensityUtil.dip2px(this, 5);
        RecyclerView.ItemDecoration viewItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = params.getSpanIndex();
                int position = parent.getChildAdapterPosition(view);
                // The first adapter position gets no offsets at all; each later item gets a bottom
                // gap plus a gap on its outer side.
                if (position == 0) {
                    return;
                }
                // Integer math divides before multiplying. A 5dp space of 15 px gives 15 / 5 * 2 =
                // 6 px, while 14 px would give 4 px.
                outRect.bottom = space / 5 * 2;
                // Items in span 0 are padded on the left and items in span 1 on the right. This
                // decoration adds only the outer margins; it adds nothing between the two columns.
                if (spanIndex % 2 == 0) {
                    outRect.left = space;
                } else {
                    outRect.right = space;
                }
            }
        };
        recyclerView.addItemDecoration(viewItemDecoration);


        imageDetailActivityAdapter = new ImageDetailActivityAdapter(this);
        // The header view is inflated with no parent and owned by the adapter. Every later
        // findViewById on detailView, including those in setStar, setDelete and setReleaseState,
        // depends on this assignment happening before them.
        imageDetailActivityAdapter.detailView = View.inflate(this, R.layout.part_image_detail_img_info, null);

        // Built from the prompt the caller passed. It is the same object the adapter reads, so
        // items appended in loadAPage show up once the adapter is notified.
        similarRecommendations = new SimilarRecommendations(getIntent().getStringExtra(IMG_PROMPT));
        imageDetailActivityAdapter.similarRecommendations = similarRecommendations;
        recyclerView.setAdapter(imageDetailActivityAdapter);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change, not every pixel scrolled. Spans are
                // reassigned, and if the list is within 200 of the bottom the next page is
                // requested; loadAPage itself drops calls made while busy or after the last page.
                staggeredGridLayoutManager.invalidateSpanAssignments();
                if (ViewUtil.isSlideToBottom(recyclerView, 200)) {
                    loadAPage();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        findViewById(R.id.back).setOnClickListener(v -> finish());

        // Download flow: after login, the dialog reports a URL and a watermark flag. The icon then
        // spins while a timer retries the bitmap load once per second, and the first success is
        // saved to the album.
        imageDetailActivityAdapter.detailView.findViewById(R.id.download_img).setOnClickListener(new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                final ImageView download_icon = findViewById(R.id.download_icon);
                final TextView download_text = findViewById(R.id.download_text);
                DownloadImgDialog.newInstance(detailImage).setListener(new DownloadImgDialog.SaveImageListener() {
                    @Override
                    public void onSuccess(String url, boolean needWaterMark) {
                        // One full turn every 2 seconds at constant speed, repeating until it is
                        // cancelled on success or on giving up.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(download_icon, "rotation", 0f, 359f);
                        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        objectAnimator.setDuration(2000);
                        objectAnimator.setInterpolator(new LinearInterpolator());
                        // The icon and label are disabled, and the animator started, on the main
                        // thread. This keeps them from being tapped while polling runs.
                        runOnUiThread(() -> {
                            download_icon.setEnabled(false);
                            download_text.setEnabled(false);
                            objectAnimator.start();
                        });
                        // Any earlier polling loop is cancelled and the counter reset, so only one
                        // timer is ever polling for the latest URL.
                        if (downloadTimer != null) downloadTimer.cancel();
                        _checkTime = 0;
                        downloadTimer = new Timer();
                        // First tick runs at once and then every 1000 ms on the Timer's own
                        // background thread.
                        downloadTimer.schedule(new TimerTask() {
                            // A tick's request may still be loading when the next tick starts
                            // another; only the first ready bitmap is saved.
                            private boolean saved = false;

                            @Override
                            public void run() {
                                // Ticks 1 to 10 each start a load. Tick 11 stops the timer and
                                // restores the icon, so a download that never becomes ready is
                                // given up after about ten seconds.
                                _checkTime++;
                                if (_checkTime > 10) {
                                    runOnUiThread(() -> {
                                        System.out.println("下载高清图图片失败啦");
                                        clearTimer();
                                        download_icon.clearAnimation();
                                        download_icon.setRotation(0);
                                        objectAnimator.cancel();
                                        download_icon.setEnabled(true);
                                        download_text.setEnabled(true);
                                    });
                                    return;
                                }
                                // Each tick submits a fresh request. A failed load returns false
                                // and does nothing else, leaving the next tick to try again.
                                Glide.with(ImageDetailActivity.this)
                                        .asBitmap()
                                        .load(url)
                                        .listener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                // Stops further ticks from Glide's callback thread
                                                // right away. The watermark is also drawn there, off
                                                // the UI thread.
                                                clearTimer();
                                                // With the watermark option, the text is the fixed
                                                // prefix followed by the creator's name from
                                                // detailImage. Otherwise the loaded bitmap is saved
                                                // unchanged.
                                                final Bitmap toSave = needWaterMark? WaterMarkUtil.add(resource, "draftapp.example @" + detailImage.createName): resource;
                                                runOnUiThread(() -> {
                                                    if (saved) return;
                                                    saved = true;
                                                    save(toSave);
                                                    download_icon.clearAnimation();
                                                    download_icon.setRotation(0);
                                                    objectAnimator.cancel();
                                                    download_icon.setEnabled(true);
                                                    download_text.setEnabled(true);
                                                    clearTimer();
                                                });
                                                // Returning false lets Glide finish its normal
                                                // handling of the resource; the save itself is done
                                                // in the posted block above.
                                                return false;
                                            }
                                        }).submit();
                            }
                        }, 0, 1000);
                    }

                    @Override
                    public void onFail(int code) {

                    }
                }).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onCancel() {
            }
        });
        // One instance serves both the share button in the header and the more button in the
        // toolbar. Either one opens the share dialog for the current detailImage.
        View.OnClickListener shareProxyListener = new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                ShareImageDetailDialog.newInstance().setDetailImage(detailImage).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {
            }
        };
        imageDetailActivityAdapter.detailView.findViewById(R.id.share).setOnClickListener(shareProxyListener);
        findViewById(R.id.more).setOnClickListener(shareProxyListener);

        // 收藏功能区
        LinearLayout has_stared_img = imageDetailActivityAdapter.detailView.findViewById(R.id.has_stared_img);
        LinearLayout star_img = imageDetailActivityAdapter.detailView.findViewById(R.id.star_img);
        LinearLayout mine_star_container = imageDetailActivityAdapter.detailView.findViewById(R.id.mine_star_container);
        // One listener is shared by the three star views and chooses unstar or star from the
        // current isStar. The count and flag change, and setStar redraws, only after OkHttp
        // delivers a response; onFailure leaves everything as it was.
        NeedLoginClickListener starClickListener = new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                if (detailImage.isStar) {
                    // 取消收藏
                    DraftAPI.unStarImg(detailImage.id, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            detailImage.isStar = true;
                            runOnUiThread(() -> {
                                // The count and flag are updated on the UI thread together with
                                // the redraw, so setStar always sees a matching pair.
                                detailImage.starCount--;
                                detailImage.isStar = false;
                                setStar();
                                Toast.makeText(ImageDetailActivity.this, getString(R.string.un_star_suc), Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
                } else {
                    // 点击收藏
                    DraftAPI.starImg(detailImage.id, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            detailImage.isStar = false;
                            runOnUiThread(() -> {
                                detailImage.starCount++;
                                detailImage.isStar = true;
                                setStar();
                                Toast.makeText(ImageDetailActivity.this, getString(R.string.star_suc), Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
                }
            }

            @Override
            protected void onCancel() {
                Toast.makeText(ImageDetailActivity.this, getString(R.string.pls_login_first), Toast.LENGTH_SHORT).show();
            }
        };
        has_stared_img.setOnClickListener(starClickListener);
        star_img.setOnClickListener(starClickListener);
        mine_star_container.setOnClickListener(starClickListener);

        // 删除
        imageDetailActivityAdapter.detailView.findViewById(R.id.delete).setOnClickListener(new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                // Deletion needs two steps: login, then confirmation in the dialog. Only onConfirm
                // reaches the server.
                ConfirmDialog.newInstance(getString(R.string.delete_pic), getString(R.string.delete_pic_des), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        DraftAPI.deleteImage(detailImage.id, new NetAPIGeneralCallback() {
                            @Override
                            public void onSuccess(JSONObject resData) {
                                try {
                                    // Only a true data field closes the page. A false value, or a
                                    // reply without a boolean data field, leaves the page open.
                                    if (resData.getBoolean("data")) {
                                        final Intent data = new Intent();
                                        // Returns the deleted image's id to whoever started this
                                        // activity, so it can drop the item from its own list.
                                        data.putExtra("id", detailImage.id);
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onResultError(JSONObject resData, int errorCode) {
                            }

                            @Override
                            public void onServerError(int httpCode) {
                            }
                        }.start());
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onCancel() {

            }
        });

        @SuppressLint("ClickableViewAccessibility") View.OnClickListener reprintListener = new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                // Style ids below 100000 are shifted up by 100000 before lookup, so 42 is looked
                // up as 100042. A null lookup means no template is available, and a toast is shown
                // instead of drawing.
                int templateId = detailImage.styleId;
                if (templateId < 100000) { // 老版风格
                    templateId += 100000;
                }
                // The lookup must be non-null here, because packageDrawingParamsConfig reads the
                // template's size list without checking it.
                if (Global.templateDataset.getTemplateById(templateId) != null) {
                    DrawingParamsConfig config = packageDrawingParamsConfig();
                    // Reprint hands the rebuilt config straight to the drawing module. Use
                    // template, below, opens the input dialog so the user can edit it first.
                    Global.drawingTaskProcessModule.setProcessConfig(config).open(ImageDetailActivity.this);
                } else {
                    Toast.makeText(ImageDetailActivity.this, getString(R.string.template_has_removed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onCancel() {

            }
        };
        imageDetailActivityAdapter.detailView.findViewById(R.id.reprint).setOnClickListener(reprintListener);

        imageDetailActivityAdapter.detailView.findViewById(R.id.use_template).setOnClickListener(new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                int templateId = detailImage.styleId;
                if (templateId < 100000) { // 老版风格
                    templateId += 100000;
                }
                if (Global.templateDataset.getTemplateById(templateId) != null) {
                    DrawingParamsConfig config = packageDrawingParamsConfig();
                    // Picks text-to-image or image-to-image by whether the rebuilt config ended up
                    // with an init image.
                    if (config.initImage == null) {
                        DrawingInputDialog.newInstance(MConstant.DrawingTypeHabitOption.T_2_I).setDefaultConfig(config).show(getSupportFragmentManager(), null);
                    } else {
                        DrawingInputDialog.newInstance(MConstant.DrawingTypeHabitOption.I_2_I).setDefaultConfig(config).show(getSupportFragmentManager(), null);
                    }
                } else {
                    Toast.makeText(ImageDetailActivity.this, getString(R.string.template_has_removed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onCancel() {

            }
        });

        // Avatar and name share this handler, which opens the creator page through the launcher
        // registered at the bottom. The follow state it reports back is applied when that page
        // closes.
        NeedLoginClickListener click2Creator = new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                Intent intent = new Intent(ImageDetailActivity.this, CreatorMainHomeActivity.class);
                intent.putExtra(CreatorMainHomeActivity.CREATOR_ID, detailImage.createId);
                startActivityForResult.launch(intent);
                overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);
            }

            @Override
            protected void onCancel() {

            }
        };
        findViewById(R.id.avatar).setOnClickListener(click2Creator);
        findViewById(R.id.creator_name).setOnClickListener(click2Creator);

        TextView follow = findViewById(R.id.follow);
        TextView following = findViewById(R.id.following);
        follow.setOnClickListener(new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                DraftAPI.follow(detailImage.createId, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a successful HTTP reply whose JSON code equals the success code
                        // flips the state to followed. Anything else leaves the buttons as they
                        // are.
                        if (response.isSuccessful()) {
                            // requireNonNull throws if the body is null, which OkHttp passes on as
                            // an error instead of reaching the parsing below.
                            String resData = Objects.requireNonNull(response.body()).string();
                            System.out.println(resData);
                            try {
                                JSONObject json = new JSONObject(resData);
                                if (json.getInt("code") == Errors.CODE_SUCCESS.code) {
                                    runOnUiThread(() -> {
                                        // Setting followStatus to 1 makes setFollow hide the
                                        // follow button and show following.
                                        detailImage.followStatus = 1;
                                        setFollow();
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            protected void onCancel() {

            }
        });
        following.setOnClickListener(new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                // Unfollowing goes through a confirmation dialog. Only onConfirm sends the
                // request, and only a success code sets followStatus back to 0.
                UnfollowConfirmDialog.newInstance().setCallback(new GeneralCallback() {
                    @Override
                    public void onConfirm() {
                        DraftAPI.unfollow(detailImage.createId, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if (response.isSuccessful()) {
                                    String resData = Objects.requireNonNull(response.body()).string();
                                    System.out.println(resData);
                                    try {
                                        JSONObject json = new JSONObject(resData);
                                        if (json.getInt("code") == Errors.CODE_SUCCESS.code) {
                                            runOnUiThread(() -> {
                                                detailImage.followStatus = 0;
                                                setFollow();
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onCancel() {

            }
        });

        // 发布
        LinearLayout release = imageDetailActivityAdapter.detailView.findViewById(R.id.release);
        LinearLayout recall = imageDetailActivityAdapter.detailView.findViewById(R.id.recall);
        release.setOnClickListener(new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                // Sets state 6 at once, so the publishing view shows while the request is in
                // flight. A successful reply then sets state 2, which shows the check-pending
                // view; error replies leave state 6 in place.
                runOnUiThread(() -> {
                    detailImage.state = 6;
                    setReleaseState();
                });
                DraftAPI.publishCreation(detailImage.id, new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject resData) {
                        runOnUiThread(() -> {
                            detailImage.state = 2;
                            setReleaseState();
                        });
                    }

                    @Override
                    public void onResultError(JSONObject resData, int errorCode) {
                    }

                    @Override
                    public void onServerError(int httpCode) {
                    }
                }.start());
            }

            @Override
            protected void onCancel() {

            }
        });
        recall.setOnClickListener(new NeedLoginClickListener(this) {
            @Override
            protected void onLogin() {
                // On success the image goes back to state 0, which brings back the release button.
                DraftAPI.revokeCreation(detailImage.id, new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject resData) {
                        runOnUiThread(() -> {
                            detailImage.state = 0;
                            setReleaseState();
                        });
                    }

                    @Override
                    public void onResultError(JSONObject resData, int errorCode) {
                    }

                    @Override
                    public void onServerError(int httpCode) {
                    }
                }.start());
            }

            @Override
            protected void onCancel() {

            }
        });

        // Every action button starts disabled, because detailImage is still empty. setGeneral
        // enables them once the main bitmap has loaded.
        setBtnEnabled(false);
    }

    /**
     * Rebuilds drawing parameters from the loaded record. The similarity is fixed at 0.6 and the
     * batch size at 1; the remaining generation settings are copied from detailImage. The caller
     * must already have confirmed that the shifted template id exists, because config.baseTemplate
     * is dereferenced here.
     */
    private DrawingParamsConfig packageDrawingParamsConfig() {
        DrawingParamsConfig config = new DrawingParamsConfig();
        config.setKeyword(detailImage.keywordCn);
        config.setSimilarity(0.6f);

        int templateId = detailImage.styleId;
        if (templateId < 100000) { // 老版风格
            templateId += 100000;
        }
        // The old-API fields are set from the unshifted styleId, so only records with a style id
        // below 100000 carry an incantation id and model id.
        if (detailImage.styleId < 100000) {
            config.isOldAPI = true;
            config.incantationId = detailImage.styleId;
            config.modelId = detailImage.modelId;
        }
        config.setBaseTemplate(Global.templateDataset.getTemplateById(templateId));
        config.setBatchSize(1);
        // Chooses the template size closest to the original bitmap's pixel size. If the bitmap has
        // not loaded, both values are still zero.
        config.setSize(Global.templateDataset.getNearSize(config.baseTemplate.sizeList, originWidth, originHeight));
        config.hdLevel = detailImage.hdLevel;
        config.seniorEnabled = detailImage.seniorEnabled;
        config.cfgScale = detailImage.cfgScale;
        config.steps = detailImage.steps;
        config.negativePrompt = detailImage.negativePrompt;
        config.sampler = detailImage.sampler;
        // No init image if initImageUrl is null. The value "true" reuses the displayed bitmap and
        // this image's id as the init image. Any other value uses myInitBitmap, but only when the
        // template's own initImage equals the empty string, and that bitmap is null if its load
        // has not finished.
        if (detailImage.initImageUrl != null) {
            if (detailImage.initImageUrl.equals("true")) {
                config.initImage = detailImage.wBitmap;
                config.originInitImage = detailImage.wBitmap;
                config.initImageId = detailImage.id;
            } else {
                if (Objects.equals(config.baseTemplate.initImage, "")) {
                    config.initImage = myInitBitmap;
                    config.originInitImage = myInitBitmap;
                }
            }
        }
        return config;
    }

    /**
     * Task-changed and process-started events disable reprint and use template; unread and reset
     * events enable them. Each change is posted to the UI thread and skipped if the adapter does
     * not exist yet.
     */
    public DrawingOutputListener.OnListener listener = new DrawingOutputListener.OnListener() {
        @Override
        public void onTaskChanged(int itemIndex, int progress, int finishCount, DrawingOutputItem.EState state) {
            runOnUiThread(() -> {
                if (imageDetailActivityAdapter == null) return;
                imageDetailActivityAdapter.detailView.findViewById(R.id.reprint).setEnabled(false);
                imageDetailActivityAdapter.detailView.findViewById(R.id.use_template).setEnabled(false);
            });
        }

        @Override
        public void onProcessUnread() {
            runOnUiThread(() -> {
                if (imageDetailActivityAdapter == null) return;
                imageDetailActivityAdapter.detailView.findViewById(R.id.reprint).setEnabled(true);
                imageDetailActivityAdapter.detailView.findViewById(R.id.use_template).setEnabled(true);
            });
        }

        @Override
        public void onProcessStarted() {
            runOnUiThread(() -> {
                if (imageDetailActivityAdapter == null) return;
                imageDetailActivityAdapter.detailView.findViewById(R.id.reprint).setEnabled(false);
                imageDetailActivityAdapter.detailView.findViewById(R.id.use_template).setEnabled(false);
            });
        }

        @Override
        public void onProcessReset() {
            runOnUiThread(() -> {
                if (imageDetailActivityAdapter == null) return;
                imageDetailActivityAdapter.detailView.findViewById(R.id.reprint).setEnabled(true);
                imageDetailActivityAdapter.detailView.findViewById(R.id.use_template).setEnabled(true);
            });
        }
    };
    /**
     * Fetches the record, copies its fields into detailImage and fills defaults for optional ones.
     * It then starts the init-image prefetch and the main bitmap load, and that load ends in
     * setGeneral.
     */
    private void initGetImage() {
        DraftAPI.getSingleImage(id, new DraftNetAPICallback() {
            @Override
            public void onSuccess(JSONObject resData) {
                // Parsing stops at the first missing or mistyped required key. Fields after it
                // keep their previous values, and the image loads below still run.
                try {
                    detailImage.createAvatar = resData.getString("createAvatar");
                    detailImage.createId = resData.getInt("createId");
                    detailImage.createName = resData.getString("createName");
                    detailImage.downloadCount = resData.getInt("downloadCount");
                    detailImage.fansCount = resData.getInt("fansCount");
                    detailImage.followCount = resData.getInt("followCount");
                    detailImage.followStatus = resData.getInt("followStatus");
                    detailImage.id = resData.getInt("id");
                    // A missing initImageUrl becomes null, which later means the record has no
                    // init image at all.
                    detailImage.initImageUrl = resData.has("initImageUrl") ? resData.getString("initImageUrl") : null;
                    detailImage.isCollect = resData.getBoolean("isCollect");
                    detailImage.isLike = resData.getBoolean("isLike");
                    detailImage.isStar = resData.has("isStar") && resData.getBoolean("isStar");
                    detailImage.keywordCn = resData.getString("keywordCn");
                    detailImage.modelCn = resData.getString("modelCn");
                    detailImage.styleCn = resData.getString("styleCn");
                    detailImage.url = resData.getString("url");
                    detailImage.likeCount = resData.getInt("likeCount");
                    detailImage.modelId = resData.getInt("modelId");
                    detailImage.starCount = resData.getInt("starCount");
                    detailImage.state = resData.getInt("state");
                    detailImage.styleId = resData.getInt("styleId");
                    // Optional keys fall back to fixed defaults: hdLevel 0, seniorEnabled false,
                    // steps 35, cfgScale 7.5, and an empty negative prompt and sampler. The
                    // defaults apply when drawParam itself is missing, or per key inside it.
                    detailImage.hdLevel = resData.has("hdLevel") ? resData.getInt("hdLevel") : 0;
                    detailImage.seniorEnabled = resData.has("seniorEnabled") && resData.getBoolean("seniorEnabled");
                    if (resData.has("drawParam")) {
                        JSONObject drawParam = resData.getJSONObject("drawParam");
                        detailImage.steps = drawParam.has("steps") ? drawParam.getInt("steps") : 35;
                        detailImage.cfgScale = drawParam.has("cfgScale") ? (float) drawParam.getDouble("cfgScale") : 7.5f;
                        detailImage.negativePrompt = drawParam.has("negativePrompt") ? drawParam.getString("negativePrompt") : "";
                        detailImage.sampler = drawParam.has("sampler") ? drawParam.getString("sampler") : "";
                    } else {
                        detailImage.steps = 35;
                        detailImage.cfgScale = 7.5f;
                        detailImage.negativePrompt = "";
                        detailImage.sampler = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Prefetches the separate init image only when the value is a real URL rather than
                // "true". The bitmap is kept for packageDrawingParamsConfig.
                if (detailImage.initImageUrl != null && !detailImage.initImageUrl.equals("true")) {
                    // 需要记录下这张图
                    Glide.with(ImageDetailActivity.this)
                            .asBitmap()
                            .load(detailImage.initImageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    myInitBitmap = resource;
                                    return false;
                                }
                            }).submit();
                }

                // Glide refuses to start a load for a destroyed activity, so a reply that arrives
                // after the page closes stops here.
                if (isDestroyed()) {
                    return;
                }

                Glide.with(ImageDetailActivity.this)
                        .asBitmap()
                        .load(detailImage.url)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // The display height keeps the bitmap's aspect ratio at full
                                // window width. Example: a 1024x1536 bitmap gives ratio 1.5, so a
                                // 1080 px window gives wHeight 1620.
                                float heightRatio = (float) resource.getHeight() / resource.getWidth();
                                originWidth = resource.getWidth();
                                originHeight = resource.getHeight();
                                detailImage.wWidth = Global.windowWidth;
                                detailImage.wHeight = (int) (Global.windowWidth * heightRatio);
                                detailImage.wBitmap = resource;
                                runOnUiThread(() -> {
                                    // isMe must be known before setGeneral, which uses it to
                                    // decide between the creator controls and the owner controls.
                                    isMe = detailImage.createId == Global.account.id;
                                    setGeneral();
                                });
                                return false;
                            }
                        }).submit();
            }

            @Override
            public void onResultError(int errorCode, JSONObject resData) {
            }

            @Override
            public void onServerError(int httpCode) {
            }
        }.start());
    }

    @Override
    public void finish() {
        // Also called by the back button and by a successful delete. The transition animations are
        // applied right after the base finish.
        super.finish();
        overridePendingTransition(R.anim.dialog_left_in_mask_anim, R.anim.dialog_right_out_anim);
    }

    /**
     * Toggles the share, star and download groups, each control with its icon and text, plus the
     * toolbar more button.
     */
    private void setBtnEnabled(boolean enable) {
        imageDetailActivityAdapter.detailView.findViewById(R.id.share).setEnabled(enable);
        imageDetailActivityAdapter.detailView.findViewById(R.id.share_icon).setEnabled(enable);
        imageDetailActivityAdapter.detailView.findViewById(R.id.share_text).setEnabled(enable);
        imageDetailActivityAdapter.detailView.findViewById(R.id.star_img).setEnabled(enable);
        imageDetailActivityAdapter.detailView.findViewById(R.id.star_icon).setEnabled(enable);
        imageDetailActivityAdapter.detailView.findViewById(R.id.star_text).setEnabled(enable);
        imageDetailActivityAdapter.detailView.findViewById(R.id.download_img).setEnabled(enable);
        imageDetailActivityAdapter.detailView.findViewById(R.id.download_icon).setEnabled(enable);
        imageDetailActivityAdapter.detailView.findViewById(R.id.download_text).setEnabled(enable);
        // Reprint and use template stay off while a drawing task runs; onProcessReset turns them on.
        boolean idle = Global.drawingTaskProcessModule.state != DrawingTaskProcessModule.EState.PENDING;
        imageDetailActivityAdapter.detailView.findViewById(R.id.use_template).setEnabled(enable && idle);
        imageDetailActivityAdapter.detailView.findViewById(R.id.reprint).setEnabled(enable && idle);
        findViewById(R.id.more).setEnabled(enable);
    }

    /**
     * Fills the header once the main bitmap is ready. For other people's images it shows the
     * creator's avatar and name, loading the avatar through OssPicUtil as WebP at its layout size
     * with a circle crop. It then sizes and shows the main image, refreshes follow, star, delete
     * and release state, and finally enables the buttons.
     */
    private void setGeneral() {
        ImageView avatar = findViewById(R.id.avatar);
        TextView creator_name = findViewById(R.id.creator_name);
        if (isMe) {
            avatar.setVisibility(View.GONE);
            creator_name.setVisibility(View.GONE);
        } else {
            avatar.setVisibility(View.VISIBLE);
            creator_name.setVisibility(View.VISIBLE);

            int width = avatar.getLayoutParams().width;
            int height = avatar.getLayoutParams().height;
            String url = OssPicUtil.input(detailImage.createAvatar).formatToWebp().toString();
            if (!isDestroyed()) {
                Glide.with(ImageDetailActivity.this)
                        .load(url)
                        .override(width, height)
                        .circleCrop()
                        .into(avatar);
            }
            creator_name.setText(detailImage.createName);
        }


        ImageView detail_image = imageDetailActivityAdapter.detailView.findViewById(R.id.detail_image);
        ViewGroup.LayoutParams layoutParams = detail_image.getLayoutParams();
        layoutParams.width = Global.windowWidth;
        // wWidth was set to the window width, so this reproduces wHeight: 1620 / 1080 * 1080 =
        // 1620. Float division keeps the ratio from truncating to 1.
        layoutParams.height = (int) (((float) detailImage.wHeight / detailImage.wWidth) * Global.windowWidth);
        detail_image.setLayoutParams(layoutParams);

        // Checked again before the second Glide call, since setGeneral runs from a posted block
        // that can execute after the page is destroyed.
        if (isDestroyed()) {
            return;
        }

        Glide.with(this)
                .load(detailImage.wBitmap)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(detail_image);

        setFollow();

        setStar();

        setDelete();

        setReleaseState();

        // Enabling comes last, so no button works before follow, star and release state reflect
        // the loaded record.
        setBtnEnabled(true);
    }

    // 收藏
    private void setStar() {
        // Exactly one of the starred and unstarred views is visible. The owner sees the mine
        // container with the count, and everyone else sees the other container.
        LinearLayout has_stared_img = imageDetailActivityAdapter.detailView.findViewById(R.id.has_stared_img);
        LinearLayout star_img = imageDetailActivityAdapter.detailView.findViewById(R.id.star_img);
        LinearLayout other_star_container = imageDetailActivityAdapter.detailView.findViewById(R.id.other_star_container);
        ImageView star_mine = imageDetailActivityAdapter.detailView.findViewById(R.id.star_mine);
        TextView star_count = imageDetailActivityAdapter.detailView.findViewById(R.id.star_count);
        LinearLayout mine_star_container = imageDetailActivityAdapter.detailView.findViewById(R.id.mine_star_container);
        if (detailImage.isStar) {
            has_stared_img.setVisibility(View.VISIBLE);
            star_img.setVisibility(View.GONE);
        } else {
            has_stared_img.setVisibility(View.GONE);
            star_img.setVisibility(View.VISIBLE);
        }
        star_mine.setSelected(detailImage.isStar);
        star_count.setText(String.valueOf(detailImage.starCount));
        if (isMe) {
            other_star_container.setVisibility(View.GONE);
            mine_star_container.setVisibility(View.VISIBLE);
        } else {
            other_star_container.setVisibility(View.VISIBLE);
            mine_star_container.setVisibility(View.GONE);
        }
    }

    // 删除
    private void setDelete() {
        LinearLayout delete_container = imageDetailActivityAdapter.detailView.findViewById(R.id.delete_container);
        if (isMe) {
            delete_container.setVisibility(View.VISIBLE);
        } else {
            delete_container.setVisibility(View.GONE);
        }
    }

    // 关注
    private void setFollow() {
        // Returns early for the owner's own image, leaving the follow and following views as they
        // are.
        if (isMe) return;
        TextView follow = findViewById(R.id.follow);
        TextView following = findViewById(R.id.following);
        if (detailImage.followStatus == 0) {
            follow.setVisibility(View.VISIBLE);
            following.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.GONE);
            following.setVisibility(View.VISIBLE);
        }
    }

    // 发布
    private void setReleaseState() {
        // Hides all five state views, then shows the one for detailImage.state: 0 release, 1 and 2
        // check pending, 3 and 5 not passed, 4 recall, 6 publishing. Any other value leaves all
        // five hidden. Non-owners see none of the container.
        LinearLayout release_container = imageDetailActivityAdapter.detailView.findViewById(R.id.release_container);
        if (isMe) {
            release_container.setVisibility(View.VISIBLE);
            LinearLayout release = imageDetailActivityAdapter.detailView.findViewById(R.id.release);
            LinearLayout publishing = imageDetailActivityAdapter.detailView.findViewById(R.id.publishing);
            LinearLayout check_pending = imageDetailActivityAdapter.detailView.findViewById(R.id.check_pending);
            LinearLayout recall = imageDetailActivityAdapter.detailView.findViewById(R.id.recall);
            LinearLayout audit_not_passed = imageDetailActivityAdapter.detailView.findViewById(R.id.audit_not_passed);
            release.setVisibility(View.GONE);
            publishing.setVisibility(View.GONE);
            check_pending.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);
            audit_not_passed.setVisibility(View.GONE);
            switch (detailImage.state) {
                case 0: // 草稿
                    release.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 2:
                    check_pending.setVisibility(View.VISIBLE);
                    // 待过审
                    break;
                case 3:
                case 5:
                    // 未过审
                    audit_not_passed.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // 展示撤回
                    recall.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    publishing.setVisibility(View.VISIBLE);
                    break;
            }

        } else {
            release_container.setVisibility(View.GONE);
        }
    }

    // 加载下一页相似推荐
    private void loadAPage() {
        // The flag is cleared as soon as either callback fires, before any parsing. The next page
        // can therefore be requested while this page's thumbnails are still loading.
        if (loadingFlag || isFinish) return;
        loadingFlag = true;
        DraftAPI.getSimilarListPerPage(similarRecommendations.getReqPerPageJSON(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingFlag = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingFlag = false;
                if (response.isSuccessful()) {
                    String resData = Objects.requireNonNull(response.body()).string();
                    System.out.println(resData);
                    try {
                        JSONObject json = new JSONObject(resData);
                        if (json.getInt("code") == Errors.CODE_SUCCESS.code) {
                            JSONObject data = json.getJSONObject("data");
                            // The returned page data goes back to similarRecommendations, whose
                            // getReqPerPageJSON builds the next request.
                            similarRecommendations.setResPerPageJSON(data);
                            JSONArray records = data.getJSONArray("records");
                            // A short page marks the end. Example: with a page size of 20 and 13
                            // records returned, isFinish becomes true after this page.
                            if (records.length() < similarRecommendations.size) {
                                isFinish = true;
                            }
                            for (int i = 0; i < records.length(); i++) {
                                JSONObject imgObj = records.getJSONObject(i);
                                // The image on this page is skipped if it appears among its own
                                // recommendations, so a page can add one fewer item than it
                                // returned.
                                if (imgObj.getInt("id") == id) {
                                    continue;
                                }
                                // The server is asked for a WebP resized to imgWidth with 15dp
                                // rounded corners. The bitmap is then scaled to Global.v2imgWidth
                                // and rounded again locally below.
                                String url = imgObj.getString("url") + "?x-oss-process=image/format,webp/resize,w_" + imgWidth + "/rounded-corners,r_" + DensityUtil.dip2px(ImageDetailActivity.this, 15);

                                // Returning here also drops the rest of this page's records once
                                // the page is destroyed.
                                if (isDestroyed()) {
                                    return;
                                }

                                Glide.with(ImageDetailActivity.this)
                                        .asBitmap()
                                        .load(url)
                                        .listener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                // 固定两张图 宽度
                                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, Global.v2imgWidth, (int) (Global.v2imgWidth * ((float) resource.getHeight() / resource.getWidth())), true);
                                                Bitmap newBitmap = BitmapUtil.fillet_all(scaledBitmap, DensityUtil.dip2px(ImageDetailActivity.this, 15));
                                                SimilarRecommendations.SimilarItem similarItem = new SimilarRecommendations.SimilarItem(imgObj);
                                                similarItem.wBitmap = newBitmap;
                                                similarItem.wWidth = newBitmap.getWidth();
                                                similarItem.wHeight = newBitmap.getHeight();
                                                // Items are appended in the order their loads
                                                // finish, not in record order. The adapter is
                                                // notified on the UI thread right after each one is
                                                // added.
                                                runOnUiThread(() -> {
                                                    similarRecommendations.list.add(similarItem);
                                                    imageDetailActivityAdapter.waterfall_flow_add();
                                                });
                                                return false;
                                            }
                                        }).submit();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Runs on the UI thread from the download's ready callback and reports the album save result
     * with a toast.
     */
    private void save(Bitmap bitmap) {
        if (SaveUtils.saveBitmapToAlbum(this, bitmap)) {
            Toast.makeText(this, getString(R.string.save_2_album), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.save_2_album_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * androidx requires. The creator page's result is read only when it is RESULT_OK with data and
     * an id other than -1. followState then defaults to 1 (followed) when absent, and setFollow
     * redraws.
     */
    public final ActivityResultLauncher<Intent> startActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                System.out.println(result);
                System.out.println(data);
                System.out.println(resultCode);
                if (data != null && resultCode == RESULT_OK) {
                    int creatorId = data.getIntExtra("id", -1);
                    if (creatorId == -1) {
                        return;
                    }
                    detailImage.followStatus = data.getIntExtra("followState", 1);
                    setFollow();
                }
            });
}
