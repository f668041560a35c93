/*
 * Shows an account menu as a 300 dp panel that slides in from the start edge, filled with the
 * avatar and name read from Global.account when the view is built. Each entry opens a screen or
 * dialog, or toggles the app-wide night mode, and then closes the panel. When
 * ProcessConfig.env.GoogleVersion is set, feedback opens a different form, and the protocol entry
 * and its divider are hidden.
 */
package com.garmefen.draft.fragment.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.garmefen.draft.R;
import com.garmefen.draft.activity.AccountSettingActivity;
import com.garmefen.draft.activity.WalletActivity;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.module.DraftBrowser;
import com.garmefen.draft.util.DensityUtil;

public class MineSettingDialog extends DialogFragment {
    private View root;

    public static MineSettingDialog newInstance() {
        return new MineSettingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The transparent background lets the layout's own shape show; START gravity, a 300 dp
        // width turned into pixels by DensityUtil, and full height make a side panel that the left
        // animation style slides in.
        Window w = requireDialog().getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = w.getAttributes();
        windowParams.gravity = Gravity.START;
        w.setWindowAnimations(R.style.d_c_dialog_anim_left);
        windowParams.width = DensityUtil.dip2px(requireContext(), 300);
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(windowParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.root = inflater.inflate(R.layout.dialog_mine_setting, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        TextView platform_protocol = root.findViewById(R.id.platform_protocol);
        // dismiss comes first, and the protocol dialog then goes on the activity's fragment
        // manager, so it stays up after this panel closes.
        platform_protocol.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                dismiss();
                PlatformProtocolDialog platformProtocolDialog = PlatformProtocolDialog.newInstance(0);
                platformProtocolDialog.show(requireActivity().getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {
            }
        });

        ImageView avatar = root.findViewById(R.id.avatar);
        // The size is read from the layout params, so the layout must give the avatar a fixed
        // pixel width; MATCH_PARENT or WRAP_CONTENT would be read as -1 or -2.
        int avatarSize = avatar.getLayoutParams().width;
        String avatarURL = Global.account.avatar;
        // Image-processing query parameters ask for webp, resized to the avatar width, with a
        // corner radius of half that width for a round image; a 120 px width adds
        // resize,w_120/rounded-corners,r_60. The stored URL must not already carry a query string,
        // since one is opened with ?.
        avatarURL += "?x-oss-process=image/format,webp/resize,w_" + avatarSize + "/rounded-corners,r_" + (avatarSize / 2);
        Glide.with(requireContext()).load(avatarURL).into(avatar);

        TextView username = root.findViewById(R.id.username);
        username.setText(Global.account.name);

        ImageView close = root.findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());

        TextView switch_theme = root.findViewById(R.id.switch_theme);
        switch_theme.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // Only an explicit MODE_NIGHT_YES switches to light; any other default, including
                // follow-system, switches to dark. AppCompat applies the new mode to running
                // activities by recreating them.
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                dismiss();
            }

            @Override
            protected void onFastClick() {
            }
        });

        TextView submit_feedback = root.findViewById(R.id.submit_feedback);// 提交反馈
        submit_feedback.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                dismiss();

                // The feedback form is chosen by the GoogleVersion flag and opened in DraftBrowser
                // under the submit_feedback title, after the panel is dismissed.
                String path = ProcessConfig.env.GoogleVersion ? "https://wenjuan.feishu.cn/m/cfm?t=YOUR_FEEDBACK_FORM_ID_GLOBAL"
                        : "https://wenjuan.feishu.cn/m/cfm?t=YOUR_FEEDBACK_FORM_ID_CN";
                DraftBrowser.with(requireActivity())
                        .setTitle(getString(R.string.submit_feedback))
                        .open(path);
            }

            @Override
            protected void onFastClick() {
            }
        });

        TextView account_setting = root.findViewById(R.id.account_setting);// 账户设置
        account_setting.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // overridePendingTransition comes straight after startActivity so that this launch
                // uses the right-in and left-out animations; the panel is dismissed afterwards.
                Intent accountSettingIntent = new Intent(requireActivity(), AccountSettingActivity.class);
                requireActivity().startActivity(accountSettingIntent);
                requireActivity().overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);
                dismiss();
            }

            @Override
            protected void onFastClick() {
            }
        });

        TextView d_coin_balance = root.findViewById(R.id.d_coin_balance);// 我的钱包
        d_coin_balance.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // The wallet screen opens with the default transition, then the panel closes.
                Intent walletIntent = new Intent(requireActivity(), WalletActivity.class);
                requireActivity().startActivity(walletIntent);
                dismiss();
            }

            @Override
            protected void onFastClick() {
            }
        });

        if (com.garmefen.draft.config.ProcessConfig.env.GoogleVersion) {
            platform_protocol.setVisibility(View.GONE);
            root.findViewById(R.id.platform_protocol_divider).setVisibility(View.GONE);
        }
    }
}
