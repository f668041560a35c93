/*
 * Shows a bottom-sheet recharge dialog and runs the purchase from tab choice to the payment app's
 * reply. Child fragments in the body report the chosen package, price and pay way through one
 * PayContentChangeListener, which stores them in fields and refreshes the confirm button. Confirm
 * places an order with DraftAPI. The reply is routed by pay-way code to the WeChat or Alipay SDK
 * on a background thread. Both routes come back to the UI thread through startCheckOrderState,
 * which opens WaitingRechargeResultDialog for the order number, hands it the outside listener and
 * closes this dialog.
 */
package com.garmefen.draft.fragment.dialog.Pay;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.MemberLevel;
import com.garmefen.draft.classes.pay.RechargeOption;
import com.garmefen.draft.config.PayContent;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.PayContentChangeListener;
import com.garmefen.draft.ex.Listener.RechargeStateListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.Pay.DCoinRechargeFragment;
import com.garmefen.draft.fragment.Pay.GoldCoinRechargeFragment;
import com.garmefen.draft.fragment.Pay.MonthlyPackageRecharge;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.KeyBoardUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDialog extends DialogFragment {
    /**
     * Message code for an Alipay result posted from aliPay's worker thread; mHandler acts only on
     * this value.
     */
    public static final int PAY_FLAG = 1;
    private static final String TAG = "RechargeDialog";
    private RechargeStateListener outsideListener;
    private View root;
    private PayContentChangeListener listener;
    private PayContentChangeListener.PayWay payWay;
    private RechargeOption.PackageOption packageOption;
    private MemberLevel currentMemberLevel;
    private PaymentPurpose paymentPurpose;
    private DCoinRechargeFragment dCoinRechargeFragment = null;
    private MonthlyPackageRecharge monthlyPackageRecharge = null;
    private GoldCoinRechargeFragment goldCoinRechargeFragment = null;

    /**
     * Public and empty so the system can recreate the dialog; newInstance puts the member level
     * and purpose in the arguments, and onCreate hands them to init. The outside listener is not
     * restored: a recreated dialog pays and waits without reporting back.
     */
    public RechargeDialog() {
    }

    /**
     * Fills the arguments that onCreate reads back; a dialog built with the bare constructor has
     * none, and requireArguments would throw there.
     */
    public static RechargeDialog newInstance(
            MemberLevel currentMemberLevel,
            PaymentPurpose paymentPurpose
    ) {
        RechargeDialog rechargeDialog = new RechargeDialog();
        Bundle args = new Bundle();
        args.putSerializable("currentMemberLevel", currentMemberLevel);
        args.putSerializable("paymentPurpose", paymentPurpose);
        rechargeDialog.setArguments(args);
        return rechargeDialog;
    }

    public void init(
            MemberLevel currentMemberLevel,
            PaymentPurpose paymentPurpose
    ) {
        // Only empty fields are filled, so the first level and purpose given win, and a second
        // call keeps them.
        if (this.currentMemberLevel == null)
            this.currentMemberLevel = currentMemberLevel;
        if (this.paymentPurpose == null)
            this.paymentPurpose = paymentPurpose;

        Log.v(TAG, "支付弹窗唤起");
        Log.v(TAG, "MemberLevel: " + currentMemberLevel);
        Log.v(TAG, "PaymentPurpose: " + paymentPurpose);
    }

    /**
     * Returns this so it can be chained onto newInstance; the listener is later passed on to the
     * waiting dialog.
     */
    public RechargeDialog setListener(RechargeStateListener outsideListener) {
        this.outsideListener = outsideListener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchors the window to the bottom at full width, with a transparent background and the
        // slide-from-bottom animation style; done in onStart because the dialog window exists by
        // then.
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts take whatever was stored; a null level would fail later in initBinding at
        // getLevel.
        init((MemberLevel) requireArguments().getSerializable("currentMemberLevel"),
                (PaymentPurpose) requireArguments().getSerializable("paymentPurpose"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_recharge, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        // Shared by every child fragment that gets it; the dialog keeps the chosen option and pay
        // way in its own fields, so the confirm button reads them from here.
        listener = new PayContentChangeListener() {
            @Override
            public void onPriceChange(float price) {
                updateSubmitBtn();
            }

            @Override
            public void onPackageChange(RechargeOption.PackageOption packageOption) {
                RechargeDialog.this.packageOption = packageOption;
                updateSubmitBtn();
            }

            @Override
            public void onWayChange(PayWay way) {
                System.out.println(way);
                // The stored way decides the resource code in requirePayWayResource, so it must be
                // set before confirm is pressed.
                payWay = way;
            }

            @Override
            public void onPurposeChange(PaymentPurpose paymentPurpose) {
                RechargeDialog.this.paymentPurpose = paymentPurpose;
            }
        };

        TabLayout tab_layout = root.findViewById(R.id.tab_layout);
        TextView generalTitle = root.findViewById(R.id.general_title);

        //已是会员的用户不能再开通
        if (currentMemberLevel.getLevel() != -1 && paymentPurpose == PaymentPurpose.OPEN_MEMBER)
            paymentPurpose = PaymentPurpose.DCOIN;

        // Registered before any tab is added, so selecting the first tab already loads its body
        // fragment.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The purpose comes from the tab tag, not the field; a null tag leaves the body
                // fragment unchanged.
                PaymentPurpose paymentPurpose = (PaymentPurpose) tab.getTag();
                if (paymentPurpose == null)
                    return;

                switch (paymentPurpose) {
                    case DCOIN: {
                        requireDCoinFragment();
                        break;
                    }
                    case OPEN_MEMBER:
                    case UPGRADE_MEMBER:
                    case RENEWAL_MEMBER: {
                        // Upgrade, renewal and opening all share the monthly package fragment,
                        // built for the current level and this tab's purpose.
                        requireMonthlyPackageRecharge(currentMemberLevel, paymentPurpose);
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        TabLayout.Tab tab = tab_layout.newTab();
        TabLayout.Tab packageTab = tab_layout.newTab();

        // Tab texts and tags depend on the member level; packageTab is configured but never added,
        // so only the first tab appears.
        switch (this.currentMemberLevel) {
            case NONE: {
                tab.setText(R.string.gold_coin_recharge);
                tab.setTag(PaymentPurpose.DCOIN);

                packageTab.setText(R.string.monthly_package);
                packageTab.setTag(PaymentPurpose.OPEN_MEMBER);
                break;
            }
            case SILVER:
            case BRONZE: {
                tab.setText(R.string.d_coin_recharge);
                tab.setTag(PaymentPurpose.DCOIN);

                packageTab.setText(R.string.upgrade_package);
                packageTab.setTag(PaymentPurpose.UPGRADE_MEMBER);
                break;
            }
            case PLATINUM: {
                tab.setText(R.string.d_coin_recharge);
                tab.setTag(PaymentPurpose.DCOIN);
                break;
            }
        }
        // Renewal overrides the first tab's tag and text; packageTab's tag is cleared, and the
        // selected-tab listener returns early on a null tag.
        if (paymentPurpose.equals(PaymentPurpose.RENEWAL_MEMBER)) {
            tab.setText(getString(R.string.package_renewal));
            tab.setTag(PaymentPurpose.RENEWAL_MEMBER);
            packageTab.setTag(null);
        }

        // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected above
        // and fills the body; selectTab below only runs when the tag matches the
        // possibly-rewritten purpose.
        tab_layout.addTab(tab);
        if (tab.getTag() == paymentPurpose)
            tab_layout.selectTab(tab);

        ((TextView) root.findViewById(R.id.confirm)).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                // Reads the tag of whichever tab is selected; the order itself goes through
                // GoldCoinRecharge with the stored package option and pay way.
                TabLayout.Tab tab = tab_layout.getTabAt(tab_layout.getSelectedTabPosition());
                System.out.println(tab);
                System.out.println(tab.getTag());

                PaymentPurpose paymentPurpose = (PaymentPurpose) tab.getTag();
                System.out.println(paymentPurpose);

                GoldCoinRecharge();
            }
        });

        root.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                // Tapping the empty area of the sheet hides a soft keyboard opened by an input in
                // a child fragment.
                KeyBoardUtil.closeKeyboard(root);
            }
        });

        root.findViewById(R.id.close).setOnClickListener(v -> {
            // Both buttons close before any order exists, so the outside listener hears
            // onPayOrderBeforeCancel rather than the after-order cancel.
            this.dismiss();
            if (outsideListener != null)
                outsideListener.onPayOrderBeforeCancel();
        });
        root.findViewById(R.id.cancel).setOnClickListener(v -> {
            this.dismiss();
            if (outsideListener != null)
                outsideListener.onPayOrderBeforeCancel();
        });
    }

    /**************************************** 支付请求 ****************************************/

    private void GoldCoinRecharge() {
        // The code is worked out once and captured, so the reply goes to the same SDK as the
        // order, even if the way changes meanwhile.
        int resource = requirePayWayResource();
        DraftAPI.rechargeGoldCoin(packageOption, resource, new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject content) {
                awaitOrderPay(resource, content);
            }

            @Override
            public void onResultError(JSONObject content, int code) {
            }

            @Override
            public void onServerError(int code) {
            }
        }.start());
    }

    private void DCoinRecharge() {
        requirePayWayResource();
    }

    private void OpenMemberRecharge() {
        // The member level comes from the tag of the package view the monthly fragment marked
        // active; with no tag, nothing is ordered.
        MemberLevel memberLevel = (MemberLevel) monthlyPackageRecharge.activePackageView.getTag();
        if (memberLevel == null)
            return;

        int resource = requirePayWayResource();
        DraftAPI.openMember(memberLevel.getType(), resource, new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject content) {
                awaitOrderPay(resource, content);
            }

            @Override
            public void onResultError(JSONObject content, int code) {
            }

            @Override
            public void onServerError(int code) {
            }
        }.start());
    }

    /**
     * Same flow as OpenMemberRecharge, but the resource code is worked out before the tag check
     * and is passed first to upgradeMember.
     */
    private void UpgradeMemberRecharge() {
        int resource = requirePayWayResource();
        MemberLevel memberLevel = (MemberLevel) monthlyPackageRecharge.activePackageView.getTag();
        if (memberLevel == null)
            return;

        DraftAPI.upgradeMember(resource, memberLevel.getType(), new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject content) {
                awaitOrderPay(resource, content);
            }

            @Override
            public void onResultError(JSONObject content, int code) {
            }

            @Override
            public void onServerError(int code) {
            }
        }.start());
    }

    private void RenewalMemberRecharge() {
        int resource = requirePayWayResource();

        // Renewal sends the month count held by the monthly fragment instead of a member level.
        DraftAPI.renewalMember(monthlyPackageRecharge.renewalMonth, resource, new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject content) {
                awaitOrderPay(resource, content);
            }

            @Override
            public void onResultError(JSONObject content, int code) {
            }

            @Override
            public void onServerError(int code) {
            }
        }.start());
    }

    /**************************************** 支付 ****************************************/

    private void awaitOrderPay(int resource, JSONObject content) {
        // 1 starts WeChat Pay and 2 starts Alipay; any other code starts no payment.
        switch (resource) {
            case 1: {
                vPay(content);
                break;
            }
            case 2: {
                aliPay(content);
                break;
            }
        }
    }

    private void vPay(JSONObject content) {
        // Runs off the main thread; a dialog closed before the order reply starts no payment.
        new Thread(() -> {
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            // The factory is given no app id here; registerApp below uses the appId from the order
            // reply.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
            try {
                // Any missing key throws JSONException before a request is sent, so no payment
                // starts and polling never begins.
                JSONObject data = content.getJSONObject("data");
                String orderNo = data.getString("orderNo");

                String payUrl = data.getString("payUrl");
                String appId = data.getString("appId");
                String partnerId = data.getString("partnerId");
                String packageStr = data.getString("packageStr");
                String nonceStr = data.getString("nonceStr");
                String timestamp = data.getString("timestamp");
                String sign = data.getString("sign");

                msgApi.registerApp(appId);
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerId;
                request.prepayId = payUrl;
                request.packageValue = packageStr;
                request.nonceStr = nonceStr;
                request.timeStamp = timestamp;
                request.sign = sign;

                System.out.println("----------------微信支付----------------");
                System.out.println("appId: " + request.appId);
                System.out.println("partnerId: " + request.partnerId);
                System.out.println("prepayId: " + request.prepayId);
                System.out.println("packageStr: " + request.packageValue);
                System.out.println("nonceStr: " + request.nonceStr);
                System.out.println("timestamp: " + request.timeStamp);
                System.out.println("sign: " + request.sign);
                System.out.println("----------------微信支付----------------");

                // Stores mHandler in the shared PayContent field before the request goes out, so a
                // reply can be posted back to this dialog.
                PayContent.cbHandler = mHandler;
                // Once the request has been handed over, polling starts on the UI thread, because
                // startCheckOrderState runs fragment transactions.
                msgApi.sendReq(request, sent -> activity.runOnUiThread(() -> startCheckOrderState(orderNo)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void aliPay(JSONObject content) {
        // payV2 blocks until the user leaves the Alipay screen, so it must not run on the main
        // thread.
        new Thread(() -> {
            String payUrl = null;
            String orderNo = null;
            try {
                JSONObject data = content.getJSONObject("data");
                payUrl = data.getString("payUrl");
                orderNo = data.getString("orderNo");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(payUrl, true);
            System.out.println(result);

            // The SDK result has no order number, so it is added before the map goes to mHandler,
            // which needs it to start polling.
            result.put("orderNo", orderNo);
            Message msg = new Message();
            msg.what = PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }).start();
    }

    /**************************************** UI ****************************************/

    private void replaceFragment(Fragment targetFragment) {
        // Uses the child fragment manager so body fragments live and die with this dialog; commit
        // runs the swap later, not at once.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.body_fragment, targetFragment);
        fragmentTransaction.commit();
    }

    /**
     * Keeps one instance and puts the same object back into the body each time it is required.
     */
    private GoldCoinRechargeFragment requireGoldCoinFragment() {
        if (goldCoinRechargeFragment == null)
            this.goldCoinRechargeFragment = GoldCoinRechargeFragment.newInstance();
        replaceFragment(goldCoinRechargeFragment);
        return goldCoinRechargeFragment;
    }

    private DCoinRechargeFragment requireDCoinFragment() {
        // The listener is attached only when the instance is first built; later calls reuse it as
        // it is.
        if (dCoinRechargeFragment == null)
            this.dCoinRechargeFragment = DCoinRechargeFragment.newInstance().setPriceChangeListener(listener);
        replaceFragment(dCoinRechargeFragment);
        return dCoinRechargeFragment;
    }

    private MonthlyPackageRecharge requireMonthlyPackageRecharge(MemberLevel currentMemberLevel, PaymentPurpose paymentPurpose) {
        // A new fragment is built when none exists or when the level or purpose differs from the
        // stored fields; for example a stored UPGRADE_MEMBER asked for RENEWAL_MEMBER builds a
        // fresh one.
        if (this.monthlyPackageRecharge == null ||
                this.currentMemberLevel.getLevel() != currentMemberLevel.getLevel() ||
                this.paymentPurpose != paymentPurpose
        )
            this.monthlyPackageRecharge = MonthlyPackageRecharge.newInstance(currentMemberLevel, paymentPurpose).setPriceChangeListener(listener);
        replaceFragment(monthlyPackageRecharge);
        return monthlyPackageRecharge;
    }

    /**
     * ALI_PAY maps to 2 and every other way maps to 1, the WeChat code in awaitOrderPay.
     */
    private int requirePayWayResource() {
        switch (payWay) {
            case ALI_PAY:
                return 2;
            default:
                return 1;
        }
    }

    private void updateSubmitBtn() {
        TextView confirm = root.findViewById(R.id.confirm);
        // A missing option or a price of 0 shows plain buy-now text with the button off; a price
        // of 30 is turned into the string "30", put into the money_n format and appended after the
        // buy-now text.
        if (packageOption == null || packageOption.price == 0) {
            confirm.setText(getString(R.string.buy_now));
            confirm.setEnabled(false);
        } else {
            String price = packageOption.price + "";
            price = String.format(getString(R.string.money_n), price);
            confirm.setText(getString(R.string.buy_now) + " " + price);
            confirm.setEnabled(true);
        }
    }


    /**************************************** 状态回调 ****************************************/

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    System.out.println(result);
                    String orderNo = result.get("orderNo");

                    // requireActivity throws if the dialog has been detached by the time the
                    // Alipay result arrives.
                    requireActivity().runOnUiThread(() -> startCheckOrderState(orderNo));
                }
            }
        }
    };

    /**
     * 打开等待支付结果弹窗并关闭当前弹窗
     * 待支付或支付失败时关闭，回调onPayOrderAfterCancel
     * 支付成功时关闭，回调onComplete
     */
    private void startCheckOrderState(String orderNo) {
        // The reply may come back while the host is stopped (the payment app in front, state
        // saved), so both transactions allow state loss; an exception, e.g. once detached, is
        // swallowed.
        try {
            // Added to the activity's fragment manager rather than the child one, so the waiting
            // dialog outlives this dialog's dismissal.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(WaitingRechargeResultDialog.newInstance(orderNo).setListener(outsideListener), null)
                    .commitAllowingStateLoss();
            dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Used as tab tags and saved as Serializable arguments; the tab listener and
     * requireMonthlyPackageRecharge branch on it.
     */
    public enum PaymentPurpose {
        DCOIN,                  //D币
        OPEN_MEMBER,            //开通会员
        RENEWAL_MEMBER,         //续费会员
        UPGRADE_MEMBER,         //升级会员
    }
}
