/*
 * Feeds a user list fragment's RecyclerView from the fragment's userInfoList and turns taps on
 * each card into navigation or follow changes. onBindViewHolder fills a UserInfoListHolder from
 * one UserInfo and wires its listeners. Name and avatar open the creator home through the
 * fragment's launcher, follow calls DraftAPI.follow at once, and following or mutual following ask
 * for confirmation first and then call DraftAPI.unfollow. A network reply updates the fragment
 * only when applied accepts it and the fragment still has an activity; failures are dropped
 * silently. The adapter keeps no list of its own, so the fragment must notify it when the list
 * changes.
 */
package com.garmefen.draft.ex.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.CreatorMainHomeActivity;
import com.garmefen.draft.classes.bean.UserInfo;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Adapter.Holder.UserInfoListHolder;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.UserInfoListView;
import com.garmefen.draft.fragment.dialog.UnfollowConfirmDialog;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoListAdapter extends RecyclerView.Adapter<UserInfoListHolder> {
    /**
     * This fragment supplies the context, the user list, the result launcher and the follow and
     * unfollow updates.
     */
    private final UserInfoListView fragment;

    public UserInfoListAdapter(UserInfoListView fragment) {
        this.fragment = fragment;
    }

    /**
     * Forces each card to the window width every time it is attached, overriding the width from
     * the inflated layout.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull UserInfoListHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = Global.windowWidth;
        holder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public UserInfoListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserInfoListHolder(UserInfoListHolder.getContextView(fragment.requireContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoListHolder holder, int position) {
        // The UserInfo is captured here, so later clicks act on this user's id even if positions
        // shift before the click.
        UserInfo userInfo = fragment.userInfoList.getList().get(position);
        holder.setAvatar(fragment.requireContext(), userInfo.getAvatar());
        holder.setName(userInfo.getName());
        holder.setCreationCount(userInfo.getPublishImageCount());
        holder.setFansCount(userInfo.getFansCount());
        holder.setFollowState(userInfo.getFollowState());
        holder.setUserMainHomeListener(new CustomClickListener() {
            protected void onSingleClick() {
                Intent intent = new Intent(fragment.requireActivity(), CreatorMainHomeActivity.class);
                intent.putExtra(CreatorMainHomeActivity.CREATOR_ID, userInfo.getId());
                fragment.startActivityForResult.launch(intent);
                fragment.requireActivity().overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);
            }
            protected void onFastClick() {}
        });
        // One listener instance serves both the following and mutual-following buttons, since both
        // lead to the same confirmed unfollow.
        CustomClickListener unfollowListener = new CustomClickListener() {
            protected void onSingleClick() {
                UnfollowConfirmDialog
                        .newInstance()
                        .setCallback(new GeneralCallback() {
                            @Override
                            public void onConfirm() {
                                // The request is sent only after the dialog's confirm. Cancel does
                                // nothing.
                                DraftAPI.unfollow(userInfo.getId(), new Callback() {
                                    @Override
                                    public void onFailure(@NonNull Call call, @NonNull IOException e) {}
                                    @Override
                                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                        // OkHttp calls back off the main thread, so the list
                                        // update is posted to the UI thread, if the server
                                        // applied it and the list is still on screen.
                                        Activity activity = fragment.getActivity();
                                        if (applied(response) && activity != null) activity.runOnUiThread(() -> fragment.unfollow(userInfo.getId(), false));
                                    }
                                });
                            }
                            @Override
                            public void onCancel() {}
                        })
                        .show(fragment.requireActivity().getSupportFragmentManager(), null);
            }
            protected void onFastClick() {
            }
        };
        holder.setFollowingListener(unfollowListener);
        holder.setMutualFollowingListener(unfollowListener);
        // Following needs no confirmation, so the request is sent on the first single click.
        holder.setFollowListener(new CustomClickListener() {
            protected void onSingleClick() {
                DraftAPI.follow(userInfo.getId(), new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {}
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // getActivity is read on the network thread and may be null once the
                        // fragment is detached, in which case the update is skipped.
                        Activity activity = fragment.getActivity();
                        if (applied(response) && activity != null) activity.runOnUiThread(() -> fragment.follow(userInfo.getId(), false));
                    }
                });
            }
            protected void onFastClick() {
            }
        });
    }

    /** Whether the server answered with its success code 200000; the response is read and closed. */
    private static boolean applied(Response response) throws IOException {
        // Binding the response in try-with-resources closes it on every path, whether the check
        // passes, fails or throws.
        try (Response r = response) {
            // A non-success HTTP status short-circuits before the body is read. A null body throws
            // NullPointerException and a read error throws IOException, both out to the caller.
            // Malformed JSON or a missing code field lands in the catch.
            return r.isSuccessful() && new JSONObject(Objects.requireNonNull(r.body()).string()).getInt("code") == Errors.CODE_SUCCESS.code;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the same list that onBindViewHolder indexes, so both see its current size.
        return fragment.userInfoList.getList().size();
    }
}
