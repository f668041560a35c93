/*
 * Hides the status bar or the navigation bar by OR-ing system-UI flags into the decor view's
 * existing flags, so earlier flags stay set.
 */
package com.garmefen.draft.util;

import android.app.Activity;
import android.view.View;

/**
 * 隐藏宿主 Activity 的状态栏与底部导航栏（沉浸模式）。
 */
public class WindowUtil {
    public static void hideStatusBar(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideBtmNavigation(Activity activity) {
        // Sticky immersive mode lets a swipe show the bars briefly before they hide again.
        addFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void addFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }
}
