/*
 * Main screen that hosts the MainHome fragment and runs the startup flow. On create it places the
 * fragment, checks the login state, takes the user through privacy consent and then the permission
 * prompt, checks for an APK update outside the Google build, and opens a notice page on first
 * creation. On resume it reopens the drawing input dialog when the shared drawing task module is
 * in the rewrite state. The back key needs two presses within two seconds to send the app to the
 * home screen.
 */
package com.garmefen.draft.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.MConstant;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.fragment.MainHome;
import com.garmefen.draft.fragment.dialog.DrawingInputDialog;
import com.garmefen.draft.fragment.dialog.GainRewardsDialog;
import com.garmefen.draft.fragment.dialog.PrivacyDialog;
import com.garmefen.draft.module.DraftBrowser;
import com.garmefen.draft.module.DrawingTaskProcessModule;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.module.LoginModule;
import com.garmefen.draft.module.UpdateVersionModule;
import com.garmefen.draft.util.PermissionHelper;
import com.garmefen.draft.util.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Created anew in each onCreate and public so other code can reach the home fragment.
     */
    public com.garmefen.draft.fragment.MainHome fragmentMainHome;

    /**
     * Built with this activity at construction time, before onCreate runs.
     */
    private final UpdateVersionModule updateVersionModule = new UpdateVersionModule(this);
    /**
     * Time of the last back press that showed the toast; at 0 the first press always shows it.
     */
    private long exitTime = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageModule.requireEnvLanContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setWhiteStatusBar(this);
        fragmentMainHome = MainHome.newInstance();
        replaceMainFragment(fragmentMainHome);
        // The result is handled in the callback, which may show the rewards dialog.
        initCheckLoginState();
        showPrivacyDialog();
        // The update check is skipped in the Google build.
        if (!ProcessConfig.env.GoogleVersion) {
            updateVersionModule.checkApkVersion();
        }

        // Opens the notice page in the in-app browser with its back button hidden, once: a
        // re-created activity finds it already open.
        if (savedInstanceState == null) {
            DraftBrowser.with(this)
                    .setTitle("Draft通知")
                    .setBackShow(false)
                    .open("https://notice.example");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // REQUEST_PERMISSIONS_CODE is the one used for the app's permission request; the result of
        // the check is not used here.
        if (requestCode == PermissionHelper.REQUEST_PERMISSIONS_CODE) {
            PermissionHelper.allPermissionsGranted(this);
        }
    }

    // Until the user has agreed, the privacy dialog comes before the permission dialog; any other
    // way out of it closes the app.
    private void showPrivacyDialog() {
        // Consent is stored as "agreed" in the "Privacy" preferences, so later launches go
        // straight to the permission step.
        SharedPreferences pref = getSharedPreferences("Privacy", Context.MODE_PRIVATE);
        if (pref.getBoolean("agreed", false)) {
            showPermissionDialog();
            return;
        }
        PrivacyDialog.newInstance().setCallback(new GeneralCallback() {
            @Override
            public void onConfirm() {
                // Saved before the permission dialog so the next launch skips the privacy dialog.
                pref.edit().putBoolean("agreed", true).apply();
                showPermissionDialog();
            }

            @Override
            public void onCancel() {
                finish();
            }
        }).show(getSupportFragmentManager(), null);
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_permissions, null);
        // Not cancelable, so only the two buttons close it.
        builder.setView(dialogView).setCancelable(false);

        AlertDialog dialog = builder.create();
        TextView tvAgree = dialogView.findViewById(R.id.tv_agree);
        TextView tvDisagree = dialogView.findViewById(R.id.tv_disagree);

        tvAgree.setOnClickListener(v -> {
            dialog.dismiss();
            // Checked again on tap, and the system request is made only if something is still
            // missing.
            if (!PermissionHelper.allPermissionsGranted(this)) {
                PermissionHelper.requestPermissions(this);
            }
        });

        tvDisagree.setOnClickListener(v -> {
            // Declining only closes the dialog, and the app keeps running.
            dialog.dismiss();
        });

        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // When every permission is already granted, the dialog is built but never shown.
        if (!PermissionHelper.allPermissionsGranted(this)) {
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only BACK_REWRITE is handled; the state is reset to EMPTY first so a later resume does
        // not open the dialog again.
        switch (Global.drawingTaskProcessModule.state) {
            case BACK_REWRITE:
                Global.drawingTaskProcessModule.state = DrawingTaskProcessModule.EState.EMPTY;
                DrawingParamsConfig config = Global.drawingTaskProcessModule.getCurProcessConfig();

                // An initial image selects image-to-image, otherwise text-to-image, and the dialog
                // receives config.copy() rather than the module's config object.
                if (config.initImage != null) {
                    DrawingInputDialog.newInstance(MConstant.DrawingTypeHabitOption.I_2_I).setDefaultConfig(config.copy()).show(getSupportFragmentManager(), null);
                } else {
                    DrawingInputDialog.newInstance(MConstant.DrawingTypeHabitOption.T_2_I).setDefaultConfig(config.copy()).show(getSupportFragmentManager(), null);
                }
                break;
        }
    }

    private void replaceMainFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_fragment, fragment);
        transaction.commit();
    }


    private void initCheckLoginState() {
        LoginModule.checkLoginInfo(this, new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject resp) {
                try {
                    JSONObject data = resp.getJSONObject("data");
                    // A malformed reply skips setInfo, but the rewards check below still runs on
                    // whatever the account already holds.
                    Global.account.setInfo(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A loginTime of -1 shows the rewards dialog, and only outside the Google build.
                if (Global.account.loginTime == -1 && !ProcessConfig.env.GoogleVersion) {
                    GainRewardsDialog.newInstance().show(getSupportFragmentManager(), null);
                }
            }

            @Override
            public void onResultError(JSONObject resp, int errCode) {
            }

            @Override
            public void onServerError(int code) {
            }
        }.start());
    }


    /** 实现双击退出应用 */
    /**
     * 重写系统方法
     * 获取按键事件来双击返回退出程序
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // For back, super is skipped, so the default back handling is not started from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }



    /**
     * 实现双击退出
     */
    //  双击退出程序
    private void exit() {
        // 判断两次点击事件间隔是否大于2秒
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            // Example: a press at 10,000 ms with exitTime 0 shows the toast and stores 10,000, and
            // a press at 11,500 ms falls within 2,000 ms and opens the home screen, which puts the
            // app behind it without finishing this activity.
            Toast.makeText(getApplicationContext(), getString(R.string.exit_app_confirm), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // 回到手机桌面
            // 创建桌面意图
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // 设置意图
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 设置分类
            intent.addCategory(Intent.CATEGORY_HOME);
            // 隐式意图启动Activity
            startActivity(intent);
        }
    }
}
