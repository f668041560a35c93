/*
 * Checks whether the app may post notifications, and opens the system notification settings page
 * for this app so the user can turn them on.
 */
package com.garmefen.draft.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限的检查与跳转。
 */
public class PermissionUtil {
    public static boolean checkNotifyPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettingsForApp(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package name selects this app's page.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }
}
