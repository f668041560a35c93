/*
 * Runs a keyword search for images and users from the edit text's search action, the Enter key, or
 * the search icon. Each search replaces the image paging object and the user list fragment. Two
 * flags record whether each search found nothing, and renderNoResult shows no_result using the
 * flag of the selected tab. Image callbacks compare themselves with the imagePagingData field, so
 * results from an earlier keyword are ignored.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.SearchImage;
import com.garmefen.draft.classes.UserInfoList;
import com.garmefen.draft.classes.waterfallFlow.PagingData.GeneralImagePagingData;
import com.garmefen.draft.ex.Adapter.ActivityGeneralWaterfallFlowAdapter;
import com.garmefen.draft.ex.Listener.UserInfoSearchResultListener;
import com.garmefen.draft.fragment.UserInfoListView;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.KeyBoardUtil;
import com.garmefen.draft.util.StatusBarUtil;
import com.garmefen.draft.util.ViewUtil;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Search page opened from Explore's search box. A keyword searches images (a waterfall) and users
 * (a UserInfoListView), shown under two tabs; no_result shows when the visible tab found nothing.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Null until the first search; the scroll listener checks for null before loading more.
     */
    private GeneralImagePagingData imagePagingData;
    private ActivityGeneralWaterfallFlowAdapter adapter;
    private TabLayout tab_outlet;
    /**
     * Set from the current search's responses and cleared at the start of each new search.
     */
    private boolean noImage = false;
    private boolean noUser = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageModule.requireEnvLanContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBarUtil.setWhiteStatusBar(this);
        initBinding();
        initWaterfallFlow();
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no entering animation for the page shown underneath; only this page animates
        // out.
        overridePendingTransition(0, R.anim.search_content_out);
    }

    private void initBinding() {
        EditText search_edit_text = findViewById(R.id.search_edit_text);
        search_edit_text.setOnEditorActionListener((v, actionId, event) -> {
            // event is null for plain IME actions, so the Enter-key check guards against null
            // first.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(search_edit_text.getText().toString());
                // Returning true consumes the action so the IME does not handle it again.
                return true;
            }
            return false;
        });
        findViewById(R.id.search_image_view).setOnClickListener(v -> search(search_edit_text.getText().toString()));
        // Only empties the text; the current results stay on screen.
        findViewById(R.id.clear).setOnClickListener(v -> search_edit_text.setText(""));
        findViewById(R.id.cancel_text_view).setOnClickListener(v -> finish());

        // Tab 0 shows the images, tab 1 the users.
        View content_container = findViewById(R.id.content_container);
        View content_fragment = findViewById(R.id.content_fragment);
        tab_outlet = findViewById(R.id.tab_outlet);
        tab_outlet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                content_container.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                content_fragment.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
                // no_result is re-checked because the other tab may have a different outcome.
                renderNoResult();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initWaterfallFlow() {
        RecyclerView content_container = findViewById(R.id.content_container);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        adapter = new ActivityGeneralWaterfallFlowAdapter(this);
        content_container.setAdapter(adapter);
        content_container.setLayoutManager(manager);
        content_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();
                // Before any search, scrolling loads nothing.
                if (imagePagingData != null && ViewUtil.isSlideToBottom(recyclerView, 200)) {
                    imagePagingData.load();
                }
            }
        });
    }

    /**
     * Starts both searches from the first page; the results of an earlier keyword are dropped.
     */
    private void search(String keyword) {
        KeyBoardUtil.closeKeyboard(findViewById(R.id.search_edit_text));
        // Both flags are cleared before the requests go out, so a previous no-result message hides
        // at once.
        noImage = false;
        noUser = false;
        renderNoResult();

        // SearchImage builds the request (with "search") and keeps the paging; the waterfall
        // machinery of GeneralImagePagingData downloads and prepares the pictures.
        SearchImage searchImage = new SearchImage(keyword);
        imagePagingData = new GeneralImagePagingData(this) {
            @Override
            public JSONObject getReqPerPageJSON() {
                return searchImage.getReqPerPageJSON();
            }

            @Override
            public void setResPerPageJSON(JSONObject jsonObject) {
                // The base class processes the page first; then SearchImage records the total and
                // the paging state.
                super.setResPerPageJSON(jsonObject);
                searchImage.setResPerPageJSON(jsonObject);
                // A total of 0 means the keyword matched no images.
                if (searchImage.total == 0) {
                    runOnUiThread(() -> {
                        // this is the anonymous paging object, so a late reply from an older
                        // search leaves the flag alone.
                        if (imagePagingData != this) return;
                        noImage = true;
                        renderNoResult();
                    });
                }
            }

            @Override
            protected void callApi(UUID curUuid) {
                // The current request UUID goes to requireCallback so the response is tied to this
                // load.
                DraftAPI.getSearchListPerPage(getReqPerPageJSON(), requireCallback(curUuid).start());
            }

            @Override
            public void onLoadOne() {
                // Pictures of an earlier keyword can still arrive; only the current search shows.
                if (imagePagingData != this) return;
                adapter.insertOneItem(getList().size() - 1);
            }

            @Override
            public void onComplete() {
            }
        };
        // Points the adapter at the new, empty list, so the older keyword's images disappear.
        adapter.resetList(imagePagingData.getList());
        imagePagingData.load();

        UserInfoListView userInfoListView = UserInfoListView.newInstance(UserInfoListView.EContent.SEARCH)
                .setSearch(keyword)
                .setUserInfoSearchResultListener(new UserInfoSearchResultListener() {
                    @Override
                    public void onResult(UserInfoList userInfoList) {
                        // An empty user list sets noUser to true; any user found sets it to false.
                        noUser = userInfoList.getList().isEmpty();
                        renderNoResult();
                    }
                });
        // replace removes the previous search's fragment from the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, userInfoListView)
                .commit();
    }

    private void renderNoResult() {
        // With tab 1 selected and noUser true, no_result becomes visible even if images were
        // found.
        boolean none = tab_outlet.getSelectedTabPosition() == 0 ? noImage : noUser;
        findViewById(R.id.no_result).setVisibility(none ? View.VISIBLE : View.GONE);
    }
}
