/*
 * Binds one user card in a user list: avatar, name, creation and fan counts, and which of three
 * follow buttons shows. It also sets click listeners for the name, the avatar and each follow
 * button. getContextView inflates the card layout that is passed to the constructor, and every
 * setter finds its child view in itemView on each call.
 */
package com.garmefen.draft.ex.Adapter.Holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmefen.draft.R;
import com.garmefen.draft.util.DensityUtil;

public class UserInfoListHolder extends RecyclerView.ViewHolder {

    public UserInfoListHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The layout is inflated without a parent, so the root gets no layout params here.
     * RecyclerView supplies them when it adds the view.
     */
    public static View getContextView(Context context) {
        return View.inflate(context, R.layout.card_user_info, null);
    }

    public void setName(String name) {
        ((TextView) itemView.findViewById(R.id.creator_name)).setText(name);
    }

    /**
     * Glide loads the URL into a 48 dp square, converted to pixels, and crops it to a circle.
     */
    public void setAvatar(Context context, String avatarUrl) {
        final int avatarWh = DensityUtil.dip2px(context, 48);
        Glide.with(context)
                .load(avatarUrl)
                .override(avatarWh, avatarWh)
                .circleCrop()
                .into((ImageView) itemView.findViewById(R.id.avatar));
    }

    public void setCreationCount(int creationCount) {
        ((TextView) itemView.findViewById(R.id.creation_count)).setText(String.valueOf(creationCount));
    }

    public void setFansCount(int fansCount) {
        ((TextView) itemView.findViewById(R.id.fans_count)).setText(String.valueOf(fansCount));
    }

    /**
     * Exactly one button shows: 0 for follow, 1 for following, 2 for mutual following. Any other
     * value changes nothing, so a recycled card keeps the buttons from its last bind.
     */
    public void setFollowState(int followState) {
        TextView mutualFollowing = itemView.findViewById(R.id.mutual_following);
        TextView following = itemView.findViewById(R.id.following);
        TextView follow = itemView.findViewById(R.id.follow);
        switch (followState) {
            case 0: {
                mutualFollowing.setVisibility(View.GONE);
                following.setVisibility(View.GONE);
                follow.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                mutualFollowing.setVisibility(View.GONE);
                following.setVisibility(View.VISIBLE);
                follow.setVisibility(View.GONE);
                break;
            }
            case 2: {
                mutualFollowing.setVisibility(View.VISIBLE);
                following.setVisibility(View.GONE);
                follow.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * The name and avatar share one listener, so a tap on either leads to the same place.
     */
    public void setUserMainHomeListener(View.OnClickListener listener) {
        ((TextView) itemView.findViewById(R.id.creator_name)).setOnClickListener(listener);
        ((ImageView) itemView.findViewById(R.id.avatar)).setOnClickListener(listener);
    }

    public void setFollowListener(View.OnClickListener listener) {
        itemView.findViewById(R.id.follow).setOnClickListener(listener);
    }

    public void setFollowingListener(View.OnClickListener listener) {
        itemView.findViewById(R.id.following).setOnClickListener(listener);
    }

    public void setMutualFollowingListener(View.OnClickListener listener) {
        itemView.findViewById(R.id.mutual_following).setOnClickListener(listener);
    }
}
