/*
 * Shows a creator's profile and paged images, and lets the user follow or unfollow the creator.
 * onCreate reads the creator id from the Intent, wires the buttons, builds the paging list and
 * waterfall adapter, requests the base info, and then loads the first page. initWaterfallFlow must
 * run before pagingData.load(), because it is what creates pagingData. The base-info response
 * fills userInfo and triggers renderInfo. Follow and unfollow responses change userInfo locally
 * and call renderFollow, which redraws the buttons in both bars and updates the activity result.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.UserInfo;
import com.garmefen.draft.classes.waterfallFlow.PagingData.ListCreatorImagePagingData;
import com.garmefen.draft.ex.Adapter.ActivityGeneralWaterfallFlowAdapter;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.UnfollowConfirmDialog;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.StatusBarUtil;
import com.garmefen.draft.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A creator's home page: avatar, name, counts and follow state over a waterfall of the creator's
 * published images. The full header gives way to the mini bar once the list is scrolled. The
 * creator's "id" and "followState" are returned to the caller as the result.
 */
public class CreatorMainHomeActivity extends AppCompatActivity {
    /**
     * Intent extra holding the creator's user id (int).
     */
    public static final String CREATOR_ID = "creatorId";

    /**
     * -1 when the Intent has no CREATOR_ID extra; the value is still passed to every request and
     * to the paging data.
     */
    private int creatorId;
    /**
     * Holds the creator's info and follow state for the whole page; setInfo runs inside the
     * network callback, before rendering is posted to the UI thread.
     */
    private final UserInfo userInfo = new UserInfo();
    /**
     * Created in initWaterfallFlow; onCreate and the scroll listener call load on it.
     */
    private ListCreatorImagePagingData pagingData;
    private ActivityGeneralWaterfallFlowAdapter adapter;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageModule.requireEnvLanContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creator_main_home);
        StatusBarUtil.setWhiteStatusBar(this);
        // Read before the init methods, because each of them passes creatorId to its requests.
        creatorId = getIntent().getIntExtra(CREATOR_ID, -1);
        initBinding();
        initWaterfallFlow();
        initBaseInfo();
        // Comes last so the adapter already shares the paging list when the first page arrives.
        pagingData.load();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_left_in_mask_anim, R.anim.dialog_right_out_anim);
    }

    private void initBinding() {
        CustomClickListener backListener = new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                CreatorMainHomeActivity.this.finish();
            }

            @Override
            protected void onFastClick() {

            }
        };
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.back_mini).setOnClickListener(backListener);

        // A successful follow updates userInfo locally instead of fetching the info again; errors
        // leave the button as it was.
        CustomClickListener followListener = new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                DraftAPI.follow(creatorId, new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        runOnUiThread(() -> {
                            // renderFollow touches views, so the change is posted to the UI
                            // thread.
                            userInfo.setFollow();
                            renderFollow();
                        });
                    }

                    @Override
                    public void onResultError(JSONObject json, int resultCode) {

                    }

                    @Override
                    public void onServerError(int code) {

                    }
                }.start());
            }

            @Override
            protected void onFastClick() {

            }
        };
        // Full and mini bars share the listener, so whichever bar is visible gives the same
        // result.
        findViewById(R.id.follow_btn).setOnClickListener(followListener);
        findViewById(R.id.follow_btn_mini).setOnClickListener(followListener);

        // Following and mutual following are both undone by the same unfollow, after a confirm.
        CustomClickListener unfollowListener = new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                UnfollowConfirmDialog.newInstance().setCallback(new GeneralCallback() {
                    @Override
                    public void onConfirm() {
                        // The unfollow request is sent only after the dialog confirms; cancel does
                        // nothing.
                        DraftAPI.unfollow(creatorId, new NetAPIGeneralCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                runOnUiThread(() -> {
                                    userInfo.setUnfollow();
                                    renderFollow();
                                });
                            }

                            @Override
                            public void onResultError(JSONObject json, int resultCode) {

                            }

                            @Override
                            public void onServerError(int code) {

                            }
                        }.start());
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        };
        findViewById(R.id.following_btn).setOnClickListener(unfollowListener);
        findViewById(R.id.following_btn_mini).setOnClickListener(unfollowListener);
        findViewById(R.id.mutual_following_btn).setOnClickListener(unfollowListener);
        findViewById(R.id.mutual_following_btn_mini).setOnClickListener(unfollowListener);
    }

    private void initWaterfallFlow() {
        RecyclerView content_container = findViewById(R.id.content_container);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap handling is off; span assignments are instead invalidated on each scroll-state
        // change below.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        adapter = new ActivityGeneralWaterfallFlowAdapter(this);
        pagingData = new ListCreatorImagePagingData(this, creatorId) {
            @Override
            public void onLoadOne() {
                // Inserts at the last index, on the assumption that each call follows exactly one
                // append; with 5 images loaded, position 4 is inserted.
                adapter.insertOneItem(pagingData.getList().size() - 1);
            }

            @Override
            public void onComplete() {
            }
        };
        // The adapter shares the paging list, so loaded images show up without copying.
        adapter.resetList(pagingData.getList());
        content_container.setAdapter(adapter);
        content_container.setLayoutManager(manager);

        View full_bar = findViewById(R.id.full_bar);
        View mini_bar = findViewById(R.id.mini_bar);
        content_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The full header shows only while the list is at its top.
                boolean atTop = !recyclerView.canScrollVertically(-1);
                full_bar.setVisibility(atTop ? View.VISIBLE : View.GONE);
                mini_bar.setVisibility(atTop ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-spreads items across the two columns, since gap handling was turned off.
                manager.invalidateSpanAssignments();
                // Each scroll-state change near the bottom calls load again.
                if (ViewUtil.isSlideToBottom(recyclerView, 200)) {
                    pagingData.load();
                }
            }
        });
    }

    private void initBaseInfo() {
        // Fetches the header info once; the response's "data" object feeds userInfo.
        DraftAPI.getBasePersonalInfo(creatorId, new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    userInfo.setInfo(json.getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response returns before rendering, so the header keeps its
                    // layout defaults.
                    return;
                }
                runOnUiThread(() -> renderInfo());
            }

            // Errors are ignored and the header stays unfilled.
            @Override
            public void onResultError(JSONObject json, int resultCode) {

            }

            @Override
            public void onServerError(int code) {

            }
        }.start());
    }

    private void renderInfo() {
        // The response can arrive after the page has closed, and Glide rejects loads into a
        // destroyed activity, so rendering stops there.
        if (isDestroyed()) return;
        Glide.with(this).load(userInfo.getAvatar()).circleCrop().into((ImageView) findViewById(R.id.avatar));
        Glide.with(this).load(userInfo.getAvatar()).circleCrop().into((ImageView) findViewById(R.id.avatar_mini));
        ((TextView) findViewById(R.id.username)).setText(userInfo.getName());
        ((TextView) findViewById(R.id.username_mini)).setText(userInfo.getName());
        ((TextView) findViewById(R.id.follow)).setText(String.valueOf(userInfo.getFollowCount()));
        ((TextView) findViewById(R.id.creation_count)).setText(String.valueOf(userInfo.getPublishImageCount()));
        renderFollow();
    }

    /**
     * Shows the button of the current follow state (0 none, 1 following, 2 mutual) in both bars,
     * with the fan count, and keeps the result for the caller up to date.
     */
    private void renderFollow() {
        // For state 1, only following_btn and following_btn_mini stay visible; 0 and 2 pick the
        // follow and mutual buttons in the same way.
        int state = userInfo.getFollowState();
        ((TextView) findViewById(R.id.fans)).setText(String.valueOf(userInfo.getFansCount()));
        findViewById(R.id.follow_btn).setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.follow_btn_mini).setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.following_btn).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.following_btn_mini).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.mutual_following_btn).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.mutual_following_btn_mini).setVisibility(state == 2 ? View.VISIBLE : View.GONE);

        // The result is set on every render so the caller always receives the latest state; after
        // an unfollow it gets followState 0.
        Intent data = new Intent();
        data.putExtra("id", creatorId);
        data.putExtra("followState", state);
        setResult(RESULT_OK, data);
    }
}
