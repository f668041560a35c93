/*
 * Holds a user's public profile and follow state, filled from a JSON object. setFollow and
 * setUnfollow adjust the follow state and fan count locally.
 */
package com.garmefen.draft.classes.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private String avatar;

    private String description;

    private int fansCount;

    private int followCount;

    private int id;

    private int likeCount;

    private int followState;

    private int publishImageCount;

    private String name;


    /**
     * Every key is required: getString or getInt throws on a missing or mistyped key. The catch
     * then stops at that key, so fields read before it keep their new values and the rest keep
     * their old ones.
     */
    public void setInfo(JSONObject jsonObject) {
        try {
            avatar = jsonObject.getString("avatar");
            description = jsonObject.getString("description");

            fansCount = jsonObject.getInt("fansCount");
            followCount = jsonObject.getInt("followCount");
            // Read as an int. setFollow writes 1 and setUnfollow writes 0.
            followState = jsonObject.getInt("followState");
            id = jsonObject.getInt("id");
            likeCount = jsonObject.getInt("likeCount");
            name = jsonObject.getString("name");
            publishImageCount = jsonObject.getInt("publishImageCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getFollowState() {
        return followState;
    }

    public int getPublishImageCount() {
        return publishImageCount;
    }

    /**
     * Local update only: one more fan and followState 1. Calling it twice counts two fans.
     */
    public void setFollow() {
        fansCount++;
        followState = 1;
    }

    /**
     * Clamps at zero. With fansCount 0 it stays 0, and only followState changes. With 3 it becomes
     * 2.
     */
    public void setUnfollow() {
        followState = 0;
        if (fansCount == 0) {
            return;
        }
        fansCount--;
    }


}
