/*
 * Shows the signed-in user's account page from Global.account: avatar, nickname, and the phone
 * number or email in masked form. Three buttons each open a dialog: one to change the nickname,
 * one to confirm logging out, and one that starts the account-closing steps. A confirmed logout or
 * account close calls LoginModule.logout and then closes the page. The base context is swapped for
 * the one LanguageModule returns, and finish plays a slide-out animation.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.CheckUserInfoDialog;
import com.garmefen.draft.fragment.dialog.ConfirmLogoutDialog;
import com.garmefen.draft.fragment.dialog.ModifyUsernameDialog;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.module.LoginModule;
import com.garmefen.draft.util.InfoUtil;
import com.garmefen.draft.util.StatusBarUtil;

/**
 * Account settings of the signed-in user: the nickname can be changed, and the user can log out
 * or close the account, after which the page closes.
 */
public class AccountSettingActivity extends AppCompatActivity {

    /**
     * Wraps the base context before the activity reads any resource, so strings and layouts come
     * from the context LanguageModule.requireEnvLanContext returns.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageModule.requireEnvLanContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        StatusBarUtil.setWhiteStatusBar(this);
        initBinding();
    }

    /**
     * The transition is set right after super.finish(), so these animations replace the default
     * exit animation for this close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_left_in_mask_anim, R.anim.dialog_right_out_anim);
    }

    private void initBinding() {
        ImageView back = findViewById(R.id.back);
        // Only onSingleClick acts; onFastClick is empty, so clicks routed there do nothing.
        back.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                AccountSettingActivity.this.finish();
            }

            @Override
            protected void onFastClick() {

            }
        });

        ImageView avatar = findViewById(R.id.avatar);
        // Global.account must already hold the signed-in account, because every field is read from
        // it directly with no null check.
        Glide.with(this).load(Global.account.avatar).circleCrop().into(avatar);

        TextView username = findViewById(R.id.username);
        username.setText(Global.account.name);

        // The phone number when the account has one, otherwise the email, both partly masked.
        TextView account_info = findViewById(R.id.account_info);
        // An empty phone string sends the page to the email branch, so an account with both shows
        // only the phone.
        if (!Global.account.phone.equals("")) {
            account_info.setText(InfoUtil.phoneEncrypt(Global.account.phone));
        } else {
            account_info.setText(InfoUtil.emailEncrypt(Global.account.email));
        }

        TextView modify = findViewById(R.id.modify);
        modify.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // The dialog has already stored the new name in Global.account when it confirms.
                ModifyUsernameDialog.newInstance(Global.account.name).setCallback(new GeneralCallback() {
                    @Override
                    public void onConfirm() {
                        // Reads the name back from Global.account instead of taking it from the
                        // dialog, so the label matches whatever the dialog stored.
                        username.setText(Global.account.name);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        });

        TextView logout = findViewById(R.id.logout);
        logout.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                ConfirmLogoutDialog.newInstance().setCallback(new GeneralCallback() {
                    @Override
                    public void onConfirm() {
                        // Logs out before finishing, so any page this one returns to sees the
                        // account already cleared.
                        LoginModule.logout(AccountSettingActivity.this);
                        AccountSettingActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        });

        TextView check = findViewById(R.id.check);
        check.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // The callback is handed down the chain to ConfirmCloseAccountDialog, which calls
                // it on an OkHttp thread once the account is closed.
                CheckUserInfoDialog.newInstance().setCallback(new GeneralCallback() {
                    @Override
                    public void onConfirm() {
                        // Logout and finish run on the UI thread because the callback can arrive
                        // on a network thread.
                        runOnUiThread(() -> {
                            LoginModule.logout(AccountSettingActivity.this);
                            AccountSettingActivity.this.finish();
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }
}
