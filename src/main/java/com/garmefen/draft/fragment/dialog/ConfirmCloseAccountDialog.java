/*
 * Final step of account closure. The user must type a fixed phrase before the confirm button is
 * enabled, and confirm then sends a cancel-account request through DraftAPI. The typed text is
 * compared with needInputText on every change. The reply arrives in an OkHttp callback and decides
 * between two outcomes: the GeneralCallback from setCallback is told and the sheet dismissed, or a
 * failure toast is shown. Tapping the sheet background, or pressing done, send or enter, hides the
 * keyboard.
 */
package com.garmefen.draft.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;
import com.garmefen.draft.util.KeyBoardUtil;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmCloseAccountDialog extends DialogFragment {
    private View root;
    /**
     * May be null; the success path checks for null before calling onConfirm.
     */
    private GeneralCallback generalCallback = null;
    /**
     * Filled from a string resource in initBinding. It is shown in the tip and the hint, and it is
     * also the exact text the input must match.
     */
    private String needInputText = "";

    public static ConfirmCloseAccountDialog newInstance() {
        return new ConfirmCloseAccountDialog();
    }

    public ConfirmCloseAccountDialog setCallback(GeneralCallback generalCallback) {
        this.generalCallback = generalCallback;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the other sheets: transparent background, bottom gravity, full
        // width and the bottom-slide animation, applied once the dialog window exists.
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
        root = inflater.inflate(R.layout.dialog_confirm_close_account, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        // Looked up first because both the text watcher and the confirm click handler below use
        // it.
        TextView confirm = root.findViewById(R.id.confirm);

        {
            // current account
            String account = "";
            if (!Global.account.email.equals("")) {
                account = Global.account.email;
            }
            // As in the user-info sheet, phone overrides email when both are non-empty.
            if (!Global.account.phone.equals("")) {
                account = Global.account.phone;
            }
            needInputText = getString(R.string.confirm_close_account_need_input_t);
            {
                TextView label = root.findViewById(R.id.account_info);
                String text = String.format(getString(R.string.confirm_close_account_t_1), account);
                label.setText(text);
            }
            {
                TextView label = root.findViewById(R.id.input_tip);
                String text = String.format(getString(R.string.confirm_close_account_t_2), needInputText);
                label.setText(text);
            }
            {
                EditText label = root.findViewById(R.id.edit_close);
                String text = String.format(getString(R.string.confirm_close_account_t_3), needInputText);
                label.setHint(text);
                label.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The comparison is exact and case-sensitive with no trimming, so a
                        // trailing space or different letter case keeps confirm disabled. Deleting
                        // a character after a match disables it again.
                        confirm.setEnabled(s.toString().equals(needInputText));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Tapping the sheet's background clears the input's focus and hides the keyboard.
                root.setOnClickListener(v -> {
                    label.clearFocus();
                    KeyBoardUtil.closeKeyboard(root);
                });

                label.setOnEditorActionListener((v, actionID, event) -> {
                    // The event can be null for editor actions, so it is checked before its key
                    // code is read.
                    if (event != null) {
                        System.out.println(event.getKeyCode());
                    }
                    // Done, send or an enter key press is consumed by returning true after the
                    // keyboard is hidden. Any other action returns false, so the default handling
                    // still runs.
                    if (actionID == EditorInfo.IME_ACTION_DONE ||
                            actionID == EditorInfo.IME_ACTION_SEND ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        v.clearFocus();
                        KeyBoardUtil.closeKeyboard(root);
                        return true;
                    }
                    return false;
                });
            }
        }
        {


            {
                TextView label = root.findViewById(R.id.cancel);
                label.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick() {
                        // Cancel closes the sheet without calling the callback.
                        dismiss();
                    }

                    @Override
                    protected void onFastClick() {

                    }
                });
            }

            {
                confirm.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick() {
                        // The request's outcome is handled in this callback. A transport error
                        // reaches onFailure, which does nothing, so the sheet stays open.
                        DraftAPI.cancelAccount(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // Only a successful HTTP status is parsed. body().string() reads
                                // the whole body, and requireNonNull throws NullPointerException
                                // if there is no body.
                                if (response.isSuccessful()) {
                                    String json = Objects.requireNonNull(response.body()).string();
                                    System.out.println(json);
                                    try {
                                        JSONObject reply = new JSONObject(json);
                                        // getInt and getBoolean throw JSONException when the key
                                        // is missing or holds another type; that exception is
                                        // caught below and only printed. A code other than
                                        // CODE_SUCCESS leaves the sheet open with no message.
                                        int code = reply.getInt("code");
                                        if (code == Errors.CODE_SUCCESS.code) {
                                            boolean data = reply.getBoolean("data");
                                            // When data is true, the callback is told first and
                                            // then the sheet is dismissed. When data is false, the
                                            // failure toast is shown and the sheet stays open.
                                            if (data) {
                                                // Cancel Account Successfully
                                                if (generalCallback != null){
                                                    generalCallback.onConfirm();
                                                }
                                                dismiss();
                                            } else {
                                                // Cancel Account Fail; a toast needs the UI thread
                                                requireActivity().runOnUiThread(() -> Toast.makeText(requireContext(), getString(R.string.cancel_the_account_fail), Toast.LENGTH_SHORT).show());
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected void onFastClick() {

                    }
                });
            }
        }
    }

}
