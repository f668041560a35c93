/*
 * Makes the status bar white and switches its icons to dark. The light-status-bar flag is OR-ed
 * into the decor view's flags, so flags already set are kept.
 */
package com.garmefen.draft.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 状态栏样式。
 */
public class StatusBarUtil {
    /**
     * 白色状态栏，深色图标。
     */
    public static void setWhiteStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
