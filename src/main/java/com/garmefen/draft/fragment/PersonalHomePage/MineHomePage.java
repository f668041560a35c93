/*
 * Shows the signed-in user's profile header above a two-column staggered image grid, with three
 * tabs (mine, released, star) that each have their own paging data object. Each paging object
 * reports every loaded item through onLoadOne, and adapterRender turns that into a single-item
 * insert only when that object's tab is the selected one, so background tabs keep loading without
 * touching the grid. One adapter is shared by all tabs, and a tab change swaps in that tab's list.
 * Profile counts are fetched off the main thread into the shared Global.account and then drawn on
 * the UI thread. onCreateView must run first because every view lookup goes through root.
 */
package com.garmefen.draft.fragment.PersonalHomePage;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.activity.BatchManagementActivity;
import com.garmefen.draft.activity.FollowsFansActivity;
import com.garmefen.draft.activity.MineSearchActivity;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;
import com.garmefen.draft.classes.waterfallFlow.PagingData.GeneralImagePagingData;
import com.garmefen.draft.classes.waterfallFlow.PagingData.ListMinePagingData;
import com.garmefen.draft.classes.waterfallFlow.PagingData.ListReleasedPagingData;
import com.garmefen.draft.classes.waterfallFlow.PagingData.ListStarPagingData;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Adapter.MineCreationAdapter;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.MineSettingDialog;
import com.garmefen.draft.fragment.dialog.StationMessageDialog;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;
import com.garmefen.draft.util.DensityUtil;
import com.garmefen.draft.util.ImageDataSingleton;
import com.garmefen.draft.util.ViewUtil;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MineHomePage extends Fragment {
    //rv数据
    private ListMinePagingData listMinePagingData;
    /**
     * Each tab keeps its own loaded list, so switching tabs shows items already loaded without
     * fetching them again.
     */
    private ListReleasedPagingData listReleasedPagingData;
    private ListStarPagingData listStarPagingData;
    /**
     * A single adapter for all three tabs; it always shows the list of the tab in curSelected.
     */
    private MineCreationAdapter adapter;
    /**
     * Tags each paging callback with its tab so adapterRender can ignore lists that are not on
     * screen.
     */
    enum ECurSelected {
        MINE, STAR, RELEASED
    }
    /**
     * Null until the end of onCreateView; a switch on a null enum throws, so requireCurPagingData
     * must not run before then.
     */
    private ECurSelected curSelected;

    /**
     * Pixel height of the tab strip (40dp), the part of the header still visible when it is fully
     * collapsed.
     */
    private int tabLayoutHeight = 0;

    /**
     * Set in onCreateView; every findViewById in this class goes through it, so the view methods
     * need onCreateView to have run.
     */
    @SuppressLint("StaticFieldLeak")
    private View root;

    public MineHomePage() {
    }

    /**
     * add(fragment, tag) attaches the fragment with no container view, and commit only schedules
     * the transaction, so it is not yet attached when this returns.
     */
    public static MineHomePage newInstance(FragmentManager fragmentManager) {
        MineHomePage homePage = new MineHomePage();
        fragmentManager.beginTransaction().add(homePage, "MINE_HOME_PAGE_TAG").commit();
        return homePage;
    }

    /**
     * Always returns the MINE list, whichever tab is selected.
     */
    public GeneralImagePagingData getMinePagingData() {
        return listMinePagingData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_mine_home_page, container, false);
        // Order matters: the paging objects must exist before initBinding wires listeners that use
        // them, and the adapter from initBinding must exist before resetList and before any
        // onLoadOne reaches adapterRender.
        initParams();
        initWaterfallData();
        initBinding();
        initBaseInfo(); // 查找个人基本信息
        listMinePagingData.load();
        adapter.resetList(listMinePagingData.getList());
        curSelected = ECurSelected.MINE;
        return root;
    }

    private void initParams() {
        tabLayoutHeight = DensityUtil.dip2px(requireActivity(), 40);
    }

    /**
     * Also runs on pull-to-refresh, where it replaces all three fields with new objects and so
     * drops every list loaded so far.
     */
    private void initWaterfallData() {
        listMinePagingData = new ListMinePagingData(requireActivity()) {
            @Override
            public void onLoadOne() {
                adapterRender(ECurSelected.MINE);
                // 只初始化1次
                if (Global.account.creationCount == -1) {
                    Global.account.creationCount = listMinePagingData.total;
                    setCreationCount();
                }
            }

            @Override
            public void onComplete() {
                // Hands the finished mine list to the shared ImageDataSingleton.
                ImageDataSingleton.getInstance().setListMinePagingData(this);
            }
        };
        listReleasedPagingData = new ListReleasedPagingData(requireActivity()) {
            @Override
            public void onLoadOne() {
                adapterRender(ECurSelected.RELEASED);
            }

            @Override
            public void onComplete() {
            }
        };
        listStarPagingData = new ListStarPagingData(requireActivity()) {
            @Override
            public void onLoadOne() {
                adapterRender(ECurSelected.STAR);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBinding() {
        ImageView batchManagement = root.findViewById(R.id.batch_management);
        batchManagement.setOnClickListener(view ->
                startActivity(new Intent(requireActivity(), BatchManagementActivity.class)));

        ImageView mineSearch = root.findViewById(R.id.search);
        mineSearch.setOnClickListener(view ->
                startActivity(new Intent(requireActivity(), MineSearchActivity.class)));

        RecyclerView recyclerView = root.findViewById(R.id.mine_home_page_container);
        // The override has an empty body and does not call super, so the base class's detach
        // handling is skipped when the grid leaves the window.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
            }
        };
        // With gap handling off, items are not shifted between columns on their own;
        // invalidateSpanAssignments on each scroll-state change takes that role.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        adapter = new MineCreationAdapter(requireActivity(), null, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On every scroll-state change, span assignments are recomputed and, when the list
                // is within 200 of the bottom by ViewUtil's check, the next page of the selected
                // tab is requested.
                manager.invalidateSpanAssignments();
                if (ViewUtil.isSlideToBottom(recyclerView, 200)) {
                    requireCurPagingData().load();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                topViewSlide(dy);
            }
        });

        TabLayout tabLayout = root.findViewById(R.id.creation_tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This must run before curSelected changes, because requireCurPagingData still
                // returns the old tab here, so the removed range is exactly the old list's size.
                adapter.notifyItemRangeRemoved(0, requireCurPagingData().getList().size());
                GeneralImagePagingData curPagingData;
                switch (tab.getPosition()) {
                    case 0:
                        curSelected = ECurSelected.MINE;
                        curPagingData = listMinePagingData;
                        break;
                    case 1:
                        curSelected = ECurSelected.RELEASED;
                        curPagingData = listReleasedPagingData;
                        break;
                    case 2:
                        curSelected = ECurSelected.STAR;
                        curPagingData = listStarPagingData;
                        break;
                    // An unknown tab position leaves curSelected unchanged and returns after the
                    // removal notice.
                    default:
                        curPagingData = null;
                        break;
                }
                if (curPagingData == null)
                    return;
                // An empty tab starts its first load and slides the header back to fully shown; a
                // tab that already has items just scrolls to the top. Either way the adapter takes
                // that tab's list.
                if (curPagingData.getList().size() == 0) {
                    curPagingData.load();
                    LinearLayout topView = root.findViewById(R.id.top_view);
                    ObjectAnimator.ofFloat(topView, "translationY", topView.getTranslationY(), 0.f) // 顶部栏复位
                            .setDuration(150)
                            .start();
                } else {
                    recyclerView.smoothScrollToPosition(0);
                }
                adapter.setList(curPagingData.getList());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        SwipeRefreshLayout refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // Reloads the profile, rebuilds all three paging objects, points the adapter at the
        // current tab's new empty list and starts its load; the spinner is stopped by
        // adapterRender when an item arrives.
        refreshLayout.setOnRefreshListener(() -> {
            initBaseInfo();
            initWaterfallData();
            adapter.resetList(requireCurPagingData().getList());
            requireCurPagingData().load();
        });

        ImageView setting = root.findViewById(R.id.setting);
        // Only onSingleClick acts here and in the listeners below; each onFastClick body is empty.
        setting.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // 显示设置弹窗
                MineSettingDialog.newInstance()
                        .show(requireActivity().getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {
            }
        });

        View followContainer = root.findViewById(R.id.follow_container);
        followContainer.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // 跳转到关注界面
                Intent intent = new Intent(requireActivity(), FollowsFansActivity.class);
                // The same activity serves both the follow and fans screens; this extra picks
                // which one it shows.
                intent.putExtra(FollowsFansActivity.DISPLAY_CONTENT, FollowsFansActivity.VIEW_FOLLOW);
                requireActivity().startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);
            }

            @Override
            protected void onFastClick() {
            }
        });

        View fansContainer = root.findViewById(R.id.fans_container);
        fansContainer.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // 跳转到粉丝界面
                Intent intent = new Intent(requireActivity(), FollowsFansActivity.class);
                intent.putExtra(FollowsFansActivity.DISPLAY_CONTENT, FollowsFansActivity.VIEW_FANS);
                requireActivity().startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);

            }

            @Override
            protected void onFastClick() {
            }
        });

        ImageView bell = root.findViewById(R.id.bell);
        bell.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                StationMessageDialog.newInstance()
                        .show(requireActivity().getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {
            }
        });
    }

    /**
     * Runs once per loaded item. The refresh spinner is stopped for a callback from any tab, but
     * only the selected tab's callbacks insert into the grid. The new item is taken to be the last
     * one, e.g. a list that grows to 21 items inserts at position 20.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void adapterRender(ECurSelected thisSelected) {
        SwipeRefreshLayout refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        if (thisSelected != curSelected) // 只渲染当前选中的列表，其他列表只负责加载
            return;
        List<GeneralImage> list = requireCurPagingData().getList();
        if (list == null)
            return;
        adapter.insertOneItem(list.size() - 1);
    }

    /**
     * RELEASED and STAR map to their own lists; MINE falls through to the default.
     */
    private GeneralImagePagingData requireCurPagingData() {
        switch (curSelected) {
            case RELEASED:
                return listReleasedPagingData;
            case STAR:
                return listStarPagingData;
            default:
                return listMinePagingData;
        }
    }

    public void initBaseInfo() {
        // The response may arrive after the fragment has left its activity, hence the isAdded
        // checks below.
        DraftAPI.getBasePersonalInfo(Global.account.id, new Callback() {
            // A failed request changes nothing: Global.account keeps its old values and the header
            // is not redrawn.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is stored in body for both the log
                    // and the parsing.
                    String body = Objects.requireNonNull(response.body()).string();
                    Log.i("getBasePersonalInfo", body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        int code = jsonObject.getInt("code");
                        // Any other code is ignored without a message.
                        if (code == Errors.CODE_SUCCESS.code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A payload without followCount is ignored as a whole; likeCount and
                            // fansCount are read only when followCount is present.
                            if (!data.has("followCount"))
                                return;
                            Global.account.followCount = data.getInt("followCount");
                            Global.account.likeCount = data.getInt("likeCount");
                            Global.account.fansCount = data.getInt("fansCount");
                            if (!isAdded()) // 不能使用requireActivity，因为如果运行的这么慢，可能View都已经被Detached了
                                return;
                            // Views may only be touched on the main thread, and only while the
                            // fragment is still there when the post runs.
                            requireActivity().runOnUiThread(() -> {
                                if (isAdded()) setBaseInfo();
                            });
                        }
                    } catch (JSONException e) {
                        // A field missing partway through throws here after the earlier fields
                        // were stored; for example, without likeCount the new followCount is kept,
                        // fansCount stays old and the header is not redrawn.
                        e.printStackTrace();
                    }
                } else
                    response.close();
            }
        });
    }

    /**
     * Must run on the main thread with root set. It draws the avatar as an 80dp circle plus the
     * name and the follow and fans counts; likeCount is stored but not shown here.
     */
    public void setBaseInfo() {
        int size = DensityUtil.dip2px(requireActivity(), 80);

        ImageView avatar = root.findViewById(R.id.avatar);
        Glide.with(requireActivity())
                .load(Global.account.avatar)
                .override(size, size)
                .circleCrop()
                .into(avatar);

        TextView username = root.findViewById(R.id.username);
        username.setText(Global.account.name);

        TextView follow = root.findViewById(R.id.follow);
        follow.setText(String.valueOf(Global.account.followCount));

        TextView fans = root.findViewById(R.id.fans);
        fans.setText(String.valueOf(Global.account.fansCount));
    }

    /**
     * Writes creationCount into the view with id be_liked.
     */
    public void setCreationCount() {
        TextView creationCount = root.findViewById(R.id.be_liked);
        creationCount.setText(String.valueOf(Global.account.creationCount));
    }


    /**
     * Moves the header with the scroll and pins it once content has scrolled past the collapsible
     * part. Example: a header 600px high with a 120px tab strip gives headerViewMax = -480.
     * Scrolling down by dy = 50 from 0 gives -50, and once the scroll offset passes 480 it sticks
     * at -480, leaving only the tabs visible. Scrolling up by dy = -30 from -20 would reach +10
     * and is clamped to 0.
     */
    private void topViewSlide(int dy) {
        LinearLayout topView = root.findViewById(R.id.top_view);
        RecyclerView recyclerView = root.findViewById(R.id.mine_home_page_container);
        int totalDy =
                recyclerView.computeVerticalScrollOffset();
        // The layout height is read directly, so the header must have a fixed pixel height in its
        // layout params.
        int height = topView.getLayoutParams().height;
        float translationY = topView.getTranslationY() - dy; // 向下为正数
        float headerViewMax = -(height - tabLayoutHeight); // 只剩tabLayout的高度
        if (totalDy > -headerViewMax) {
            translationY = headerViewMax;
        } else {
            if (translationY > 0)
                translationY = 0;
        }
        topView.setTranslationY(translationY);
    }
}
