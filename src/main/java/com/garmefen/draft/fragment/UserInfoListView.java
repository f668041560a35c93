/*
 * Shows a paged, vertically scrolling list of users in one of three modes: followed users, fans,
 * or search results for a given text. Pages are requested through DraftAPI into userInfoList,
 * which the adapter reads through this fragment. The first page loads in onCreateView and the next
 * loads each time a scroll ends near the bottom, with isLoading and isFinished gating requests.
 * follow, unfollow and addFollow change entries and tell the adapter which rows changed, and a
 * result launcher replays an unfollow reported by a started activity.
 */
package com.garmefen.draft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.UserInfoList;
import com.garmefen.draft.classes.bean.UserInfo;
import com.garmefen.draft.ex.Adapter.UserInfoListAdapter;
import com.garmefen.draft.ex.Listener.UserInfoChangeListener;
import com.garmefen.draft.ex.Listener.UserInfoSearchResultListener;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;
import com.garmefen.draft.util.ViewUtil;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoListView extends Fragment {
    private View root;
    public UserInfoList userInfoList = new UserInfoList();
    private UserInfoListAdapter userInfoListAdapter;
    private static final String DEFAULT_ENTER = "DEFAULT_ENTER";
    private EContent loadContent;
    public enum EContent {
        FOLLOW,
        FANS,
        SEARCH
    }
    private UserInfoChangeListener userInfoChangeListener = null;
    private UserInfoSearchResultListener userInfoSearchResultListener = null;
    private String searchValue = "";

    /**
     * The mode is stored as its enum name, e.g. FOLLOW becomes "FOLLOW", which initDefaultEnter
     * parses back with valueOf. A null mode would be stored as "null" and make valueOf throw
     * IllegalArgumentException.
     */
    public static UserInfoListView newInstance(EContent enter) {
        UserInfoListView userInfoListView = new UserInfoListView();
        Bundle bundle = new Bundle();
        bundle.putString(DEFAULT_ENTER, String.valueOf(enter));
        userInfoListView.setArguments(bundle);
        return userInfoListView;
    }
    /**
     * Returns this for chaining. The search text must be set before onCreateView, where the first
     * page is requested with it.
     */
    public UserInfoListView setSearch(String searchValue) {
        this.searchValue = searchValue;
        return this;
    }
    public UserInfoListView setUserInfoSearchResultListener(UserInfoSearchResultListener listener) {
        userInfoSearchResultListener = listener;
        return this;
    }
    public UserInfoListView setUserInfoChangeListener(UserInfoChangeListener listener) {
        userInfoChangeListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so loadContent is set by the time loadAPage switches on it.
        // Without arguments the mode falls back to SEARCH.
        initDefaultEnter(EContent.SEARCH);
    }

    public void initDefaultEnter(EContent enter) {
        if(getArguments() != null) {
            loadContent = EContent.valueOf(getArguments().getString(DEFAULT_ENTER));
        } else {
            loadContent = enter;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_user_info_list, container, false);
        initAdapter();
        loadAPage();
        return root;
    }

    private void initAdapter() {
        RecyclerView content_container = root.findViewById(R.id.content_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userInfoListAdapter = new UserInfoListAdapter(this);
        content_container.setAdapter(userInfoListAdapter);
        content_container.setLayoutManager(layoutManager);
        content_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When ViewUtil.isSlideToBottom reports the bottom (threshold 200) at a
                // scroll-state change, the next page is requested. loadAPage drops the call while
                // a page is loading or after the last page.
                if(ViewUtil.isSlideToBottom(recyclerView, 200))
                    loadAPage();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 列表中不存在时插入到列表开头
     * @param userInfo 用户信息
     */
    public void addFollow(UserInfo userInfo) {
        // Users already in the list are skipped. A new one goes to index 0, and follow(id, true)
        // reports it without setting its follow flag or calling the change listener.
        UserInfo existing = userInfoList.getUserInfoById(userInfo.getId());
        if(existing==null) {
            userInfoList.getList().add(0, userInfo);
            this.follow(userInfo.getId(), true);
        }
    }

    /**
     * forInsert marks calls that only report an insertion; otherwise the user's flag is set and
     * the change listener is told. In FOLLOW mode the user's index is reported as an insertion, in
     * FANS and SEARCH as a changed row. A user not in the list gets no notification.
     */
    public void follow(int userId, boolean forInsert) {
        if(loadContent == null)
            return;
        UserInfo userInfo = userInfoList.getUserInfoById(userId);
        if(userInfo != null && !forInsert)
            userInfo.setFollow();
        if(userInfoChangeListener != null && !forInsert) {
            userInfoChangeListener.onChange(userInfo);
        }
        switch(loadContent) {
            case FOLLOW: {
                int index = userInfoList.getList().indexOf(userInfo);
                // 插入元素
                if(index == -1)
                    return;
                userInfoListAdapter.notifyItemInserted(index);
                break;
            }
            case FANS:
            case SEARCH: {
                if (userInfo == null)
                    return;
                int pos = userInfoList.getList().indexOf(userInfo);
                if (pos == -1)
                    return;
                userInfoListAdapter.notifyItemChanged(pos);
                break;
            }
        }
    }

    /**
     * Mirrors follow, with forRemove skipping the flag and the listener. In FOLLOW mode the user
     * is taken out of the list and its former index is reported as removed. In FANS and SEARCH the
     * row stays and is refreshed.
     */
    public void unfollow(int userId, boolean forRemove) {
        if(loadContent == null)
            return;
        UserInfo userInfo = userInfoList.getUserInfoById(userId);
        if(userInfo != null && !forRemove)
            userInfo.setUnfollow();
        if(userInfoChangeListener != null && !forRemove) {
            userInfoChangeListener.onChange(userInfo);
        }
        switch(loadContent) {
            case FOLLOW: {
                int index = userInfoList.remove(userInfo);
                // 被删除
                if(index == -1)
                    return;
                userInfoListAdapter.notifyItemRemoved(index);
                break;
            }
            case FANS:
            case SEARCH: {
                int pos = userInfoList.getList().indexOf(userInfo);
                if (pos == -1)
                    return;
                userInfoListAdapter.notifyItemChanged(pos);
                break;
            }
        }
    }

    /**
     * isFinished is never cleared, so once a short page arrives no further pages are requested for
     * this fragment's lifetime.
     */
    private boolean isLoading = false;
    private boolean isFinished = false;
    private void loadAPage() {
        if(isLoading || isFinished)
            return;
        // Set before the request so further scroll events during the call are ignored; the
        // callback clears it.
        isLoading = true;
        switch (loadContent) {
            case FOLLOW:
                // FOLLOW and FANS request the next page from the list's paging state; SEARCH also
                // sends searchValue.
                DraftAPI.getFollows(userInfoList.getReqPerPageJSON(), callback);
                break;
            case FANS:
                DraftAPI.getFans(userInfoList.getReqPerPageJSON(), callback);
                break;
            case SEARCH:
                DraftAPI.searchUser(userInfoList.getReqSearchJSON(searchValue), callback);
                break;
        }
    }

    // 返回结果为取消关注时同步列表
    public final ActivityResultLauncher<Intent> startActivityForResult =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                System.out.println(result);
                System.out.println(data);
                System.out.println(resultCode);
                // Only an OK result with data counts, and it needs an "id" extra. A missing
                // "followState" defaults to 1 and counts as still followed, so only an explicit 0
                // syncs the list; for example, id 42 with followState 0 calls unfollow(42, false).
                if (data == null || resultCode != Activity.RESULT_OK)
                    return;
                int id = data.getIntExtra("id", -1);
                if(id == -1)
                    return;
                boolean stillFollowed = data.getIntExtra("followState", 1) != 0;
                if (!stillFollowed) {
                    unfollow(id, false);
                }
            });

    // 分页加载回调
    private final Callback callback = new Callback() {
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // Clearing isLoading lets the next bottom scroll retry the same page.
            System.out.println(e.toString());
            isLoading = false;
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // Any unsuccessful HTTP response only clears isLoading, so a later scroll can retry.
            if(response.isSuccessful()) {
                // The body is read here on OkHttp's callback thread, before the switch to the UI
                // thread.
                String data = Objects.requireNonNull(response.body()).string();
                System.out.println(data);
                // The list the adapter shows changes on the UI thread only, together with its
                // notification, so no layout pass sees a count the adapter was not told of; a
                // fragment detached while the request was in flight drops the page.
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(() -> {
                    // to record the begin
                    int start = userInfoList.getList().size();
                    try {
                        JSONObject reply = new JSONObject(data);
                        if(reply.getInt("code") == Errors.CODE_SUCCESS.code) {
                            JSONObject json = reply.getJSONObject("data");
                            // A page shorter than the list's size field is taken as the last one;
                            // for example, with size 20, a page of 7 records sets isFinished.
                            if(json.getJSONArray("records").length() < userInfoList.size) {
                                isFinished = true;
                                isLoading = false;
                            }
                            userInfoList.setResPerPageJSON(json);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Rows added while parsing are counted from the size recorded beforehand; for
                    // example, 20 rows before and 7 added give notifyItemRangeInserted(20, 7). A
                    // failed code or a JSON error leaves count at 0.
                    int count = userInfoList.getList().size() - start;
                    isLoading = false;
                    if(userInfoSearchResultListener != null) {
                        userInfoSearchResultListener.onResult(userInfoList);
                    }
                    userInfoListAdapter.notifyItemRangeInserted(start, count);
                });
            } else
                isLoading = false;
        }
    };

}
