/*
 * Runs a verification-code login in a full-window dialog. The user picks phone or email and types
 * an account, which is checked against a pattern. The user then requests a code and submits it.
 * Sending a code starts a once-per-second Timer that counts down from 60 before the resend button
 * returns, and editing the account stops that count. A reply carrying the success code hands the
 * header name and token to LoginModule, then an info request fills Global.account and, on the UI
 * thread, notifies the LoginCallback and closes the dialog. Every helper reads views through root,
 * so none may run before onCreateView has set it.
 */
package com.garmefen.draft.fragment.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.ex.Callback.LoginCallback;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.module.LoginModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;
import com.garmefen.draft.util.KeyBoardUtil;

import java.io.IOException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom-anchored login sheet offering phone or email plus a six-digit verification code. If it is
 * closed while the account is still logged out, it reports onCancel to the registered
 * LoginCallback.
 */
public class LoginDialog extends DialogFragment {

    public LoginDialog() {
        super();
    }

    /**
     * The inflated layout that every helper searches with findViewById; it is null until
     * onCreateView assigns it.
     */
    public View root;

    /**
     * Callers create the dialog through this factory; it takes no arguments. The system recreates
     * it through the public constructor, without the LoginCallback, which is optional.
     */
    public static LoginDialog newInstance() {
        return new LoginDialog();
    }

    /**
     * The window background is made transparent so only the layout's own shapes show, and the
     * window fills the screen with bottom gravity; because it is full size, a tap outside the
     * sheet's controls lands on root, whose listener hides the keyboard.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window w = requireDialog().getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = w.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        w.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(windowParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_login, container, false);
        initBinding();
        return root;
    }

    @Override
    public void onDestroy() {
        // The countdown Timer runs on its own thread, so it is stopped here before the fragment
        // goes away.
        mTimerCancel();
        // onCancel is called only when no login completed. After a successful login, isLogin() is
        // expected to be true, so onLogin alone is delivered. A configuration change closes nothing.
        if (this.loginCallback != null && !Global.account.isLogin() && !requireActivity().isChangingConfigurations()) {
            this.loginCallback.onCancel();
        }
        super.onDestroy();
    }

    /**
     * Holds the R.id of the selected tab, R.id.mobile_login or R.id.email_login, and picks the
     * pattern in checkInputAccountState; it starts at 0, which no generated id equals, so the
     * first switchLoginType call always applies.
     */
    public int loginType;// 登录方式

    private void initBinding() {
        ImageView close = root.findViewById(R.id.close);

        EditText inputAccount = root.findViewById(R.id.input_account);
        EditText inputCode = root.findViewById(R.id.input_code);

        TextView btn_login = root.findViewById(R.id.btn_login);// 登录 按钮
        TextView btn_resend = root.findViewById(R.id.btn_resend);// 重新发送 按钮
        TextView text_countdown = root.findViewById(R.id.text_countdown);// 倒计时 文本

        root.setOnClickListener(v -> lostFocus());

        close.setOnClickListener(v -> dismiss());

        // GoogleVersion builds start on email login and all others on phone login; the
        // TextWatchers below are not attached yet, so clearing the account text here triggers
        // nothing.
        if (ProcessConfig.env.GoogleVersion) {
            switchLoginType(R.id.email_login);
        } else {
            switchLoginType(R.id.mobile_login);
        }

        inputAccount.setOnFocusChangeListener((v, hasFocus) -> {
        });

        inputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every account edit restarts the code flow: resend comes back, enabled only while
                // the text matches the current pattern, and any countdown is hidden and stopped.
                // Example: deleting one digit from a valid 11-digit phone number leaves 10 digits,
                // so resend shows but stays disabled.
                boolean state = checkInputAccountState();

                btn_resend.setVisibility(View.VISIBLE);
                if (state) btn_resend.setEnabled(true);
                else btn_resend.setEnabled(false);

                text_countdown.setVisibility(View.GONE);
                if (mTimer != null) mTimer.cancel();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button depends on the code length and the account pattern, so it is
                // rechecked on every code edit.
                checkLoginBtnState();// 验证码输入回调
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputAccount.setOnEditorActionListener((v, actionId, event) -> {
            // Done, Send or a hardware Enter drops focus from the account field and consumes the
            // event; other actions fall through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            {
                v.clearFocus();
                return true;
            }
            return false;
        });

        // Shows the code field, hides resend, requests a code and starts the 60-second countdown;
        // see showCodeInput.
        btn_resend.setOnClickListener(v -> showCodeInput());

        btn_login.setOnClickListener(v -> login());

        TextView protocol_user = root.findViewById(R.id.protocol_user);
        // Protocol dialogs go on the activity's fragment manager, so they open as separate dialogs
        // above this one; the argument picks the document, 0 here and 2 for the privacy link.
        protocol_user.setOnClickListener(v -> {
            PlatformProtocolDialog platformProtocolDialog = PlatformProtocolDialog.newInstance(0);
            platformProtocolDialog.show(requireActivity().getSupportFragmentManager(), null);
        });

        TextView protocol_privacy = root.findViewById(R.id.protocol_privacy);
        protocol_privacy.setOnClickListener(v -> {
            PlatformProtocolDialog platformProtocolDialog = PlatformProtocolDialog.newInstance(2);
            platformProtocolDialog.show(requireActivity().getSupportFragmentManager(), null);
        });

        LinearLayout means_agreed_container = root.findViewById(R.id.means_agreed_container);// 协议勾选区
        ImageView agree_radio_btn = root.findViewById(R.id.agree_radio_btn);
        // The agreement mark is the ImageView's selected state, which login() reads; only
        // onSingleClick flips it, and onFastClick leaves it as it is.
        means_agreed_container.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                agree_radio_btn.setSelected(!agree_radio_btn.isSelected());
            }

            @Override
            protected void onFastClick() {
            }
        });
        // GoogleVersion builds hide the agreement row, and login() skips the agreement check for
        // them as well.
        if (ProcessConfig.env.GoogleVersion) {
            means_agreed_container.setVisibility(View.GONE);
        }

    }

    private void switchLoginType(int type) {
        // Re-selecting the current tab returns at once and keeps the typed account; a real switch
        // restyles both tabs, changes the hint and keyboard type, and clears the account text,
        // which makes the account TextWatcher re-show resend disabled and stop any countdown.
        if (this.loginType == type) return;
        TextView mobile_login = root.findViewById(R.id.mobile_login);
        TextView email_login = root.findViewById(R.id.email_login);
        EditText inputAccount = root.findViewById(R.id.input_account);
        inputAccount.clearFocus();

        switch (type) {
            case R.id.mobile_login:
                mobile_login.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_important));
                mobile_login.setTypeface(null, Typeface.BOLD);
                email_login.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_hint));
                email_login.setTypeface(null, Typeface.NORMAL);

                inputAccount.setHint(getResources().getString(R.string.input_phone));
                inputAccount.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.email_login:
                email_login.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_important));
                email_login.setTypeface(null, Typeface.BOLD);
                mobile_login.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_hint));
                mobile_login.setTypeface(null, Typeface.NORMAL);

                inputAccount.setHint(getResources().getString(R.string.input_email));
                inputAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
        }
        inputAccount.setText(null);
        this.loginType = type;
    }

    /**
     * 验证账户输入框状态
     */
    private boolean checkInputAccountState() {
        EditText inputAccount = root.findViewById(R.id.input_account);
        String account = String.valueOf(inputAccount.getText());
        boolean result = false;
        Pattern pattern;
        // The whole string must match. Phone: a 1, then a digit from 2 to 9, then nine more
        // digits, 11 in all, so 13812345678 passes while 10812345678 and 1381234567 fail. Email: a
        // local part, @, then labels joined by at least one dot, so text with no dot after the @
        // fails.
        if (loginType == R.id.email_login) {
            pattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
        } else {
            pattern = Pattern.compile("^1(2|3|4|5|6|7|8|9)\\d{9}$");
        }
        Matcher matcher = pattern.matcher(account);
        if (matcher.matches()) {
            result = true;
        }
        return result;
    }

    /**
     * 验证登录按钮状态
     */
    private void checkLoginBtnState() {
        EditText inputCode = root.findViewById(R.id.input_code);
        TextView btn_login = root.findViewById(R.id.btn_login);
        boolean inputAccountState = this.checkInputAccountState();
        // Enabled only when the code has exactly 6 characters and the account matches; 5 or 7
        // characters disable it whatever the account holds.
        btn_login.setEnabled(inputCode.getText().toString().length() != 6 ? false : inputAccountState);
    }

    /**
     * Seconds left before resend returns; showCodeInput resets it to 60 and the timer task lowers
     * it on the UI thread.
     */
    private int countDown = 60;//秒

    /**
     * 显示验证码输入框 开始倒计时
     */
    private void showCodeInput() {
        // Count and label both start at 60; the first tick fires at once and shows 59.
        countDown = 60;

        ConstraintLayout code_container = root.findViewById(R.id.code_container);
        TextView resend = root.findViewById(R.id.btn_resend);

        TextView countdown = root.findViewById(R.id.text_countdown);
        if (code_container.getVisibility() == View.GONE) code_container.setVisibility(View.VISIBLE);
        if (code_container.getVisibility() == View.VISIBLE) resend.setVisibility(View.GONE);
        if (countdown.getVisibility() == View.GONE) countdown.setVisibility(View.VISIBLE);
        countdown.setText(String.format(getString(R.string.countdown_s_resend), Integer.toString(countDown)));


        // A fresh Timer goes into mTimer so that onDestroy, mTimerCancel and account edits can
        // stop it.
        mTimer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread; once the fragment is detached it stops the
                // timer rather than touch the activity, and isAdded is checked again inside the
                // posted block because detaching can happen between posting and running.
                if (!isAdded()) {
                    mTimerCancel();
                    return;
                }
                requireActivity().runOnUiThread(() -> {
                    // Trace: ticks at 0 s through 59 s lower the count from 60 to 0, and the tick
                    // at 60 s sees 0, stops the timer, shows resend and hides the countdown.
                    if (countDown <= 0) {
                        mTimerCancel();
                        if (!isAdded()) return;
                        resend.setVisibility(View.VISIBLE);
                        countdown.setVisibility(View.GONE);
                    } else {
                        countDown -= 1;
                        if (!isAdded()) return;
                        countdown.setText(String.format(getString(R.string.countdown_s_resend), Integer.toString(countDown)));
                    }
                });
            }
        };

        EditText inputAccount = root.findViewById(R.id.input_account);
        // The code is requested for the account text as typed; the countdown does not wait for
        // this reply, and the reply is only printed.
        DraftAPI.getAuthVerifyCode(String.valueOf(inputAccount.getText()), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                System.out.println(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                System.out.println(Objects.requireNonNull(response.body()).string());
            }
        });

        // Zero delay and a 1000 ms period: the first tick runs immediately, then one follows each
        // second.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * 隐藏验证码输入框 关闭倒计时
     */
    private void hideCodeInput() {
        ConstraintLayout code_container = root.findViewById(R.id.code_container);
        // Returns early when the code field is already hidden; otherwise it clears the code, hides
        // the field and stops the countdown.
        if (code_container.getVisibility() == View.GONE) return;

        EditText inputCode = root.findViewById(R.id.input_code);
        inputCode.setText("");

        code_container.setVisibility(View.GONE);

        mTimerCancel();
    }

    /**
     * 计时器
     */
    private Timer mTimer;

    /**
     * Timer.cancel has no effect on a timer already cancelled, so repeated calls from the task,
     * onDestroy and hideCodeInput do no harm; mTimer stays null until a code is first sent.
     */
    private void mTimerCancel() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void lostFocus() {
        EditText inputAccount = root.findViewById(R.id.input_account);
        EditText inputCode = root.findViewById(R.id.input_code);

        KeyBoardUtil.closeKeyboard(root);

        inputAccount.clearFocus();
        inputCode.clearFocus();
    }

    private void login() {
        EditText inputAccount = root.findViewById(R.id.input_account);
        EditText inputCode = root.findViewById(R.id.input_code);
        ImageView agree_radio_btn = root.findViewById(R.id.agree_radio_btn);
        boolean agreed = agree_radio_btn.isSelected();
        // Outside GoogleVersion builds the agreement mark must be selected; otherwise a toast asks
        // for it and no request is sent.
        if (!ProcessConfig.env.GoogleVersion) {
            if (!agreed) {
                Toast.makeText(requireContext(), getString(R.string.pls_agree_protocol_first), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Account and code are sent as typed, with null as the third argument; a network failure
        // or a non-2xx status leads to no action.
        DraftAPI.login(inputAccount.getText().toString(), inputCode.getText().toString(), null, new Callback() {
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
                    try {
                        JSONObject reply = new JSONObject(body);
                        // Only a reply whose code equals Errors.CODE_SUCCESS.code logs in; any
                        // other code shows code_error as a toast, posted to the UI thread because
                        // this callback runs off it.
                        if (reply.getInt("code") == Errors.CODE_SUCCESS.code) {
                            JSONObject jsonData = reply.getJSONObject("data");// 获取返回值中的数据(data)部分
                            try {
                                // LoginModule.login receives the header name and token from data
                                // first; only after that does checkLoginInfo request the account
                                // info.
                                LoginModule.login(activity, jsonData.getString("headerName"), jsonData.getString("token"));
                                checkLoginInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.code_error), Toast.LENGTH_SHORT).show());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void checkLoginInfo() {
        LoginModule.checkLoginInfo(requireActivity(), new NetAPIGeneralCallback() {

            @Override
            public void onSuccess(JSONObject infoJSON) {
                try {
                    // The info reply's data object is stored with Global.account.setInfo; if it is
                    // missing, the exception is printed and the flow still goes on to notify and
                    // close.
                    infoJSON = infoJSON.getJSONObject("data");
                    Global.account.setInfo(infoJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This runs on an OkHttp thread: the callback, whose onLogin bodies touch the UI,
                // and the dialogs go to the UI thread, unless the dialog was closed meanwhile.
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // onLogin runs before dismiss, so the callback receives Global.account while
                    // the dialog is still shown.
                    if (loginCallback != null) loginCallback.onLogin(Global.account);
                    dismiss();

                    // Outside GoogleVersion builds, a GainRewardsDialog follows on the activity's
                    // fragment manager when the account's loginTime equals -1.
                    if (Global.account.loginTime == -1 && !ProcessConfig.env.GoogleVersion) {
                        GainRewardsDialog rewardsDialog = GainRewardsDialog.newInstance();
                        rewardsDialog.show(requireActivity().getSupportFragmentManager(), null);
                    }
                });
            }

            @Override
            public void onResultError(JSONObject reply, int errorCode) {
            }

            @Override
            public void onServerError(int errorCode) {
            }
        }.start());
    }

    /**
     * 登录监听
     */
    private LoginCallback loginCallback = null;

    /**
     * The callback is held only in this instance, not in arguments, so a dialog the system
     * recreates has none and reports neither onLogin nor onCancel.
     */
    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }
}
