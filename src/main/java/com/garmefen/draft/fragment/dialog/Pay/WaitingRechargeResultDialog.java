/*
 * Polls the server for one order's payment state and shows waiting, success or failure in a bottom
 * sheet. A Timer calls check every 2000 ms after a 1000 ms delay; each reply maps the status to a
 * state, and setState switches the views on the UI thread. The state field, written only there,
 * decides which callback dismiss fires, so the result buttons close the dialog first and then send
 * any extra callback. Polling stops on a final status, on the waiting limit, on dismiss or when
 * the view is destroyed.
 */
package com.garmefen.draft.fragment.dialog.Pay;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.RechargeStateListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.netApi.DraftAPI;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitingRechargeResultDialog extends DialogFragment {
    private static final String ORDER_NO = "ORDER_NO";
    private View root;
    private String orderNo;
    /**
     * Starts at 0, gains 1 when polling is scheduled and 2 per pending reply, matching the 2000 ms
     * period; past 120 the order counts as failed, which happens after 60 pending replies (1 + 2 ×
     * 60 = 121).
     */
    private int min = 0;
    private Timer mTimer;
    private ObjectAnimator objectAnimator;
    /**
     * Decides which callback dismiss sends; it stays PENDING until a reply marks the order failed
     * or paid.
     */
    private EState state = EState.PENDING;
    private RechargeStateListener rechargeStateListener;

    public WaitingRechargeResultDialog() {
    }

    public static WaitingRechargeResultDialog newInstance(String orderNo) {
        // The order number travels in the arguments, so it is still there when the system rebuilds
        // the dialog; the listener is not kept.
        WaitingRechargeResultDialog newDialog = new WaitingRechargeResultDialog();
        Bundle args = new Bundle();
        args.putString(ORDER_NO, orderNo);
        newDialog.setArguments(args);
        return newDialog;
    }

    public WaitingRechargeResultDialog setListener(RechargeStateListener listener) {
        this.rechargeStateListener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same bottom, full-width, transparent window as the recharge dialog, so one sheet appears
        // to replace the other.
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * Every dismiss path, including close and both result buttons, fires exactly one outcome
     * callback and then stops polling. Back, an outside touch or the host's end go past it;
     * onDestroyView stops the polling and the spinner for those.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (rechargeStateListener != null)
            switch (state) {
                case PENDING:
                case FAIL: {
                    rechargeStateListener.onPayOrderAfterCancel();
                    break;
                }
                case SUCCESS: {
                    rechargeStateListener.onComplete();
                    break;
                }
            }
        // Cancelling the timer stops later runs; a check already under way can still finish.
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null)
            mTimer.cancel();
        // objectAnimator is set in initBinding, which onCreateView calls, so it exists whenever a
        // view was created.
        objectAnimator.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments orderNo stays null and is sent to the status check as it is.
        if (getArguments() != null)
            orderNo = getArguments().getString(ORDER_NO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_waiting_recharge_result, container, false);
        initBinding();
        // Polling starts only once the views exist, since setState writes to them.
        initCheckState();
        return root;
    }

    private void initBinding() {
        objectAnimator = ObjectAnimator.ofFloat(root.findViewById(R.id.ic_pending), "rotation", 0.0f, 359.0F);
        // The spinner turns every 2000 ms until a result or the end of the view cancels it.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        root.findViewById(R.id.close).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                dismiss();
            }
        });
    }

    private void initCheckState() {
        mTimer = new Timer();
        // Timer runs check on its own background thread, not the UI thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                check();
            }
        }, 1000, 2000);
        min += 1;
    }

    private void check() {
        NetAPIGeneralCallback callback = new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject content) {
                try {
                    // The reply's data field is a bare status code: 0 still paying, -1 or -2
                    // failed, 1 paid.
                    int status = content.getInt("data");
                    switch (status) {
                        //支付中,继续查询状态
                        case 0: {
                            min += 2;
                            if (min > 120) {
                                setState(EState.FAIL);
                                if (mTimer != null)
                                    mTimer.cancel();
                            }
                            break;
                        }
                        //支付失败
                        case -1:
                        case -2: {
                            setState(EState.FAIL);
                            if (mTimer != null)
                                mTimer.cancel();
                            break;
                        }
                        //支付成功
                        case 1: {
                            setState(EState.SUCCESS);
                            if (mTimer != null)
                                mTimer.cancel();
                            break;
                        }
                        // An unknown status stops polling but leaves the state PENDING, so closing
                        // reports onPayOrderAfterCancel.
                        default: {
                            if (mTimer != null)
                                mTimer.cancel();
                            break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError(JSONObject content, int code) {
            }

            @Override
            public void onServerError(int code) {
            }
        };

        // start() is called on the callback before it is handed to the request, and its return
        // value is what gets passed.
        DraftAPI.checkRechargeState(orderNo, callback.start());
    }

    private void setState(EState state) {
        // Once the dialog is removed, requireActivity would throw, so a late reply is dropped.
        if (!isAdded())
            return;

        // Replies arrive off the main thread, so the state field and the views change on the UI
        // thread.
        requireActivity().runOnUiThread(() -> {
            this.state = state;
            System.out.println(state);
            LinearLayout fixed_btn_group = root.findViewById(R.id.fixed_btn_group);
            LinearLayout pending = root.findViewById(R.id.pending);
            ImageView ic_pending = root.findViewById(R.id.ic_pending);
            LinearLayout success = root.findViewById(R.id.success);
            LinearLayout fail = root.findViewById(R.id.fail);
            TextView cancel = root.findViewById(R.id.cancel);
            TextView confirm = root.findViewById(R.id.confirm);
            switch (state) {
                case FAIL: {
                    // clearAnimation does not stop an ObjectAnimator; cancel does.
                    ic_pending.clearAnimation();
                    objectAnimator.cancel();
                    pending.setVisibility(View.GONE);
                    success.setVisibility(View.GONE);
                    fail.setVisibility(View.VISIBLE);
                    fixed_btn_group.setVisibility(View.VISIBLE);

                    cancel.setText(getString(R.string.cancel));
                    cancel.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onFastClick() {

                        }

                        @Override
                        protected void onSingleClick() {
                            dismiss();
                        }
                    });

                    confirm.setText(getString(R.string.re_recharge));
                    confirm.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onFastClick() {

                        }

                        @Override
                        protected void onSingleClick() {
                            // dismiss runs first, so the listener hears onPayOrderAfterCancel for
                            // the failed order and then onRedo.
                            dismiss();
                            if (rechargeStateListener != null)
                                rechargeStateListener.onRedo();
                        }
                    });

                    break;
                }
                case PENDING: {
                    // Shows the waiting group and hides both result groups and the button row.
                    pending.setVisibility(View.VISIBLE);
                    success.setVisibility(View.GONE);
                    fail.setVisibility(View.GONE);
                    fixed_btn_group.setVisibility(View.GONE);
                    break;
                }
                case SUCCESS: {
                    ic_pending.clearAnimation();
                    objectAnimator.cancel();
                    pending.setVisibility(View.GONE);
                    success.setVisibility(View.VISIBLE);
                    fail.setVisibility(View.GONE);
                    fixed_btn_group.setVisibility(View.VISIBLE);

                    cancel.setText(getString(R.string.check_balance));
                    cancel.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onFastClick() {

                        }

                        @Override
                        protected void onSingleClick() {
                            // With state SUCCESS, dismiss sends onComplete first, then
                            // onBackBalance follows.
                            dismiss();
                            if (rechargeStateListener != null)
                                rechargeStateListener.onBackBalance();
                        }
                    });

                    confirm.setText(getString(R.string.complete));
                    confirm.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onFastClick() {

                        }

                        @Override
                        protected void onSingleClick() {
                            dismiss();
                        }
                    });

                    break;
                }
            }
        });
    }

    /**
     * Private to this dialog; RechargeStateListener only ever sees it as the callback dismiss
     * chooses.
     */
    private enum EState {
        PENDING,
        SUCCESS,
        FAIL
    }
}
