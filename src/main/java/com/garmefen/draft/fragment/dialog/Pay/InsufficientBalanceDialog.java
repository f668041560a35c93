/*
 * Shows a bottom sheet that tells the user a drawing cannot go on for lack of balance, in the
 * PACKAGE or DCOIN mode passed to newInstance. Creating the view starts two network requests, one
 * for the D-coin amount and one for the daily member balance. Each reply is written into fields on
 * the UI thread and passed to updateContent, which fills the body and wires the confirm button
 * only once both replies are in. Confirm either continues or opens RechargeDialog, whose listener
 * can turn this sheet into a continue-or-stop prompt. When the fragment is destroyed, a registered
 * listener hears onContinue if a continue path set isContinue, and onCancel otherwise.
 */
package com.garmefen.draft.fragment.dialog.Pay;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.DCoinBalanceActivity;
import com.garmefen.draft.activity.FreeDCoinActivity;
import com.garmefen.draft.classes.bean.MemberLevel;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.RechargeStateListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.MTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InsufficientBalanceDialog extends DialogFragment {
    /**
     * Kept in the arguments by newInstance and read back in onCreate, so a recreated instance has
     * it too (the listener it does not get back).
     */
    private String type;
    /**
     * The two accepted values of type; initBinding and updateContent switch on them, and any other
     * value leaves the title, button and body text as the layout has them.
     */
    public static final String PACKAGE = "PACKAGE";
    public static final String DCOIN = "DCOIN";
    /**
     * memberFlag is stored from the daily-balance reply; updateContent does not read it.
     */
    private boolean memberFlag = false;
    /**
     * A value of -1 means the daily-balance reply has not been applied yet; updateContent waits
     * for this and DCoinCount to leave -1.
     */
    private int memberTotal = -1;
    /**
     * Shown as the count half of "count/total" in PACKAGE mode; it stays -1 until the
     * daily-balance reply is applied.
     */
    private int memberCount = -1;
    /**
     * A value of -1 means the D-coin reply has not been applied yet; 0 turns the PACKAGE confirm
     * button into recharge.
     */
    private int DCoinCount = -1;
    /**
     * A value of -1 here and in taskRemains means setTaskProcess was not called; the DCOIN body
     * checks for values of zero or more.
     */
    private int taskTotal = -1;
    private int taskRemains = -1;
    private View root;
    private InsufficientBalanceListener insufficientBalanceListener = null;
    /**
     * Set to true only by the confirm handlers that continue; onDestroy reads it to pick
     * onContinue or onCancel.
     */
    private boolean isContinue = false;

    public InsufficientBalanceDialog() {
    }

    /**
     * The mode goes into the arguments under "type", where onCreate reads it back.
     */
    public static InsufficientBalanceDialog newInstance(String type) {
        InsufficientBalanceDialog dialog = new InsufficientBalanceDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so it can be chained with setTaskProcess and show.
     */
    public InsufficientBalanceDialog setListener(InsufficientBalanceListener insufficientBalanceListener) {
        this.insufficientBalanceListener = insufficientBalanceListener;
        return this;
    }

    /**
     * Done work is derived as taskTotal - taskRemains, so a total of 10 with 4 remaining shows 6
     * done and 4 remaining.
     */
    public InsufficientBalanceDialog setTaskProcess(int taskTotal, int taskRemains) {
        this.taskTotal = taskTotal;
        this.taskRemains = taskRemains;
        return this;
    }

    /**
     * The window exists only once the dialog has started, so the bottom gravity, full width,
     * transparent background and slide animation are applied here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    /**
     * Every way out of the sheet ends here: cancel, close, back and the recharge outcomes that
     * dismiss all give onCancel unless a continue path set isContinue first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (insufficientBalanceListener != null) {
            if (isContinue) insufficientBalanceListener.onContinue();
            else insufficientBalanceListener.onCancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the dialog was built without newInstance; a null type would
        // make the switch in initBinding throw a NullPointerException.
        type = requireArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.dialog_insufficient_balance, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        // Reads data.amount from the reply; the error callbacks do nothing, so after a failure
        // DCoinCount stays -1 and updateContent never draws.
        DraftAPI.getDCoin(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    int amount = object.getJSONObject("data").getInt("amount");
                    // The reply is parsed off the UI thread, so the fields are written on the UI
                    // thread to keep them in step with the views; a closed dialog drops it.
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(() -> {
                        DCoinCount = amount;
                        updateContent();
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError(JSONObject object, int errorCode) {

            }

            @Override
            public void onServerError(int code) {

            }
        }.start());

        // memberFlag must be present, or getBoolean throws and nothing is applied; a missing total
        // or balance counts as 0, so any parsed reply moves memberTotal off -1.
        DraftAPI.getDailyBalance(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    JSONObject data = object.getJSONObject("data");
                    boolean memberFlag = data.getBoolean("memberFlag");
                    int memberTotal = data.has("memberTotal") ? data.getInt("memberTotal") : 0;
                    int memberBalance = data.has("memberBalance") ? data.getInt("memberBalance") : 0;
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(() -> {
                        InsufficientBalanceDialog.this.memberTotal = memberTotal;
                        InsufficientBalanceDialog.this.memberCount = memberBalance;
                        InsufficientBalanceDialog.this.memberFlag = memberFlag;
                        updateContent();
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError(JSONObject object, int errorCode) {

            }

            @Override
            public void onServerError(int code) {

            }
        }.start());

        TextView title = root.findViewById(R.id.title);
        TextView confirm = root.findViewById(R.id.confirm);
        // The title and button text are set at once from the mode, before either reply arrives;
        // updateContent may later change the button text.
        switch (type) {
            case PACKAGE:
                title.setText(getString(R.string.d_coin_package_over));
                confirm.setText(getString(R.string.continue_drawing));
                break;
            case DCOIN:
                title.setText(getString(R.string.d_coin_balance_over));
                confirm.setText(getString(R.string.recharge_now));
                break;
        }

        // Until updateContent or onComplete replaces it, cancel only dismisses, which onDestroy
        // reports as onCancel.
        TextView cancel = root.findViewById(R.id.cancel);
        cancel.setOnClickListener(c -> {
            dismiss();
        });

        ImageView close = root.findViewById(R.id.close);
        close.setOnClickListener(c -> {
            dismiss();
        });
    }

    /**
     * Handed to RechargeDialog by the confirm button, so the recharge outcomes drive what this
     * sheet does next.
     */
    private final RechargeStateListener rechargeStateListener = new RechargeStateListener() {
        @Override
        public void onBackBalance() {
            // Opens the balance screen and closes this sheet, which reports onCancel because
            // isContinue is still false.
            Intent intent = new Intent(requireActivity(), DCoinBalanceActivity.class);
            requireActivity().startActivity(intent);
            dismiss();
        }

        @Override
        public void onPayOrderAfterCancel() {

        }

        @Override
        public void onPayOrderBeforeCancel() {

        }

        // Closes this sheet without continuing, so the listener hears onCancel.
        @Override
        public void onRedo() {
            dismiss();
        }

        @Override
        public void onComplete() {
            // The view changes are posted to the UI thread. After a recharge, the sheet turns into
            // a prompt whose confirm continues and whose cancel stops.
            requireActivity().runOnUiThread(() -> {
                TextView confirm = root.findViewById(R.id.confirm);
                TextView cancel = root.findViewById(R.id.cancel);

                ((ImageView) root.findViewById(R.id.title_icon)).setVisibility(View.GONE);
                ((TextView) root.findViewById(R.id.title)).setText(getString(R.string.if_continue));
                // Replaces the recharge handler, so a second tap no longer opens RechargeDialog
                // but sets isContinue and closes.
                confirm.setText(getText(R.string.continue_drawing));
                confirm.setOnClickListener(c -> {
                    isContinue = true;
                    dismiss();
                });
                cancel.setText(getString(R.string.stop_drawing_pure));
                cancel.setOnClickListener(c -> {
                    dismiss();
                });

                ((TextView) root.findViewById(R.id.body_content)).setText(String.format(getString(
                                R.string.insufficient_balance_body_t_5),
                        String.valueOf(taskTotal - taskRemains),
                        String.valueOf(taskRemains)));

                TextView bodyBalance = root.findViewById(R.id.body_balance);
                // The subtraction runs on ints before the unit string is appended, so a total of
                // 10 with 4 remaining gives "6" plus the unit, not "10-4".
                String task = taskTotal - taskRemains + getString(R.string.input_count_unit_mea);
                String remains = taskRemains + getString(R.string.input_count_unit_mea);
                String raw = String.format(getString(R.string.insufficient_balance_body_t_4),
                        task,
                        remains);
                // The formatted sentence and the two pieces inside it are passed to
                // partialStaining together with R.color.text_important.
                bodyBalance.setText(MTextUtil.partialStaining(requireContext(), raw,
                        new String[]{task, remains}, R.color.text_important));
                bodyBalance.setVisibility(View.VISIBLE);
                ((LinearLayout) root.findViewById(R.id.upgrade)).setVisibility(View.GONE);
            });
        }
    };

    private MemberLevel curMemberLevelCache;
    private RechargeDialog.PaymentPurpose paymentPurposeCache;

    /**
     * The member total and D-coin count decide the body text, and the mode decides what confirm
     * does.
     */
    private void updateContent() {
        // Runs from both replies, and draws only once the second one has arrived, while the
        // dialog is still added.
        if (isAdded() && memberTotal != -1 && DCoinCount != -1) {
            TextView content = root.findViewById(R.id.body_content);
            TextView balance = root.findViewById(R.id.body_balance);
            TextView confirm = root.findViewById(R.id.confirm);
            TextView cancel = root.findViewById(R.id.cancel);
            LinearLayout upgrade = root.findViewById(R.id.upgrade);

            switch (type) {
                case PACKAGE:
                    content.setText(String.format(getString(R.string.insufficient_balance_body_t_1),
                            String.valueOf(memberTotal)));
                    content.setVisibility(View.VISIBLE);
                    // The balance is shown as count over total, for example 3/20 when 3 of 20
                    // member draws remain.
                    String memberBalanceStr = memberCount + "/" + memberTotal;
                    String DCoinBalanceStr = String.valueOf(DCoinCount);
                    String raw = String.format(getString(R.string.insufficient_balance_body_t_3),
                            memberBalanceStr,
                            DCoinBalanceStr);
                    balance.setText(MTextUtil.partialStaining(requireContext(), raw,
                            new String[]{memberBalanceStr, DCoinBalanceStr}, R.color.text_important));
                    balance.setVisibility(View.VISIBLE);
                    // With no D-coins left the button text turns into recharge, and the handler
                    // below opens the recharge dialog for it.
                    if (DCoinCount == 0) {
                        confirm.setText(getString(R.string.recharge_now));
                    }
                    break;
                case DCOIN:
                    content.setText(getString(R.string.insufficient_balance_body_t_2));
                    content.setVisibility(View.VISIBLE);
                    // With the -1 defaults both tests fail, so the task line and the free-drawing
                    // link appear only after setTaskProcess set a value of zero or more.
                    if (taskRemains >= 0 || taskTotal >= 0) {
                        String task = taskTotal - taskRemains + getString(R.string.input_count_unit_mea);
                        String remains = taskRemains + getString(R.string.input_count_unit_mea);
                        String rawStr = String.format(getString(R.string.insufficient_balance_body_t_4),
                                task,
                                remains);
                        System.out.println(task);
                        System.out.println(remains);
                        System.out.println(rawStr);
                        balance.setText(MTextUtil.partialStaining(requireContext(), rawStr,
                                new String[]{task, remains}, R.color.text_important));
                        balance.setVisibility(View.VISIBLE);

                        // Replaces the plain dismiss handler from initBinding with a link to the
                        // free D-coin screen; that exit also reports onCancel.
                        cancel.setText(getString(R.string.free_drawing));
                        cancel.setOnClickListener(new CustomClickListener() {
                            @Override
                            protected void onSingleClick() {
                                Intent intent = new Intent(requireActivity(), FreeDCoinActivity.class);
                                requireActivity().startActivity(intent);
                                dismiss();
                            }

                            @Override
                            protected void onFastClick() {

                            }
                        });
                    }
                    break;

            }
            // In DCOIN mode, or with no coins left, confirm opens RechargeDialog at the PLATINUM
            // level for D-coins and keeps this sheet open under it. In PACKAGE mode with coins
            // left, for example 5, it sets isContinue and closes, so onDestroy reports onContinue.
            confirm.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    if (type.equals(InsufficientBalanceDialog.DCOIN) || DCoinCount == 0) {
                        RechargeDialog.newInstance(MemberLevel.PLATINUM,
                                        RechargeDialog.PaymentPurpose.DCOIN)
                                .setListener(rechargeStateListener)
                                .show(requireActivity().getSupportFragmentManager(), null);
                    } else {
                        isContinue = true;
                        dismiss();
                    }
                }

                @Override
                protected void onFastClick() {

                }
            });
            // Confirm is enabled only here, after both replies have been applied.
            confirm.setEnabled(true);
        }
    }

    /**
     * Called once from onDestroy for each destroyed instance, with exactly one of the two methods
     * chosen by isContinue.
     */
    public interface InsufficientBalanceListener {
        void onCancel();

        void onContinue();
    }
}
