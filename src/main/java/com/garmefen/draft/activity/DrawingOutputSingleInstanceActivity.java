/*
 * Shows the output of a drawing job and keeps it running while the screen is hidden. newProcess
 * builds a DrawingTaskProcess from the global module's current config and starts it. Each item
 * event from the process then redraws a header view: preview image, batch thumbnail strip,
 * countdown ring and action buttons. Progress and completion are copied into
 * Global.drawingTaskProcessModule's state and listener so other screens can react, and a finish
 * while hidden is left UNREAD until the next onResume. Below the header, a two-column staggered
 * list pages in similar works for the config's keyword.
 */
package com.garmefen.draft.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.garmefen.draft.classes.DrawingTaskProcess;
import com.garmefen.draft.classes.bean.DrawingOutputItem;
import com.garmefen.draft.classes.bean.MemberLevel;
import com.garmefen.draft.classes.waterfallFlow.PagingData.SimilarPagingData;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Adapter.BatchViewListAdapter;
import com.garmefen.draft.ex.Adapter.DrawingTaskProcessAdapter;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.BatchViewSelectedListener;
import com.garmefen.draft.ex.Listener.RechargeStateListener;
import com.garmefen.draft.ex.Listener.TaskProcessListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.ex.View.CircleProgress;
import com.garmefen.draft.fragment.dialog.DownloadImgDialog;
import com.garmefen.draft.fragment.dialog.Pay.InsufficientBalanceDialog;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;
import com.garmefen.draft.fragment.dialog.ShareImageDetailDialog;
import com.garmefen.draft.module.DrawingTaskProcessModule;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.DensityUtil;
import com.garmefen.draft.util.SaveUtils;
import com.garmefen.draft.util.StatusBarUtil;
import com.garmefen.draft.util.ViewUtil;
import com.garmefen.draft.util.WaterMarkUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DrawingOutputSingleInstanceActivity extends AppCompatActivity {

    /**
     * Kept across newProcess calls and replaced only when the new config's keyword differs from
     * its search keyword, so a redraw with the same keyword keeps the similar works already
     * loaded.
     */
    public SimilarPagingData similarPagingData = null;
    /**
     * Null until the first onResume calls newProcess, and replaced by every later newProcess; both
     * render methods read its queue and config.
     */
    public DrawingTaskProcess taskProcess = null;

    /**
     * Countdown ring in the header; initBinding sets its maximum to 90 and countdownChange feeds
     * it.
     */
    private CircleProgress circleProgress = null;

    /**
     * Header inflated in initBinding and handed to DrawingTaskProcessAdapter; every render lookup
     * goes through it rather than the activity's content view.
     */
    private View topView;
    private DrawingTaskProcessAdapter waterfallFlowAdapter;
    private BatchViewListAdapter batchViewListAdapter;
    /**
     * Index into taskProcess's queue shared by both render methods. Thumbnail selection sets it,
     * newProcess resets it to 0, and processFinish and onStopProcess clamp it when the queue
     * shrinks.
     */
    private int selectedPos = 0;
    /**
     * Polling timer for the most recent download; a new download cancels the previous one before
     * replacing it.
     */
    private Timer downloadTimer = null;

    /**
     * moveTaskToBack(true) backgrounds the whole task without destroying this activity, so a
     * running process and its callbacks stay alive.
     */
    public void moveToBack() {
        moveTaskToBack(true);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Resources in this activity resolve against the context returned by
        // LanguageModule.requireEnvLanContext instead of the raw base context.
        super.attachBaseContext(LanguageModule.requireEnvLanContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_output_single_instance);
        StatusBarUtil.setWhiteStatusBar(this);
        // initBinding must run here because newProcess, first called from onResume, needs topView
        // and batchViewListAdapter, which initBinding creates.
        initBinding();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("DrawingOutputSingleInstanceActivity.onResume()");
        // A process that finished while the window was hidden left the global state at UNREAD.
        // Coming back does what notifyProcessFinish does when visible: mark it read, reset to
        // EMPTY, notify the listener.
        if (Global.drawingTaskProcessModule.state == DrawingTaskProcessModule.EState.UNREAD) {
            if (this.taskProcess != null) {this.taskProcess.processHasRead();}
            Global.drawingTaskProcessModule.state = DrawingTaskProcessModule.EState.EMPTY;
            if (Global.drawingTaskProcessModule.listener != null) {Global.drawingTaskProcessModule.listener.onProcessReset();}
            if (this.taskProcess != null) {btnGroupViewRender();}
        }
        // The first resume always starts a process; later resumes only start one when the current
        // process is idle.
        if (this.taskProcess == null) {
            this.newProcess();
        } else {
            // Any state other than EMPTY means the process is still active, so resuming leaves it
            // untouched.
            if (this.taskProcess.getProcessState() != DrawingTaskProcess.EState.EMPTY) {
                return;
            }
            // Reference comparison: if the module still holds the same config object, no new
            // request was made. A different object triggers a new process even with equal
            // contents.
            if (this.taskProcess.getConfig() == Global.drawingTaskProcessModule.getCurProcessConfig()) {
                return;
            }
            this.newProcess();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 返回键只把任务移到后台
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so the default handling, which would finish the
                // activity, never runs.
                moveToBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void notifyProcessStart() {
        // The global state becomes PENDING even when no listener is registered, so a listener
        // attached later can still read it.
        Global.drawingTaskProcessModule.state = DrawingTaskProcessModule.EState.PENDING;
        if (Global.drawingTaskProcessModule.listener != null) {
            Global.drawingTaskProcessModule.listener.onProcessStarted();
        }
    }

    private void notifyProcessChange(int countdown) {
        // taskPoint can point outside the queue, for example -1 or queue size, so the listener is
        // only told about positions that index a real item.
        if (this.taskProcess.taskPoint >= 0 && this.taskProcess.taskPoint < this.taskProcess.getQueue().size() ) {
            Global.drawingTaskProcessModule.listener.onTaskChanged(this.taskProcess.taskPoint, this.taskProcess.getQueue().size(),
                    countdown, this.taskProcess.getQueue().get(this.taskProcess.taskPoint).state);
        }

    }



    private void notifyProcessFinish() {
        // Whether the decor view is visible decides the outcome: visible means the user saw the
        // result, so it is marked read and reset to EMPTY; hidden leaves it UNREAD for onResume to
        // clear.
        if (this.getWindow().getDecorView().getVisibility() == View.VISIBLE) {
            if (this.taskProcess != null) {this.taskProcess.processHasRead();}
            Global.drawingTaskProcessModule.state = DrawingTaskProcessModule.EState.EMPTY;
            if (Global.drawingTaskProcessModule.listener != null) {Global.drawingTaskProcessModule.listener.onProcessReset();}
        } else {
            Global.drawingTaskProcessModule.state = DrawingTaskProcessModule.EState.UNREAD;
            if (Global.drawingTaskProcessModule.listener != null) {
                Global.drawingTaskProcessModule.listener.onProcessUnread();
            }
        }
    }


    private void newProcess() {
        // The new process reads whatever config the global module currently holds; onResume's
        // reference comparison later checks against this same object.
        this.taskProcess = new DrawingTaskProcess(this, Global.drawingTaskProcessModule.getCurProcessConfig());

        ImageView loading_bg = topView.findViewById(R.id.drawing_display_loading_bg);
        // The preview keeps the requested aspect ratio at full window width. For example, size
        // 512x768 gives ratio 0.667, so a 1080 px wide window gets a 1620 px tall preview.
        if (this.taskProcess.getConfig() != null && this.taskProcess.getConfig().size != null) {
            // The float cast avoids integer division, which would make 512/768 equal 0.
            float aspectRatio = (float) this.taskProcess.getConfig().size.width / this.taskProcess.getConfig().size.height;
            batchViewListAdapter.setScaledWH(aspectRatio);
            ViewGroup.LayoutParams lp = loading_bg.getLayoutParams();
            lp.width = Global.windowWidth;
            lp.height = (int)(Global.windowWidth / aspectRatio);
            loading_bg.setLayoutParams(lp);

        }

        // The thumbnail strip gets the queue list itself, so the adapter's notifyItemChanged calls
        // below refer to the same positions the process reports.
        batchViewListAdapter.resetList(this.taskProcess.getQueue());

        this.taskProcess.setListener(new TaskProcessListener() {
            @Override
            public void taskItemBegin(int pos) {
                batchViewListAdapter.notifyItemChanged(pos);
                mainImageViewRender();
                btnGroupViewRender();
            }


            @Override
            public void countdownChange(int time) {
                // The ring shows the reported time minus 30; for example 75 becomes 45 on a ring
                // whose maximum is 90. The same value is passed on to the global listener.
                int countdown = time - 30;
                if (circleProgress != null) {circleProgress.setCurrent(countdown);}
                notifyProcessChange(countdown);
            }

            @Override
            public void taskItemFinish(int pos, int count) {
                batchViewListAdapter.notifyItemChanged(pos);
                mainImageViewRender();
                btnGroupViewRender();
            }

            @Override
            public void taskItemTimeout(int pos) {
                batchViewListAdapter.notifyItemChanged(pos);
                mainImageViewRender();
                btnGroupViewRender();
            }

            @Override
            public void taskItemImageDownloadFinish(int pos) {
                batchViewListAdapter.notifyItemChanged(pos);
                mainImageViewRender();
                btnGroupViewRender();
            }

            @Override
            public void processFinish() {
                // Global state is updated before any early return, so other screens learn of the
                // finish even when the queue is empty.
                notifyProcessFinish();
                // With no items, both render methods would have nothing to index, so the screen
                // moves to the back instead of rendering.
                if (taskProcess.getQueue().size() < 1) {
                    DrawingOutputSingleInstanceActivity.this.moveToBack();
                    return;
                }
                // Clamps the selection when the queue shrank. For example, with 3 items left and
                // selectedPos 4, it becomes 2.
                if (taskProcess.getQueue().size() <= selectedPos) {
                    selectedPos = taskProcess.getQueue().size() - 1;
                }
                mainImageViewRender();
                btnGroupViewRender();
            }

            @Override
            public void onInsufficientBalance() {
                // Cancelling the recharge order, before or after it is placed, stops drawing;
                // completing payment resumes it. onRedo and onBackBalance leave the process as it
                // is.
                RechargeDialog.newInstance(MemberLevel.NONE, RechargeDialog.PaymentPurpose.DCOIN)
                        .setListener(new RechargeStateListener() {
                            @Override
                            public void onPayOrderAfterCancel() {
                                taskProcess.stopDrawing();
                            }

                            @Override
                            public void onPayOrderBeforeCancel() {
                                taskProcess.stopDrawing();
                            }

                            @Override
                            public void onComplete() {
                                taskProcess.resumeDrawing();
                            }

                            @Override
                            public void onRedo() {

                            }

                            @Override
                            public void onBackBalance() {

                            }
                        }).show(DrawingOutputSingleInstanceActivity.this.getSupportFragmentManager(), null);

            }

            @Override
            public void onInsufficientPackageBalance() {
                // Package-balance shortfall: continuing resumes drawing and cancelling stops it.
                InsufficientBalanceDialog.newInstance("PACKAGE")
                        .setListener(new InsufficientBalanceDialog.InsufficientBalanceListener() {
                            @Override
                            public void onContinue() {
                                taskProcess.resumeDrawing();
                            }

                            @Override
                            public void onCancel() {
                                taskProcess.stopDrawing();
                            }
                        }).show(DrawingOutputSingleInstanceActivity.this.getSupportFragmentManager(), null);
            }

            @Override
            public void onStopProcess() {
                // A stop can change several items at once, so the whole strip is refreshed. The
                // stop button stays disabled until btnGroupViewRender sees PENDING again.
                batchViewListAdapter.notifyDataSetChanged();
                findViewById(R.id.batch_stop_drawing).setEnabled(false);
                // Same empty-queue exit and selection clamp as processFinish.
                if (taskProcess.getQueue().size() < 1) {
                    DrawingOutputSingleInstanceActivity.this.moveToBack();
                    return;
                }
                if (taskProcess.getQueue().size() <= selectedPos) {
                    selectedPos = taskProcess.getQueue().size() - 1;
                }
                mainImageViewRender();
                btnGroupViewRender();
            }
            @Override
            public void onViolateABan(int code, String msg) {
                // Stopping and the toast wait 1000 ms on a Timer thread, then move to the UI
                // thread, because views and Toast must be touched there. The message from the
                // process is appended to the toast text.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        DrawingOutputSingleInstanceActivity.this.runOnUiThread(() -> {
                            taskProcess.stopDrawing();
                            Toast.makeText(DrawingOutputSingleInstanceActivity.this, "绘图中断，" + msg, Toast.LENGTH_SHORT).show();
                        });
                    }
                }, 1000);
            }
        });

        // A new pager is built only when none exists or the config keyword differs from the one it
        // searches for.
        if (this.similarPagingData == null || !this.similarPagingData.getSearchKeyword().equals(this.taskProcess.getConfig().keyword)) {
            this.similarPagingData = new SimilarPagingData(DrawingOutputSingleInstanceActivity.this, this.taskProcess.getConfig().keyword) {
                @Override
                public void onComplete() {
                    // When paging completes with no results, the loading indicator is swapped for
                    // the completion container.
                    if (DrawingOutputSingleInstanceActivity.this.similarPagingData.getList().size() == 0) {
                        topView.findViewById(R.id.explore_loading_container).setVisibility(View.GONE);
                        topView.findViewById(R.id.explore_complete_container).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadOne() {
                    // The first result hides the loading indicator. Each result is inserted into
                    // the adapter one item at a time.
                    topView.findViewById(R.id.explore_loading_container).setVisibility(View.GONE);
                    waterfallFlowAdapter.insertOneItem();

                }
            };
            // The adapter is bound to the pager's list before loading begins, so items the pager
            // adds are the ones insertOneItem exposes.
            this.waterfallFlowAdapter.resetList(similarPagingData.getList());
            // The first page is requested 2000 ms later through a Timer, then switched onto the UI
            // thread to call load.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    DrawingOutputSingleInstanceActivity.this.runOnUiThread(() -> {
                        similarPagingData.load();
                    });
                }
            }, 2000);
        }


        // Order matters: the selection is reset before start so the first renders use item 0, and
        // start runs before notifyProcessStart so listeners see PENDING for a process that exists.
        this.selectedPos = 0;
        this.taskProcess.start();
        this.notifyProcessStart();
        this.mainImageViewRender();
        this.btnGroupViewRender();
        ((RecyclerView)this.findViewById(R.id.drawing_output_container)).scrollToPosition(0);
    }

    private void initBinding() {
        // Inflated with no parent; DrawingTaskProcessAdapter receives it, and all later
        // findViewById calls for header widgets go through it.
        topView = View.inflate(this, R.layout.part_drawing, null);
        RecyclerView recyclerView = this.findViewById(R.id.drawing_output_container);
        // 设置布局管理器 this是context上下文
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            // The empty override replaces the superclass's detach handling, so nothing from it
            // runs when the list leaves the window.
            @Override
            public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
            }
        };
        // With GAP_HANDLING_NONE, the layout manager does not move items between columns to close
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // 5 dp is converted to pixels once and reused for every item's offset.
        final int space = DensityUtil.dip2px(this, 5);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int column = layoutParams.getSpanIndex();
                int pos = parent.getChildAdapterPosition(view);
                // Adapter position 0 gets no offsets. For other items, span index 0 gets space on
                // the left and span index 1 on the right, which puts a gap on each outer edge of
                // the grid.
                if (pos == 0) {
                    return;
                } else if (column % 2 == 0) {
                    outRect.left = space;
                } else {
                    outRect.right = space;
                }
            }
        });
        // 设置适配器
        this.waterfallFlowAdapter = new DrawingTaskProcessAdapter(this, topView);
        recyclerView.setAdapter(this.waterfallFlowAdapter);
        // 设置布局管理器 this是context上下文
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are recomputed on every scroll-state change, so items may
                // change columns as the list settles.
                staggeredGridLayoutManager.invalidateSpanAssignments();
                // Loading more similar works is triggered on scroll-state changes that
                // ViewUtil.isSlideToBottom reports as at the bottom, with 200 as its threshold
                // argument.
                if (ViewUtil.isSlideToBottom(recyclerView, 200)) {
                    if (DrawingOutputSingleInstanceActivity.this.similarPagingData != null) {
                        // 触发加载更多新作品
                        DrawingOutputSingleInstanceActivity.this.similarPagingData.load();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

        });

        RecyclerView batchRv = topView.findViewById(R.id.batch_drawing_list);
        LinearLayoutManager batchLayoutManager = new LinearLayoutManager(this);
        batchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Created here, before the first newProcess, which calls setScaledWH and resetList on it.
        batchViewListAdapter = new BatchViewListAdapter(this);
        batchViewListAdapter.setSelectedListener(new BatchViewSelectedListener() {
            @Override
            public void onSelected(int pos) {
                // Tapping a thumbnail moves the shared selection and redraws the preview and
                // buttons for that item.
                selectedPos = pos;
                mainImageViewRender();
                btnGroupViewRender();
            }

            @Override
            public void onReselected(int pos) {

            }

            @Override
            public void onUnselected(int pos) {

            }
        });
        batchRv.setLayoutManager(batchLayoutManager);
        batchRv.setAdapter(batchViewListAdapter);


        this.circleProgress = topView.findViewById(R.id.countdown);
        this.circleProgress.setMax(90);
        LinearLayout releaseBtn = topView.findViewById(R.id.release);
        LinearLayout downloadImg = topView.findViewById(R.id.download_img);
        LinearLayout shareBtn = topView.findViewById(R.id.share);
        shareBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // Only the selected item's id is passed to the share dialog.
                if (taskProcess == null) return;
                DrawingOutputItem _item = taskProcess.getQueue().get(selectedPos);
                if (_item == null) return;
                DetailImage detailImage = new DetailImage();
                detailImage.id = _item.id;
                ShareImageDetailDialog.newInstance()
                        .setDetailImage(detailImage)
                        .show(getSupportFragmentManager(), null);
            }
            @Override
            protected void onFastClick() {}
        });
        downloadImg.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (taskProcess == null) return;
                DrawingOutputItem _item = taskProcess.getQueue().get(selectedPos);
                if (_item == null) return;
                DetailImage detailImage = new DetailImage();
                detailImage.id = _item.id;
                // The dialog gets the item's bitmap with its dimensions, plus the current
                // account's id and name, which are later used for the watermark text.
                detailImage.wBitmap = _item.getBitmap();
                detailImage.wHeight = _item.getBitmap().getHeight();
                detailImage.wWidth = _item.getBitmap().getWidth();
                detailImage.createId = Global.account.id;
                detailImage.createName = Global.account.name;
                ImageView download_icon = topView.findViewById(R.id.download_icon);
                TextView download_text = topView.findViewById(R.id.download_text);
                DownloadImgDialog.newInstance(detailImage)
                        .setListener(new DownloadImgDialog.SaveImageListener() {
                            @Override
                            public void onSuccess(String url, boolean needWaterMark) {
                                // Once the dialog reports a URL, the download icon spins 0 to 359
                                // degrees every 2000 ms until a save or give-up cancels it. Icon
                                // and label are disabled meanwhile.
                                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(download_icon, "rotation", 0, 359);
                                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                objectAnimator.setDuration(2000);
                                objectAnimator.setInterpolator(new LinearInterpolator());
                                // Starting the animation and disabling views are posted to the UI
                                // thread.
                                DrawingOutputSingleInstanceActivity.this.runOnUiThread(() -> {
                                    download_icon.setEnabled(false);
                                    download_text.setEnabled(false);
                                    objectAnimator.start();
                                });

                                // Starting a new download cancels any earlier polling and resets
                                // the shared tick counter.
                                if (downloadTimer != null) { downloadTimer.cancel(); }
                                _checkTime = 0;
                                downloadTimer = new Timer(); // 没有下载到图片，每隔一段时间请求一次
                                // First tick at once, then one every 1000 ms. Ticks 1 to 10 each
                                // request the URL, and tick 11 gives up, so at most ten requests
                                // go out over about ten seconds.
                                downloadTimer.schedule(new TimerTask() {
                                    // A tick's request may still be loading when the next tick
                                    // starts another; only the first ready bitmap is saved.
                                    private boolean saved = false;

                                    @Override
                                    public void run() {
                                        _checkTime++;
                                        // Giving up cancels the timer, stops the spin and
                                        // re-enables icon and label; nothing is saved.
                                        if (_checkTime > 10) {
                                            DrawingOutputSingleInstanceActivity.this.runOnUiThread(() -> {
                                                System.out.println("下载高清图图片失败啦");
                                                DrawingOutputSingleInstanceActivity.this.clearTimer();
                                                download_icon.setRotation(0);
                                                objectAnimator.cancel();
                                                download_icon.setEnabled(true);
                                                download_text.setEnabled(true);
                                            });
                                        } else {
                                            // submit() loads in the background without a view
                                            // target, so the result only reaches the listener.
                                            Glide.with(DrawingOutputSingleInstanceActivity.this)
                                                    .asBitmap()
                                                    .load(url)
                                                    .listener(new RequestListener<Bitmap>() {
                                                        @Override
                                                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                                            // Returning false lets Glide continue its normal
                                                            // failure handling; a failed tick is simply retried
                                                            // by the next tick.
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                            // The timer is cancelled as soon as any bitmap is
                                                            // ready, so no further ticks start; requests already
                                                            // issued can still finish, which the saved flag
                                                            // handles.
                                                            DrawingOutputSingleInstanceActivity.this.clearTimer();
                                                            Bitmap bitmap = resource;
                                                            // The watermark is added off the UI thread, before
                                                            // the save is posted.
                                                            if (needWaterMark) {
                                                                bitmap = WaterMarkUtil.add(bitmap, "xiaogaoai.com @" + detailImage.createName);
                                                            }
                                                            Bitmap finalBp = bitmap;
                                                            DrawingOutputSingleInstanceActivity.this.runOnUiThread(() -> {
                                                                // The flag is read and set only on the UI thread, so
                                                                // two ready bitmaps posted one after the other
                                                                // cannot both pass it.
                                                                if (saved) return;
                                                                saved = true;
                                                                DrawingOutputSingleInstanceActivity.this.save(finalBp);
                                                                download_icon.setRotation(0);
                                                                objectAnimator.cancel();
                                                                download_icon.setEnabled(true);
                                                                download_text.setEnabled(true);
                                                                DrawingOutputSingleInstanceActivity.this.clearTimer();
                                                            });
                                                            // Returning false leaves the resource to Glide's
                                                            // normal handling after the save is posted.
                                                            return false;
                                                        }
                                                    })
                                                    .submit();
                                        }
                                    }
                                }, 0, 1000);
                            }
                            @Override
                            public void onFail(int i) {
                            }
                        })
                        .show(getSupportFragmentManager(), null);
            }
            @Override
            protected void onFastClick() {

            }
        });

        releaseBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // This lookup can return null for an index outside the queue, which the next line
                // guards.
                DrawingOutputItem _item = taskProcess.getQueueItemByIndex(selectedPos);
                if (_item == null) return;
                // The item is marked as submitted and the buttons redrawn before the request is
                // sent, so the publishing button shows while it is in flight.
                DrawingOutputSingleInstanceActivity.this.runOnUiThread(() -> {
                    _item.submitRelease();
                    btnGroupViewRender();
                });
                // Publishes by the item's imageId. On success the item advances again and
                // btnGroupViewRender picks the button for its new release state; result and server
                // errors leave it in the submitted state.
                DraftAPI.publishCreation(_item.imageId, new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject dataObj) {
                        DrawingOutputSingleInstanceActivity.this.runOnUiThread(() -> {
                            _item.submitReleaseSuc();
                            btnGroupViewRender();
                        });
                    }

                    @Override
                    public void onResultError(JSONObject result, int errno) {
                    }

                    @Override
                    public void onServerError(int i) {

                    }
                }.start());
            }
            @Override
            protected void onFastClick() {

            }
        });

        TextView redrawingBtn = topView.findViewById(R.id.redrawing);
        // Redrawing starts a new process with the global module's current config and keeps the
        // similar-works pager if the keyword is unchanged.
        redrawingBtn.setOnClickListener((v) -> {
            DrawingOutputSingleInstanceActivity.this.newProcess();
        });
        TextView backRewrite = topView.findViewById(R.id.back_rewrite);
        backRewrite.setOnClickListener((v) -> {
            // The global state is set to BACK_REWRITE before the task moves back, so whichever
            // screen comes forward can read it.
            Global.drawingTaskProcessModule.state = DrawingTaskProcessModule.EState.BACK_REWRITE;
            DrawingOutputSingleInstanceActivity.this.moveToBack();
        });
        TextView batchStopDrawing = topView.findViewById(R.id.batch_stop_drawing);
        batchStopDrawing.setOnClickListener((v) -> {
            // Stopping only asks the process to stop; onStopProcess performs the UI updates.
            this.taskProcess.stopDrawing();
        });
    }



    /**
     * Shows the selected item's state in the header. Exactly one of waiting text, drawing text
     * with ring, preview bitmap, or failure panel is shown; nothing happens when the index matches
     * no item.
     */
    private void mainImageViewRender() {
        TextView waitingDrawing = topView.findViewById(R.id.waiting_drawing);
        TextView drawingText = topView.findViewById(R.id.drawing_t);
        ImageView loading_bg = topView.findViewById(R.id.drawing_display_loading_bg);

        FrameLayout taskItemFailed = topView.findViewById(R.id.task_item_failed);
        DrawingOutputItem _item = taskProcess.getQueueItemByIndex(selectedPos);
        if (_item == null) return;
        System.out.println(_item.state);
        switch (_item.state) {
            case WAITING:
                taskItemFailed.setVisibility(View.GONE);
                waitingDrawing.setVisibility(View.VISIBLE);
                drawingText.setVisibility(View.GONE);
                // Every state except PENDING hides the ring and clears its animation; PENDING
                // shows it and calls notifyVisibilityShow.
                this.circleProgress.clearAnimation();
                this.circleProgress.setVisibility(View.GONE);
                Glide.with(this).load("").into(loading_bg);
                break;
            case PENDING:
                taskItemFailed.setVisibility(View.GONE);
                waitingDrawing.setVisibility(View.GONE);
                drawingText.setVisibility(View.VISIBLE);
                this.circleProgress.setVisibility(View.VISIBLE);
                this.circleProgress.notifyVisibilityShow();
                Glide.with(this).load("").into(loading_bg);
                break;
            case SUCCESS:
                taskItemFailed.setVisibility(View.GONE);
                waitingDrawing.setVisibility(View.GONE);
                drawingText.setVisibility(View.GONE);
                this.circleProgress.clearAnimation();
                this.circleProgress.setVisibility(View.GONE);
                // Only SUCCESS loads the item's own bitmap, cross-fading it into the preview.
                Glide.with(this).load(_item.getBitmap())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(loading_bg);
                break;
            case VIOLATION:
            case FAIL:

                taskItemFailed.setVisibility(View.VISIBLE);
                waitingDrawing.setVisibility(View.GONE);
                TextView failReason = topView.findViewById(R.id.fail_reason);
                // FAIL and VIOLATION share the failure panel. FAIL suggests redrawing; VIOLATION
                // appends the item's errorReason to the violation prompt.
                if (_item.state == DrawingOutputItem.EState.FAIL) {
                    failReason.setText(getString(R.string.propose_redrawing));
                } else if (_item.state == DrawingOutputItem.EState.VIOLATION) {
                    failReason.setText(getString(R.string.prompt_violation) + _item.errorReason);
                }

                drawingText.setVisibility(View.GONE);
                this.circleProgress.clearAnimation();
                this.circleProgress.setVisibility(View.GONE);
                Glide.with(this).load("").into(loading_bg);
                break;
        }

        TextView batchStopDrawing = topView.findViewById(R.id.batch_stop_drawing);
        // The stop button label is formatted with the current task index and the batch size, for
        // example "2" and "4" for the third of four items.
        batchStopDrawing.setText(String.format(getString(R.string.stop_drawing), String.valueOf(this.taskProcess.taskPoint), String.valueOf(this.taskProcess.getConfig().batchSize)));
    }

    private void btnGroupViewRender() {
        // Batch mode means more than one image per run; it decides whether the stop button and
        // thumbnail strip appear.
        boolean isBatch = this.taskProcess.getConfig().batchSize > 1;

        LinearLayout generalBtnGroup = topView.findViewById(R.id.general_btn_group);
        TextView backRewrite = topView.findViewById(R.id.back_rewrite);
        TextView redrawingBtn = topView.findViewById(R.id.redrawing);
        TextView batchStopDrawing = topView.findViewById(R.id.batch_stop_drawing);
        LinearLayout btnGroup = topView.findViewById(R.id.btn_group);
        DrawingTaskProcess.EState state = this.taskProcess.getProcessState();
        switch (state) {
            // EMPTY means the run is over, so the general buttons are shown and enabled. STOP
            // shows them but disabled.
            case EMPTY:
                batchStopDrawing.setVisibility(View.GONE);
                generalBtnGroup.setVisibility(View.VISIBLE);
                generalBtnGroup.setEnabled(true);
                backRewrite.setEnabled(true);
                redrawingBtn.setEnabled(true);
                break;
            case STOP:
                batchStopDrawing.setVisibility(View.GONE);
                generalBtnGroup.setVisibility(View.VISIBLE);
                generalBtnGroup.setEnabled(false);
                backRewrite.setEnabled(false);
                redrawingBtn.setEnabled(false);
                break;
            case PENDING:
                // PENDING re-enables the stop button, undoing onStopProcess's disable, then falls
                // through to the default case.
                batchStopDrawing.setEnabled(true);
            default:
                // While drawing, the stop button appears only in batch mode, and the general
                // buttons are hidden.
                if (isBatch) {
                    batchStopDrawing.setVisibility(View.VISIBLE);
                } else {
                    batchStopDrawing.setVisibility(View.GONE);
                }
                generalBtnGroup.setVisibility(View.GONE);
                break;
        }
        DrawingOutputItem _item = this.taskProcess.getQueue().get(this.selectedPos);
        // Action buttons appear only for a finished item. INVISIBLE rather than GONE keeps their
        // space so the layout does not jump.
        if (_item.state == DrawingOutputItem.EState.SUCCESS) {
            btnGroup.setVisibility(View.VISIBLE);
            LinearLayout releaseBtn = topView.findViewById(R.id.release);
            LinearLayout publishingBtn = topView.findViewById(R.id.publishing);
            LinearLayout checkPendingBtn = topView.findViewById(R.id.check_pending);
            // Exactly one of release, publishing or check-pending is shown, matching READY,
            // PRE_SUBMIT or HAS_SUBMIT.
            switch (_item.getReleaseState()) {
                case READY:
                    releaseBtn.setVisibility(View.VISIBLE);
                    publishingBtn.setVisibility(View.GONE);
                    checkPendingBtn.setVisibility(View.GONE);
                    break;
                case PRE_SUBMIT:
                    releaseBtn.setVisibility(View.GONE);
                    publishingBtn.setVisibility(View.VISIBLE);
                    checkPendingBtn.setVisibility(View.GONE);
                    break;
                case HAS_SUBMIT:
                    releaseBtn.setVisibility(View.GONE);
                    publishingBtn.setVisibility(View.GONE);
                    checkPendingBtn.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            btnGroup.setVisibility(View.INVISIBLE);
        }

        RecyclerView batchListView = topView.findViewById(R.id.batch_drawing_list);
        View divider = topView.findViewById(R.id.batch_divider);
        if (isBatch) {
            // In batch mode the strip and divider are switched on only when currently GONE;
            // outside batch mode both are always hidden.
            if (batchListView.getVisibility() == View.GONE) {
                batchListView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            batchListView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }

    /**
     * Counts polling ticks for the current download; shared with the timer task and reset each
     * time a download starts.
     */
    private int _checkTime = 0;
    private void clearTimer() {
        // The reference is kept after cancel, so the next download's cancel call finds an already
        // cancelled timer, which Timer.cancel ignores.
        if (downloadTimer != null) { downloadTimer.cancel(); }
    }

    private void save(Bitmap bitmap) {
        // The toast reports whether SaveUtils managed to write the bitmap to the album.
        if (SaveUtils.saveBitmapToAlbum(DrawingOutputSingleInstanceActivity.this, bitmap)) {
            Toast.makeText(DrawingOutputSingleInstanceActivity.this, getString(R.string.save_2_album), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(DrawingOutputSingleInstanceActivity.this, getString(R.string.save_2_album_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
