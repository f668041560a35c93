/*
 * Lets the user pick a gold-coin recharge package and a payment channel, asks the server to create
 * an order, then hands the returned order data to the WeChat or Alipay SDK on a worker thread. The
 * chosen package and channel live in two fields that the recharge button reads at click time. Both
 * payment paths end in startCheckOrderState on the main thread: WeChat through its send callback,
 * Alipay through a message posted to mHandler, which is also stored in PayContent.cbHandler before
 * WeChat is launched. That method shows a waiting dialog for the order, and two of the dialog's
 * outcomes notify the registered OnListener.
 */
package com.garmefen.draft.fragment.Wallet.BalanceViewPager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.pay.RechargeOption;
import com.garmefen.draft.config.PayContent;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.RechargeStateListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.Pay.WaitingRechargeResultDialog;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.widget.GoldCoinRechargeOption;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 金币充值
public class GoldCoinRecharge extends Fragment {

    /**
     * Message.what value that mHandler reacts to; aliPay tags its result with it, and
     * handleMessage ignores any other value.
     */
    public static final int PAY_FLAG = 1;

    // 支付方式：1=微信支付，2=支付宝
    private int source = 1;

    // 套餐对象
    private RechargeOption.PackageOption selectedPackage;

    public static GoldCoinRecharge newInstance() {
        return new GoldCoinRecharge();
    }

    public GoldCoinRecharge() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflated layout used by initBinding for every view lookup; it is only set in onCreateView,
     * so initBinding must run after inflation.
     */
    private View root;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_gold_coin_recharge, container, false);
        // Listeners are wired before the view is returned, so the default channel is already
        // highlighted when the page first appears.
        initBinding();

        return root;
    }

    /**
     * Connects the package picker, the two channel rows and the recharge button, all of which
     * share selectedPackage and source.
     */
    private void initBinding() {
        GoldCoinRechargeOption goldCoinOption = root.findViewById(R.id.gold_coin_option);
        // 选择充值套餐之后的处理，改变支付后页面的 ui
        TextView recharge_now = root.findViewById(R.id.recharge_now);
        // selectedPackage stays null until the user picks an option, and the recharge button sends
        // whatever is held when it is tapped; the label shows the picked price, so a price of 30
        // fills recharge_now_n with "30".
        goldCoinOption.setOnSelectedListener((selectedView, option) -> {
            System.out.println(selectedPackage);
            selectedPackage = option;
            System.out.println(selectedPackage);

            recharge_now.setText(String.format(getString(R.string.recharge_now_n), String.valueOf(option.price)));
        });

        // 选择支付方式
        LinearLayout wechat_pay = root.findViewById(R.id.wechat_pay);
        LinearLayout alipay_way = root.findViewById(R.id.alipay_way);
        // Each channel row sets source and flips the selected state of both rows, so only one row
        // appears chosen.
        wechat_pay.setOnClickListener(v -> {
            source = 1;
            wechat_pay.setSelected(true);
            alipay_way.setSelected(false);
        });
        alipay_way.setOnClickListener(v -> {
            source = 2;
            alipay_way.setSelected(true);
            wechat_pay.setSelected(false);
        });
        // Replays the click for the current source so the matching row starts highlighted; with
        // source starting at 1, the WeChat row is chosen on first inflation.
        switch (source) {
            case 1:
                wechat_pay.callOnClick();
                break;
            case 2:
                alipay_way.callOnClick();
                break;
        }

        // 充值按钮
        recharge_now.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // source is captured when the request is built, so switching pay method while
                // waiting still routes the reply to the SDK the order was made for.
                int resource = source;
                // The order is created with the chosen package and channel; only onSuccess moves
                // on to payment, while result errors and server errors are just printed.
                DraftAPI.rechargeGoldCoin(selectedPackage, resource, new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        awaitOrderPay(resource, data);
                    }

                    @Override
                    public void onResultError(JSONObject data, int resultCode) {
                        System.out.println(data);
                        System.out.println(resultCode);
                    }

                    @Override
                    public void onServerError(int errorCode) {
                        System.out.println(errorCode);
                    }
                }.start());
            }

            // Taps that CustomClickListener routes here create no order.
            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * Host callback notified after a recharge finishes; while it is null, nobody is told.
     */
    private OnListener onListener;
    public interface OnListener {
        void onRecharge();
    }
    public void setOnListener(OnListener listener) {
        this.onListener = listener;
    }

    /* 支付相关 */
    private void awaitOrderPay(int payType, JSONObject data) {
        // payType is the value captured at click time; any value other than 1 or 2 starts no
        // payment.
        switch (payType){
            case 1:
                vPay(data);
                break;
            case 2:
                aliPay(data);
                break;
        }
    }
    /**
     * Builds a WeChat PayReq from the order's nested data object and sends it from a new thread.
     */
    private void vPay(JSONObject data) {
        new Thread(() -> {
            // A page detached by the time this thread runs starts no payment.
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
            try {
                // Every field is read with getString, so a single missing key throws
                // JSONException, which is printed and ends the thread before WeChat is called.
                JSONObject payData = data.getJSONObject("data");
                String orderNo = payData.getString("orderNo");
                // payUrl：微信 prepayId
                String prepayId = payData.getString("payUrl");
                String appId = payData.getString("appId");
                String partnerId = payData.getString("partnerId");
                String packageValue = payData.getString("packageStr");
                String nonceStr = payData.getString("nonceStr");
                String timeStamp = payData.getString("timestamp");
                String sign = payData.getString("sign");

                // The app is registered under the appId supplied by the server before sendReq, and
                // the request carries that same appId.
                wxapi.registerApp(appId);
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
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

                // mHandler is placed in PayContent before WeChat opens, so it can be reached from
                // outside this fragment while the payment is under way.
                PayContent.cbHandler = mHandler;
                // 唤起微信
                wxapi.sendReq(request, resp -> {
                    activity.runOnUiThread(() -> {
                        // 展示底部等待框
                        startCheckOrderState(orderNo);
                    });
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }).start();
    }
    /**
     * payV2 blocks until the Alipay flow returns, which is why it runs on a new thread; the result
     * map then gets orderNo added and is posted to mHandler.
     */
    private void aliPay(JSONObject data) {
        new Thread(() -> {
            String payUrl = null, orderNo = null;
            try {
                JSONObject payData = data.getJSONObject("data");
                payUrl = payData.getString("payUrl");
                orderNo = payData.getString("orderNo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            PayTask alipay = new PayTask(activity);
            // 此处直接将服务器端的 sign 信息使用 PayTask 完成支付
            Map<String, String> resultMap = alipay.payV2(payUrl, true);
            System.out.println(resultMap);
            // 处理回调
            resultMap.put("orderNo", orderNo);
            // The message carries PAY_FLAG and the result map, so handleMessage on the main looper
            // can read orderNo back out of it.
            Message msg = new Message();
            msg.what = PAY_FLAG;
            msg.obj = resultMap;
            mHandler.sendMessage(msg);
        }).start();
    }

    /**
     * Bound to the main looper, so handleMessage already runs on the UI thread; it acts only on
     * PAY_FLAG and reads the orderNo that aliPay put in the map.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG: {
                    Map<String,String> map = (Map<String, String>) msg.obj;
                    System.out.println(map);
                    String orderNo = map.get("orderNo");
                    requireActivity().runOnUiThread(() -> {
                        startCheckOrderState(orderNo);
                    });
                }
            }
        }
    };
    /**
     * Opens WaitingRechargeResultDialog for the order; onComplete and onBackBalance both notify
     * onListener, and the other three outcomes do nothing.
     */
    private void startCheckOrderState(String orderNo) {
        // Any exception while building or adding the dialog is swallowed, so no dialog appears and
        // nothing is reported.
        try {
            WaitingRechargeResultDialog dialog = WaitingRechargeResultDialog.newInstance(orderNo);
            dialog.setListener(new RechargeStateListener() {
                @Override
                public void onComplete() {
                    if (onListener != null)
                        onListener.onRecharge();
                }

                @Override
                public void onPayOrderBeforeCancel() {

                }

                @Override
                public void onPayOrderAfterCancel() {

                }

                @Override
                public void onBackBalance() {
                    if (onListener != null)
                        onListener.onRecharge();
                }

                @Override
                public void onRedo() {

                }
            });
            // The reply may come back while the host is stopped (the payment app in front, state
            // saved), so the transaction allows state loss; with no activity the catch drops it.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(dialog, null).commitAllowingStateLoss();
        } catch (Exception ignored) {

        }
    }
}
