/*
 * Lets the user edit the display name in a bottom sheet, starting from the name passed to
 * newInstance. Confirm is enabled only while the field is not empty. An unchanged name just closes
 * the sheet, and a changed one is sent to the server. When the reply has the success code and a
 * true data value, Global.account.name is updated on the UI thread, the sheet closes and the
 * GeneralCallback's onConfirm fires; any other parseable reply shows an error toast.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.DraftNetAPICallback;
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

public class ModifyUsernameDialog extends DialogFragment {
    /**
     * Argument key for the starting name; keeping it in the arguments Bundle lets a recreated
     * dialog read it again in onCreate.
     */
    private static final String USERNAME = "USERNAME";

    private View root;
    private String username = "";
    /**
     * Set through setCallback and kept only in this instance, so a dialog the system recreates has
     * no callback.
     */
    private GeneralCallback generalCallback = null;

    public static ModifyUsernameDialog newInstance(String username) {
        ModifyUsernameDialog modifyUsernameDialog = new ModifyUsernameDialog();
        Bundle args = new Bundle();
        args.putString(USERNAME, username);
        modifyUsernameDialog.setArguments(args);
        return modifyUsernameDialog;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ModifyUsernameDialog setCallback(GeneralCallback generalCallback) {
        this.generalCallback = generalCallback;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window w = requireDialog().getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = w.getAttributes();
        // The window sits at the bottom and fills the screen width; its height is not set here.
        windowParams.gravity = Gravity.BOTTOM;
        w.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(windowParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the name stays empty; with them it takes the stored value, which is
        // null when newInstance was given null.
        if (getArguments() != null) this.username = getArguments().getString(USERNAME);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_modify_username, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        EditText input_nickname = root.findViewById(R.id.input_nickname);
        // The starting name is set before the TextWatcher is attached, so prefilling does not
        // change confirm's enabled state, which comes from the layout until the first edit.
        input_nickname.setText(this.username);
        TextView confirm = root.findViewById(R.id.confirm);// 确认 按钮

        // Tapping outside the field drops its focus and hides the keyboard.
        root.setOnClickListener(v -> {
            input_nickname.clearFocus();
            KeyBoardUtil.closeKeyboard(root);
        });

        input_nickname.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null) {
                System.out.println(event.getKeyCode());
            }
            // Done, Send or a hardware Enter clears focus and hides the keyboard, and the event is
            // consumed; other actions are left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            {
                v.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
                return true;
            }
            return false;
        });

        input_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field disables confirm: deleting the last character turns it off, and
                // typing one turns it back on.
                confirm.setEnabled(s.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirm.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                String username = input_nickname.getText().toString();
                // The local username shadows the field and holds the typed text; if it equals the
                // starting name, no request is sent.
                if (username.equals(ModifyUsernameDialog.this.username)) {
                    dismiss();
                    return;
                }

                DraftAPI.updateUsername(username, new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // The dialog may have been closed while the request was in flight.
                        FragmentActivity activity = getActivity();
                        if (activity == null) return;
                        if (response.isSuccessful()) {
                            String body = Objects.requireNonNull(response.body()).string();
                            System.out.println(body);
                            try {
                                JSONObject reply = new JSONObject(body);
                                int code = reply.getInt("code");
                                // Both the success code and a true data value are needed; a
                                // success code with false data, or any other code, falls through
                                // to the error toast, and a non-2xx status or network failure
                                // shows nothing.
                                if (code == Errors.CODE_SUCCESS.code) {
                                    boolean result = reply.getBoolean("data");
                                    if (result) {
                                        // The name update, dismiss and onConfirm run on the UI
                                        // thread in that order, so the callback already sees the
                                        // new name in Global.account; username here is the typed
                                        // text, not the field.
                                        activity.runOnUiThread(() -> {
                                            Global.account.name = username;
                                            dismiss();
                                            if (ModifyUsernameDialog.this.generalCallback != null) {
                                                ModifyUsernameDialog.this.generalCallback.onConfirm();
                                            }
                                        });
                                        return;
                                    }
                                }
                                activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.error_display), Toast.LENGTH_SHORT).show());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                DraftAPI.updateUsername(username, new DraftNetAPICallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                    @Override
                    public void onResultError(int code, JSONObject response) {

                    }

                    @Override
                    public void onServerError(int code) {

                    }
                }.start());
            }

            @Override
            protected void onFastClick() {

            }
        });

        ImageView close = root.findViewById(R.id.close);
        // The close icon dismisses without sending anything.
        close.setOnClickListener(new CustomClickListener() {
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
