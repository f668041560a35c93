/*
 * Shows a two-column staggered image feed that loads page by page: GeneralImagePagingData fills a
 * list that is handed to the adapter, and each loaded item triggers one insert at the end. Loads
 * start when the view is created, when the list nears its bottom, and on pull-to-refresh, which
 * first resets both the paging data and the adapter. Scrolling also slides a top box off and back
 * onto the screen in step with the list.
 */
package com.garmefen.draft.fragment.NavBar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.SearchActivity;
import com.garmefen.draft.classes.waterfallFlow.PagingData.GeneralImagePagingData;
import com.garmefen.draft.ex.Adapter.ActivityGeneralWaterfallFlowAdapter;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.util.DensityUtil;
import com.garmefen.draft.util.ViewUtil;

/*  res
*   -> layout
*       -> fragment_explore.xml
* */

/** Explore
 * <p>
 * 瀑布流使用分页加载
 */
public class Explore extends Fragment {

    private View root;

    /**
     * Created in initWaterfallFlow, so that must run before any load() call.
     */
    private GeneralImagePagingData pagingData;
    private ActivityGeneralWaterfallFlowAdapter activityGeneralWaterfallFlowAdapter;

    public Explore() {

    }


    public static Explore newInstance() {
        return new Explore();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        root = inflater.inflate(
                R.layout.fragment_explore,
                container,
                false);
        initWaterfallFlow();
        pagingData.load();


        root.findViewById(R.id.search_box)
                .setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick() {
                        Intent intent = new Intent(requireActivity(), SearchActivity.class);
                        requireActivity().startActivity(intent);
                        requireActivity().overridePendingTransition(R.anim.search_content_in, R.anim.dialog_btm_out_anim);
                    }

                    @Override
                    protected void onFastClick() {

                    }
                });


        SwipeRefreshLayout refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // The refresh spinner stops 120dp down, converted to pixels for this screen, and is not
        // scaled.
        refreshLayout.setProgressViewEndTarget(false, DensityUtil.dip2px(requireContext(), 120));
        // The spinner stays on until onLoadOne sees the first item of the new page arrive.
        refreshLayout.setOnRefreshListener(() -> {
            pagingData.reset();
            activityGeneralWaterfallFlowAdapter.reset();
            pagingData.load();
        });

        return root;
    }


    private void initWaterfallFlow() {

        RecyclerView waterfall = root.findViewById(R.id.waterfall_flow_explore);

        // Empty override: the base class's detach handling is skipped when the list leaves the
        // window.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
            }
        };
        // Items are not moved between columns to close gaps; span assignments are instead
        // invalidated on each scroll state change below.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        activityGeneralWaterfallFlowAdapter = new ActivityGeneralWaterfallFlowAdapter(requireActivity());

        pagingData = new GeneralImagePagingData(requireActivity()) {
            @Override
            public void onLoadOne() {
                // Ends a pull-to-refresh as soon as one item of the new page has loaded.
                SwipeRefreshLayout refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The adapter was given pagingData.getList() through resetList, and the new item
                // is taken as the last entry: with 7 items, position 6 is inserted.
                int len = pagingData.getList().size();
                activityGeneralWaterfallFlowAdapter.insertOneItem(len-1);
            }

            @Override
            public void onComplete() {
            }
        };
        activityGeneralWaterfallFlowAdapter.resetList(pagingData.getList());
        
        waterfall.setAdapter(activityGeneralWaterfallFlowAdapter);
        waterfall.setLayoutManager(staggeredGridLayoutManager);



        waterfall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when scrolling toward later items, which pushes the top box up.
                topFixedBoxSlide(dy, false);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
                // Checked whenever the scroll state changes; once ViewUtil reports the list near
                // its bottom (threshold 200 as passed), the next page is requested.
                if (ViewUtil.isSlideToBottom(recyclerView, 200)) {
                    pagingData.load();
                }

            }
        });

    }

    /* 顶部固定盒子 */
    private void topFixedBoxSlide(int dy, boolean anim) {
        // Moves the top box against the scroll, clamped between 0 (fully shown) and minus its
        // layout height (fully hidden); anim true just resets it to shown. With a 100px box at
        // -30: dy 50 gives -80, dy 100 gives -130 clamped to -100, dy -50 gives 20 clamped to 0.
        View topFixedBox = root.findViewById(R.id.explore_top_fixed_box);
        if (anim) {
            topFixedBox.setTranslationY(0);
            return;
        }
        int boxH = topFixedBox.getLayoutParams().height;

        float translationY = topFixedBox.getTranslationY() - dy;
        if (translationY > 0) {
            translationY = 0;
        }
        if (translationY < -boxH) {
            translationY = -boxH;
        }
        topFixedBox.setTranslationY(translationY);

    }


}
