/*
 * Lets the user convert gold coins into D coins and earn rewards by watching a rewarded video ad
 * from the GDT SDK. As the gold-coin amount is typed, the preview shows five D coins per gold
 * coin, and the exchange button is enabled only when there is input; pressing it sends the raw
 * text to DraftAPI.goldToDCoin. The ad path loads a RewardVideoAD, registers the view with the
 * server to get a log id, attaches that id and the account id as server-side verification data,
 * and only then shows the ad. todayTimes and maxTimes are fetched by initData, fetched again after
 * each reward, and decide whether the watch-ad button is enabled. Host code learns of exchanges
 * and rewards through OnListener.
 */
package com.garmefen.draft.fragment.Wallet.BalanceViewPager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.ADUtil;
import com.garmefen.draft.util.KeyBoardUtil;
import com.garmefen.draft.widget.IconTitleOption;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/// 获取D币
public class ObtainDCoin extends Fragment {
    /**
     * Log tag for the ad callbacks.
     */
    public static String TAG = "ObtainDCoin";

    public static ObtainDCoin newInstance() {
        return new ObtainDCoin();
    }

    public ObtainDCoin() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflated layout that initBinding and adStateRender search for views; it is set in
     * onCreateView before either of them runs.
     */
    private View root;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_obtain_d_coin, container, false);
        initBinding();
        return root;
    }

    /**
     * Wires keyboard handling, the live exchange preview, the exchange request and the ad button,
     * then starts the first ad-count fetch.
     */
    public void initBinding() {
        // 给输入框设置一个 “完成” 事件，代表输入完成
        EditText gold_coin_input = root.findViewById(R.id.gold_coin_input);
        TextView d_coin_exchange = root.findViewById(R.id.d_coin_exchange);
        TextView exchange_btn = root.findViewById(R.id.exchange_btn);
        // 点击空白处收起键盘
        root.findViewById(R.id.container).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // Tapping the blank container removes focus from the input and hides the keyboard.
                gold_coin_input.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
            }

            @Override
            protected void onFastClick() {

            }
        });
        // Done, Send and an Enter key event all end editing the same way; returning true consumes
        // the action, and any other action falls through to default handling.
        gold_coin_input.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                // 点击完成事件
                // 关闭光标与键盘
                v.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
                return true;
            }
            return false;
        });
        // 金币输入框事件
        gold_coin_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 做了一个输入框的监听，根据监听改变汇率。输入框内容改变时，汇率改变
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 此时输入框的值已更改
                if(!isAdded())
                    return;

                // Empty text shows 0 and disables exchange; otherwise the amount is multiplied by
                // 5, so typing 12 shows 60 and enables the button.
                requireActivity().runOnUiThread(() -> {
                    if (s.length() <= 0) {
                        // 输入框是没有内容的呀？
                        d_coin_exchange.setText(String.valueOf(0));
                        exchange_btn.setEnabled(false);
                    } else {
                        long coinAmount = Long.parseLong(s.toString());
                        d_coin_exchange.setText(String.valueOf(coinAmount * 5L));
                        exchange_btn.setEnabled(true);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 绑定金币兑换按钮事件
        exchange_btn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                System.out.println("点击 exchange");
                // Sends the field's text exactly as typed; when data is true the host is told and
                // the field is cleared, which in turn sets the preview back to 0 and disables the
                // button through the TextWatcher.
                DraftAPI.goldToDCoin(gold_coin_input.getText().toString(), new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // result stays null if data is missing or not a boolean, and
                        // Boolean.TRUE.equals then treats the reply as a failure.
                        Boolean result = null;
                        try {
                            result = data.getBoolean("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println(result);
                        if(Boolean.TRUE.equals(result)) {
                            // The listener check and the isAdded guard run on the callback thread
                            // before the work moves to the UI thread.
                            if(onListener != null && isAdded())
                                requireActivity().runOnUiThread(() -> {
                                    onListener.onExchanged();
                                    gold_coin_input.setText("");
                                });
                        }
                    }

                    @Override
                    public void onResultError(JSONObject data, int resultCode) {
                        // Shows the server's msg text as a toast and hides the keyboard, but only
                        // while the fragment is still attached.
                        if(!isAdded())
                            return;
                        requireActivity().runOnUiThread(() -> {
                            String msg = null;
                            try {
                                msg = data.getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
                            gold_coin_input.clearFocus();
                            KeyBoardUtil.closeKeyboard(root);
                        });
                    }

                    // Server errors leave the input and preview unchanged.
                    @Override
                    public void onServerError(int errorCode) {

                    }
                }.start());
            }

            @Override
            protected void onFastClick() {

            }
        });

        // 点击任务奖励
        IconTitleOption daily_balance = root.findViewById(R.id.daily_balance);
        daily_balance.setBtnPress();
        // 绑定看广告按钮事件
        IconTitleOption watch_ad = root.findViewById(R.id.watch_ad);
        // Each single click starts a fresh ad load; whether the button can be clicked is decided
        // by adStateRender.
        watch_ad.setBtnListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                loadAD();
            }

            @Override
            protected void onFastClick() {

            }
        });

        // Runs after the listeners are bound, so the ad counter is fetched each time the view is
        // created.
        initData();
    }

    /**
     * Fetches today's ad views and the daily limit; the fields are written on the callback thread
     * and rendered on the UI thread only while attached, and a failed call keeps the previous
     * counts.
     */
    private void initData() {
        DraftAPI.getTodayADViewTimes(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject dataObj = null;
                try {
                    dataObj = data.getJSONObject("data");
                    todayTimes = dataObj.getInt("todayTimes");
                    maxTimes = dataObj.getInt("maxTimes");
                    if(isAdded())
                        requireActivity().runOnUiThread(() -> {
                            adStateRender();
                        });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError(JSONObject data, int resultCode) {

            }

            @Override
            public void onServerError(int errorCode) {

            }
        }.start());
    }

    /**
     * Both start at 0 and are replaced only by initData's reply; adStateRender reads them.
     */
    private int todayTimes = 0, maxTimes = 0;
    private void adStateRender() {
        IconTitleOption watch_ad = root.findViewById(R.id.watch_ad);
        // The button is enabled only while views remain: 3 of 5 enables it, and 5 of 5 disables
        // it.
        watch_ad.requireBtn().setEnabled(todayTimes < maxTimes);
        // The subtitle fills watch_ad_time with today's count followed by the limit, for example
        // "3" and "5".
        String subtitle = String.format(getString(R.string.watch_ad_time),
                String.valueOf(todayTimes), String.valueOf(maxTimes));
        watch_ad.requireSubtitle().setText(subtitle);
    }

    /**
     * Builds a new RewardVideoAD, sets preliminary verification options and load parameters, then
     * starts loading; the ad is shown only from onADLoad, after the server registration succeeds.
     */
    private void loadAD() {
        if(!isAdded())
            return;

        // 广点通激励视频广告
        mRewardVideoAD = new RewardVideoAD(requireActivity(), "YOUR_GDT_REWARD_PLACEMENT_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.i(TAG, "广告加载成功 ！ ");
                // Reward ad types 0 and 1 only change what is logged.
                if (mRewardVideoAD.getRewardAdType() == 0) {
                    // 激励视频
                    Log.d(TAG, "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM()
                            + " ,video duration = " + mRewardVideoAD.getVideoDuration() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
                } else if (mRewardVideoAD.getRewardAdType() == 1) {
                    // 模版视频
                    Log.d(TAG, "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
                }

                // 先向服务端登记本次广告，再设置服务端校验参数并展示
                if (mRewardVideoAD.isValid()) {
                    // Reports the ad's eCPM and video duration with a first argument of 0; the
                    // server replies with a log id in data.
                    DraftAPI.createGDTAD(0,
                            mRewardVideoAD.getECPM(), mRewardVideoAD.getVideoDuration(),
                            new NetAPIGeneralCallback() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    int logId = 0;
                                    try {
                                        logId = data.getInt("data");
                                        // The log id becomes the custom data and the account id
                                        // becomes the user id, replacing the options set before
                                        // loading, so reward verification can be tied to this
                                        // server record.
                                        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                                                .setCustomData(String.valueOf(logId))
                                                .setUserId(String.valueOf(Global.account.id))
                                                .build();
                                        mRewardVideoAD.setServerSideVerificationOptions(options);

                                        // Validity is checked again after the server round trip,
                                        // since the loaded ad can stop being valid while the
                                        // request is pending.
                                        if (mRewardVideoAD.isValid()) {
                                            mRewardVideoAD.showAD();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onResultError(JSONObject data, int resultCode) {

                                }

                                @Override
                                public void onServerError(int errorCode) {

                                }
                            }.start());
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Tells the host on the UI thread, then fetches the counts again so the button and
                // subtitle reflect the new view.
                if(onListener != null && isAdded())
                    requireActivity().runOnUiThread(() -> onListener.onWatchAD());
                initData();
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {

            }

            @Override
            public void onError(AdError adError) {
                // Load and show errors are only printed, and the button state is left as it was.
                System.out.println(adError.toString());
            }
        }, volumeOn);

        // 广告回调通知
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify")
                .build();
        // Options set here before loading are overwritten in onADLoad once the server log id is
        // known.
        mRewardVideoAD.setServerSideVerificationOptions(options);
        // 广告投诉
        mRewardVideoAD.setNegativeFeedbackListener(() -> Log.i(TAG, "onComplainSuccess"));

        // Load parameters come from ADUtil for the reward_video slot.
        mRewardVideoAD.setLoadAdParams(ADUtil.getGDTLoadADParams("reward_video"));
        mRewardVideoAD.loadAD();
    }

    /* 广点通广告组件 */
    private final boolean volumeOn = true;
    /**
     * Holds the ad most recently built by loadAD; the listener callbacks reach the ad through this
     * field.
     */
    private RewardVideoAD mRewardVideoAD;

    /**
     * Host callbacks: onWatchAD after a reward and onExchanged after a successful exchange; when
     * this is null neither is reported, though the ad counts still refresh.
     */
    private OnListener onListener;
    public interface OnListener {
        void onWatchAD();
        void onExchanged();
    }
    public void setOnListener(OnListener listener) {
        this.onListener = listener;
    }
}
