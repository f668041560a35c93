/*
 * Shows the signed-in account and its creation date, read from Global.account, in a bottom sheet.
 * The cancel button, not confirm, continues the closure flow: it dismisses the sheet and opens
 * ApplyCloseAccountDialog with the callback from setCallback, and that dialog leads on to
 * ConfirmCloseAccountDialog. Confirm and the close icon only dismiss.
 */
package com.garmefen.draft.fragment.dialog;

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
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;

public class CheckUserInfoDialog extends DialogFragment {
    private View root;
    /**
     * Only forwarded to the next dialog; this sheet never calls it itself.
     */
    private GeneralCallback generalCallback = null;

    public static CheckUserInfoDialog newInstance() {
        return new CheckUserInfoDialog();
    }

    /**
     * Returns this so the callback can be set between newInstance and show in one chain.
     */
    public CheckUserInfoDialog setCallback(GeneralCallback generalCallback) {
        this.generalCallback = generalCallback;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the other sheets, done once the dialog window exists: transparent
        // background, bottom gravity, full width and the bottom-slide animation.
        Window window = requireDialog().getWindow();
        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_check_user_info, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        {
            // current account
            String account = "";
            // Phone is checked last, so it wins when both are set. With a non-empty email and
            // phone "123", the label shows "123". If both are empty, current_account_t is
            // formatted with an empty string.
            if (!Global.account.email.equals("")) {
                account = Global.account.email;
            }
            if (!Global.account.phone.equals("")) {
                account = Global.account.phone;
            }
            TextView label = root.findViewById(R.id.current_account);
            String text = String.format(getString(R.string.current_account_t), account);
            label.setText(text);
        }
        {
            // Account Create Time
            String[] dateAndTime = Global.account.createTime.split(" ");
            // Only a value that splits into exactly two parts keeps the first one: "X Y" shows
            // "X", while "X" or "X Y Z" is shown whole.
            String date = dateAndTime.length == 2 ? dateAndTime[0] : Global.account.createTime;

            TextView label = root.findViewById(R.id.account_create_time);
            String text = String.format(getString(R.string.account_create_time_t), date);
            label.setText(text);
        }
        {
            TextView label = root.findViewById(R.id.confirm);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    // Confirm just closes the sheet; it does not continue the closure flow.
                    dismiss();
                }

                @Override
                protected void onFastClick() {

                }
            });
        }

        {
            TextView label = root.findViewById(R.id.cancel);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    dismiss();
                    // Dismissed before the next sheet is shown. The next sheet is attached to the
                    // activity's fragment manager rather than to this fragment, which is closing.
                    ApplyCloseAccountDialog
                            .newInstance()
                            .setCallback(generalCallback)
                            .show(requireActivity().getSupportFragmentManager(), null);
                }

                @Override
                protected void onFastClick() {

                }
            });
        }

        {
            ImageView label = root.findViewById(R.id.close);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    dismiss();
                }

                @Override
                protected void onFastClick() {

                }
            });
        }
    }

}
