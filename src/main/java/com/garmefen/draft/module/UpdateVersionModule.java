/*
 * Checks the server for a newer APK and offers to download it. checkApkVersion sends the request
 * and copies the server's version fields into the global version record. Then, on the UI thread,
 * it waits for the activity to be started and calls ready2download. That step compares version
 * codes and shows a dialog whose confirm action starts the update service, or sends the user to
 * notification settings.
 */
package com.garmefen.draft.module;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.fragment.dialog.UpdateApkDialog;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;
import com.garmefen.draft.service.UpdateVersionService;
import com.garmefen.draft.util.DraftVersionUtil;
import com.garmefen.draft.util.PermissionUtil;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateVersionModule extends BaseModule {
    public UpdateVersionModule(AppCompatActivity _activity) {
        super(_activity);
    }

    // [INFO]: 安装未知来源apk，需要单独的安装权限。
    public void checkInstallPermission() {
        // Needs API 26 or later, where installing unknown APKs became a per-app permission.
        if (!activity.getPackageManager().canRequestPackageInstalls()) {
            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            Intent intentPermission = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        }
    }


    /**
     * Needs an activity that still has a lifecycle and a fragment manager when the reply arrives,
     * because the dialog is shown on it.
     */
    public void checkApkVersion() {
        DraftAPI.checkApkVersion(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) { }
            // Runs on the OkHttp callback thread. A failure or a non-2xx response is dropped
            // silently, the latter closed.
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //interface return results
                    String res = Objects.requireNonNull(response.body()).string();
                    System.out.println(res);
                    try {
                        JSONObject main = new JSONObject(res);
                        int mainCode = main.getInt("code");

                        // When the code is not success, the global fields keep their earlier
                        // values, yet the dialog step below still runs and compares against them.
                        if (mainCode == Errors.CODE_SUCCESS.code) {
                            JSONObject data = main.getJSONObject("data");
                            Global.apkVersion.SERVICE_V_CODE = data.getInt("code");
                            Global.apkVersion.SERVICE_MINIMUM_CODE = data.getInt("minimumCode");
                            Global.apkVersion.SERVICE_V_NAME = data.getString("latestVersion");
                            String targetUrl = data.getString("url");
                            Global.apkVersion.SERVICE_V_URL = targetUrl;
                            Global.apkVersion.SERVICE_V_APK_NAME = DraftVersionUtil.getNameFromURL(targetUrl);
                            // The commit field is cleared, because the reply carries no commit.
                            Global.apkVersion.SERVICE_V_COMMIT = "";
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged, and the flow still goes on to
                        // ready2download with whatever fields were set before the error.
                        e.printStackTrace();
                    }

                    // The check shows its dialog, so it runs on the UI thread, once the activity is
                    // started: at once, or when it comes back after a stop.
                    activity.runOnUiThread(() -> {
                        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                                if (event != Lifecycle.Event.ON_START) return;
                                // Removing the observer on the first ON_START makes the check
                                // one-shot, so later restarts of the activity do not show the
                                // dialog again.
                                source.getLifecycle().removeObserver(this);
                                ready2download();
                            }
                        });
                    });
                } else response.close();
            }
        });
    }

    /**
     * Must run on the UI thread after the activity is started, because it shows a dialog fragment.
     */
    private void ready2download() {
        // The dialog shows only for a strictly newer server code. For example, a local code of 12
        // and a server code of 13 shows it, while 13 and 13 does not. The minimum code fetched
        // above is not read here.
        if (Global.apkVersion.LOCAL_V_CODE < Global.apkVersion.SERVICE_V_CODE) {
            UpdateApkDialog.newInstance().setCallback(new GeneralCallback() {
                @Override
                public void onCancel() {
                    System.out.println("取消更新");
                }
                @Override
                public void onConfirm() {
                    activity.runOnUiThread(() -> {
                        // The service is started only with notification permission, because
                        // without it the download could run without any visible progress. If the
                        // permission is missing, the user is sent to settings and must confirm
                        // again.
                        if (PermissionUtil.checkNotifyPermission(activity)) {
                            Intent intent = new Intent(activity, UpdateVersionService.class);
                            // Passes a string resource id, not text, so the service resolves the
                            // title itself.
                            intent.putExtra("titleId", R.string.app_name);
                            activity.startService(intent);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.open_notification_permission), Toast.LENGTH_SHORT).show();
                            PermissionUtil.openNotificationSettingsForApp(activity);
                        }
                    });
                }
            }).show(activity.getSupportFragmentManager(), null);
        }
    }

}
