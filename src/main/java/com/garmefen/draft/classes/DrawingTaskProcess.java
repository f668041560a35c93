/*
 * Runs a batch of drawing jobs one after another, one queue item per image in the config's
 * batchSize. start hands off to nextTask, which advances taskPoint, starts a 120-second countdown
 * and asks DraftAPI to create the job. A successful create leads to observeTaskResult, which polls
 * until the job succeeds or fails; downloadImage then fetches the bitmap with Glide while nextTask
 * moves on to the next item. The work runs on Timer threads and network callbacks, and most
 * listener events are posted to the activity's UI thread unless it is destroyed. EState tracks the
 * whole run: PENDING while running, PAUSE after a create error, STOP after stopDrawing, and UNREAD
 * once it ends, until processHasRead resets it to EMPTY.
 */
package com.garmefen.draft.classes;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmefen.draft.classes.bean.DrawingOutputItem;
import com.garmefen.draft.ex.Callback.DraftNetAPICallback;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.TaskProcessListener;
import com.garmefen.draft.netApi.DraftAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawingTaskProcess {

    /**
     * Run-level state, separate from each DrawingOutputItem's own state; UNREAD means the run
     * ended and the UI has not yet called processHasRead.
     */
    public enum EState {
        EMPTY, PENDING, UNREAD, PAUSE, STOP
    }

    /**
     * One item per batch image, created up front in index order; stopDrawing can remove items,
     * which shrinks the size that isLastOneTask compares against.
     */
    private final List<DrawingOutputItem> queue = new ArrayList<>();
    private final Activity activity;
    private final DrawingParamsConfig drawingParamsConfig;
    private EState state = EState.EMPTY;
    /**
     * Index of the item currently being drawn: -1 before start, and moved back by one after a
     * create error so that resumeDrawing reruns the same index.
     */
    public int taskPoint = -1;

    private Timer taskObserverTimer = null;
    private Timer countdownTimer = null;
    /**
     * Seconds left for the current item, reset to 120 by nextTask and decremented on the countdown
     * timer's thread.
     */
    int countdown = 120;

    private TaskProcessListener listener = null;

    public DrawingTaskProcess(Activity activity, DrawingParamsConfig config) {
        this.activity = activity;
        this.drawingParamsConfig = config;
        // Reading queue.size() before each add gives the items indexes 0 to batchSize-1; a
        // batchSize of 0 or less leaves the queue empty.
        for (int i= 0; i < this.drawingParamsConfig.batchSize; i++) {
            this.queue.add(new DrawingOutputItem(this.queue.size()));
        }
    }

    public void setListener(TaskProcessListener listener) {
        this.listener = listener;
    }

    public void start() {
        nextTask(0);
        setProcessState(EState.PENDING);
    }

    public List<DrawingOutputItem> getQueue() {
        return this.queue;
    }

    /**
     * True once the running item is the last one; e.g. with 3 items, taskPoint 2 gives 3 >= 3.
     */
    public boolean isLastOneTask() {
        return this.taskPoint + 1 >= this.queue.size();
    }

    private void setTaskItemId(int index, int id) {
        this.getQueue().get(index).id = id;
    }

    private void setTaskItemImageUrl(int id, String url) {
        DrawingOutputItem item = getQueueItemById(id);
        if (item == null) {
            return;
        }
        item.url = url;
    }

    /**
     * Searches by the server task id, not the index, and returns the first match or null.
     */
    private DrawingOutputItem getQueueItemById(int id) {
        for (int i = 0; i < this.queue.size(); i++) {
            DrawingOutputItem item = this.queue.get(i);
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public DrawingOutputItem getQueueItemByIndex(int index) {
        if (index >= this.queue.size()) {
            return null;
        }
        return this.queue.get(index);
    }

    public DrawingParamsConfig getConfig() {
        return drawingParamsConfig;
    }

    private void setProcessState(EState state) {
        this.state = state;
    }

    public EState getProcessState() {
        return this.state;
    }

    /**
     * Moves back to EMPTY; call it once the UI has shown an UNREAD result.
     */
    public void processHasRead() {
        this.state = EState.EMPTY;
    }

    /**
     * The argument only feeds the guard, because nextTask always advances taskPoint by one. A call
     * naming the item already running is ignored, so a repeated success reply cannot start the
     * following item twice; e.g. after item 0 finishes, nextTask(1) moves taskPoint to 1, and a
     * second nextTask(1) returns at once.
     */
    private void nextTask(int curTaskIndex) {
        if (curTaskIndex == this.taskPoint) {
            return;
        }

        // Stop the previous item's countdown and polling first, so that a leftover tick cannot
        // fail or advance the next item.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        if (this.taskObserverTimer != null) {
            this.taskObserverTimer.cancel();
        }

        // Ends the run when the last item has been handled or after stopDrawing: state becomes
        // UNREAD and processFinish is posted to the UI thread.
        if (isLastOneTask() || this.state == EState.STOP) {
            this.setProcessState(EState.UNREAD);
            if (this.listener != null) {
                if (!this.activity.isDestroyed()) {
                    this.activity.runOnUiThread(() -> {
                        this.listener.processFinish();
                    });
                }
            }
            return;
        }
        int taskIndex = ++this.taskPoint;
        int finalCurTaskIndex = taskIndex;
        this.countdown = 120;

        this.queue.get(taskIndex).state = DrawingOutputItem.EState.PENDING;
        if (this.listener != null) {
            if (!this.activity.isDestroyed()) {
                this.activity.runOnUiThread(() -> {
                    this.listener.taskItemBegin(finalCurTaskIndex);
                });
            }
        }
        countdownTimer = new Timer();
        // Ticks every second starting now: the first tick already shows 119, the counter reaches 0
        // at about 119 s, and the tick at about 120 s marks the item FAIL and moves on.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (countdown == 0) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        DrawingOutputItem item = queue.get(finalCurTaskIndex);
                        item.state = DrawingOutputItem.EState.FAIL;
                        // 倒计时处理
                        activity.runOnUiThread(() -> {
                            listener.taskItemTimeout(finalCurTaskIndex);
                        });
                        nextTask(finalCurTaskIndex + 1);
                    }
                } else {
                    countdown--;
                    if (listener != null) {
                        if (!activity.isDestroyed()) {
                            activity.runOnUiThread(() -> {
                                // The lambda reads the field when it runs on the UI thread, so it
                                // can show a lower value than the one current at posting time.
                                listener.countdownChange(countdown);
                            });
                        }
                    }
                }
            }
        }, 0, 1000);

        System.out.println("任务开始");
        // The countdown is already running, so if no reply arrives, the reply lacks data.id, or it
        // ends in onServerError, the item still fails when the countdown runs out.
        DraftAPI.createT2ITask(drawingParamsConfig, new NetAPIGeneralCallback(){
            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject dataJSON = null;
                try {
                    dataJSON = resp.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (dataJSON == null) { return; }

                String key = "id";
                if (!dataJSON.has(key)) { return; }

                try {
                    int taskId = dataJSON.getInt(key);
                    // Store the server id before polling starts, because setTaskItemImageUrl and
                    // downloadImage find the item by this id.
                    setTaskItemId(finalCurTaskIndex, taskId);
                    observeTaskResult(finalCurTaskIndex, taskId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError(JSONObject resp, int code) {
                // Undo the advance so that resumeDrawing retries the same index; e.g. a failure on
                // item 2 leaves taskPoint at 1. The item goes back to WAITING, both timers stop,
                // and the run is PAUSEd.
                taskPoint--;
                queue.get(finalCurTaskIndex).state = DrawingOutputItem.EState.WAITING;
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                if (taskObserverTimer != null) {
                    taskObserverTimer.cancel();
                }
                state = EState.PAUSE;

                // Any code not listed here just leaves the run paused.
                switch(code) {
                    case 400020:
                    case 500001:
                        DrawingOutputItem item = queue.get(finalCurTaskIndex);
                        // VIOLATION replaces the WAITING set above, so stopDrawing will not remove
                        // this item. The server's msg is kept as the reason, or null if the reply
                        // has none.
                        item.state = DrawingOutputItem.EState.VIOLATION;
                        try {
                            String key = "msg";
                            String msg = null;
                            if (resp.has(key)) {
                                msg = resp.getString(key);
                            }
                            item.errorReason = msg;
                            listener.onViolateABan(code, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // This runs on an OkHttp thread and the listener opens a dialog: UI thread.
                    case 900001:
                        activity.runOnUiThread(() -> listener.onInsufficientBalance());
                        break;
                    case 900008:
                        activity.runOnUiThread(() -> listener.onInsufficientPackageBalance());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onServerError(int code) {
            }
        }.start());
    }

    /**
     * Passing taskPoint - 1 gets past the nextTask guard, which compares against taskPoint, and
     * nextTask then increments taskPoint back onto the failed item; e.g. taskPoint 1 passes 0, and
     * item 2 is created again.
     */
    public void resumeDrawing() {
        nextTask(this.taskPoint - 1);
    }

    /**
     * Marks STOP and drops every item still WAITING. If no item is PENDING, processFinish is
     * called here on the caller's thread; otherwise the running item's later nextTask call sees
     * STOP and finishes the run.
     */
    public void stopDrawing() {
        this.state = EState.STOP;
        this.queue.removeIf(item -> item.state == DrawingOutputItem.EState.WAITING);
        this.listener.onStopProcess();
        boolean hasPending = false;
        for (DrawingOutputItem item : this.queue) {
            if (item.state == DrawingOutputItem.EState.PENDING) {
                hasPending = true;
                break;
            }
        }
        if (!hasPending) {
            if (this.listener != null) {
                this.listener.processFinish();
            }
        }
    }

    /**
     * Polls first after 6 s and then every 2 s. Each tick sends a new request without waiting for
     * the last one, so replies can overlap. Any status other than succeeded, or a success without
     * a download URL, keeps the polling going.
     */
    private void observeTaskResult(int curTaskIndex, int taskId) {
        // The replies cancel this task's own timer, never that of a task started after it.
        Timer timer = taskObserverTimer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                System.out.println("查询一次");
                DraftAPI.checkTaskState(taskId, new DraftNetAPICallback() {
                    @Override
                    public void onSuccess(JSONObject resp) {
                        String status = null;
                        long id = 0;
                        long imageId = 0;
                        try {
                            status = resp.getString("status");
                            id = resp.getLong("id");
                            imageId = resp.getLong("imageId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (status == null) { return; }

                        switch (status) {
                            case "succeeded":
                                String imageUrl = null;

                                System.out.println("--------------");
                                System.out.println("任务id：" + String.valueOf(id));
                                System.out.println("图片id：" + String.valueOf(imageId));
                                System.out.println("--------------");

                                try {
                                    imageUrl = resp.getString("download");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (imageUrl == null) { return; }
                                // Polling stops only once a URL is in hand.
                                timer.cancel();
                                setTaskItemImageUrl(taskId, imageUrl);
                                queue.get(curTaskIndex).imageId = imageId;
                                // The item stays in DOWNLOAD until Glide delivers the bitmap; the
                                // run moves on without waiting for the download.
                                queue.get(curTaskIndex).state = DrawingOutputItem.EState.DOWNLOAD;

                                downloadImage(curTaskIndex, taskId, imageUrl);
                                if (listener != null) {
                                    if (!activity.isDestroyed()) {
                                        activity.runOnUiThread(() -> {
                                            listener.taskItemFinish(curTaskIndex, queue.size());
                                        });
                                    }
                                }
                                nextTask(curTaskIndex + 1);
                                break;
                        }
                    }

                    @Override
                    public void onResultError(int code, JSONObject resp) {
                        // A result error fails only this item; the run still advances.
                        queue.get(curTaskIndex).state = DrawingOutputItem.EState.FAIL;
                        if (listener != null) {
                            if (!activity.isDestroyed()) {
                                activity.runOnUiThread(() -> {
                                    listener.taskItemFinish(curTaskIndex, queue.size());
                                });
                            }
                        }
                        timer.cancel();
                        nextTask(curTaskIndex + 1);
                    }

                    @Override
                    public void onServerError(int code) {
                    }
                }.start());
            }
        }, 6000, 2000);
    }

    /**
     * Glide loads the bitmap without a view; on success the item gets the bitmap and becomes
     * SUCCESS. On failure the item stays in DOWNLOAD and no listener event is sent. Nothing is
     * loaded once the activity is destroyed.
     */
    private void downloadImage(int curTaskIndex, int taskId, String url) {
        DrawingOutputItem item = this.getQueueItemById(taskId);
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                item.setBitmap(resource);
                queue.get(curTaskIndex).state = DrawingOutputItem.EState.SUCCESS;
                if (listener != null) {
                    if (!activity.isDestroyed()) {
                        activity.runOnUiThread(() -> {
                            listener.taskItemImageDownloadFinish(curTaskIndex);
                        });
                    }
                }
                return false;
            }
        }).submit();
    }

    /**
     * Cancels the countdown and the timer held in taskObserverTimer; the queue, state and listener
     * are left as they are.
     */
    private void destroy() {
        if (this.taskObserverTimer != null) {
            this.taskObserverTimer.cancel();
        }
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
    }
}
