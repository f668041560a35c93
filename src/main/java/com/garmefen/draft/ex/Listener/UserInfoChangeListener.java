/*
 * Single abstract hook receiving a changed UserInfo object.
 */
package com.garmefen.draft.ex.Listener;

import com.garmefen.draft.classes.bean.UserInfo;

public abstract class UserInfoChangeListener {
    public abstract void onChange(UserInfo userInfo);
}
