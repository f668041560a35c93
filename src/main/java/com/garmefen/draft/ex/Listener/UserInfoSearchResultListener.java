/*
 * Single abstract hook receiving the UserInfoList produced by a search.
 */
package com.garmefen.draft.ex.Listener;

import com.garmefen.draft.classes.UserInfoList;

public abstract class UserInfoSearchResultListener {
    public abstract void onResult(UserInfoList userInfoList);
}
