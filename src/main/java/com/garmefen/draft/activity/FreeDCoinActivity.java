/*
 * Screen where the user watches a rewarded video ad, with a daily count and limit fetched from the
 * server. On create the watch button starts disabled, and it is enabled only once the server reply
 * shows todayTimes below maxTimes. A tap builds and loads a new RewardVideoAD; once it has loaded,
 * the server is asked to create an ad record, and that record's id is attached as custom
 * verification data before the ad is shown. A granted reward raises the local count, re-renders
 * the button and sets an OK result carrying the "ad" extra for the caller.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.ADUtil;
import com.garmefen.draft.util.MTextUtil;
import com.garmefen.draft.util.StatusBarUtil;
import com.garmefen.draft.widget.CustomTitleBar;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeDCoinActivity extends AppCompatActivity {
    public static String TAG = "FreeDCoinActivity";
    private final boolean volumeOn = true;

    /**
     * Set anew by each loadAD call; the listener callbacks read this field rather than a captured
     * reference.
     */
    private RewardVideoAD mRewardVideoAD;
    /**
     * Both counts stay 0 until initData's reply arrives, and with 0 and 0 the button stays
     * disabled because 0 < 0 is false.
     */
    private int todayTimes = 0;
    private int maxTimes = 0;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this closing animation replaces the default one.
        overridePendingTransition(R.anim.dialog_left_in_mask_anim, R.anim.dialog_right_out_anim);
    }
    @Override
    public void attachBaseContext(Context newBase) {
        // Resources this activity loads come from the context that LanguageModule returns, not
        // from newBase directly.
        super.attachBaseContext(LanguageModule.requireEnvLanContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_dcoin);
        StatusBarUtil.setWhiteStatusBar(this);
        // Binding must come first: initData's reply calls adStateRender, which reads the views
        // wired here.
        initBinding();
        initData();
    }

    private void initBinding(){
        /** 观看广告 */
        TextView watchAd = findViewById(R.id.watch_ad);
        // Kept disabled until adStateRender has the server counts to decide.
        watchAd.setEnabled(false);

        // Only onSingleClick loads an ad; onFastClick is empty, so taps that CustomClickListener
        // reports as fast do nothing.
        watchAd.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                loadAD();
            }

            @Override
            protected void onFastClick() {

            }
        });

        CustomTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setBackListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                FreeDCoinActivity.this.finish();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void initData(){
        // The API call receives the return value of the anonymous callback's start().
        DraftAPI.getTodayADViewTimes(new NetAPIGeneralCallback(){
            @Override
            public void onSuccess(JSONObject resp) {
                try {
                    JSONObject data = resp.getJSONObject("data");
                    // A missing key throws JSONException, rendering is skipped, and the button
                    // stays disabled.
                    todayTimes = data.getInt("todayTimes");
                    maxTimes = data.getInt("maxTimes");

                    // Posted to the UI thread because adStateRender changes views.
                    runOnUiThread(()->{
                        adStateRender();
                    });
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }

            // Server and result errors are ignored, which leaves the button disabled.
            @Override
            public void onResultError(JSONObject resp, int errCode) {

            }

            @Override
            public void onServerError(int code) {

            }
        }.start());
    }

    private void adStateRender(){
        TextView watchAd = findViewById(R.id.watch_ad);
        TextView watchAdTitle = findViewById(R.id.watch_ad_title);

        // Example: todayTimes 3 and maxTimes 5 enable it; after two more rewards todayTimes is 5
        // and it disables.
        watchAd.setEnabled(todayTimes < maxTimes);
        // The two counts are passed as strings, such as "3" and "5", and MTextUtil then sizes that
        // part of the title at 12.
        String timesText = String.format(getString(R.string.watch_ad_time), todayTimes + "", maxTimes + "");
        CharSequence titleText = MTextUtil.setTextSize(this, getString(R.string.watch_ad) + timesText, timesText, 12);
        watchAdTitle.setText(titleText);
    }

    private void loadAD() {
        mRewardVideoAD = new RewardVideoAD(this,/*广告位id*/"YOUR_REWARD_VIDEO_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.i(TAG, "广告加载成功 ！ ");
                // Type 0 also logs the video duration, type 1 does not, and any other type logs
                // nothing.
                if (mRewardVideoAD.getRewardAdType() == 0) {
                    Log.d(TAG, "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() + " ," + "video duration = " + mRewardVideoAD.getVideoDuration() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
                } else if (mRewardVideoAD.getRewardAdType() == 1) {
                    Log.d(TAG, "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
                }

                // Only a valid ad leads to a server record; otherwise nothing is shown.
                if (mRewardVideoAD.isValid()) {
                    // 创建广告值
                    DraftAPI.createGDTAD(0, mRewardVideoAD.getECPM(), mRewardVideoAD.getVideoDuration(), new NetAPIGeneralCallback(){
                        @Override
                        public void onSuccess(JSONObject resp) {
                            try {
                                // The reply's data field is the record id, and together with the
                                // account id it replaces the verification options set before
                                // loading.
                                int adRecordId = resp.getInt("data");
                                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setCustomData(String.valueOf(adRecordId)).setUserId(String.valueOf(Global.account.id)).build();
                                mRewardVideoAD.setServerSideVerificationOptions(options);

                                // Checked again because the server round trip comes between
                                // loading and showing.
                                if (mRewardVideoAD.isValid()) {
                                    mRewardVideoAD.showAD();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onResultError(JSONObject resp, int errCode) {
                        }
                        @Override
                        public void onServerError(int code) {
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
                // Counted locally instead of refetched; with 4 of 5 this makes 5, and the render
                // then disables the button.
                todayTimes += 1;
                adStateRender();

                Intent intent=new Intent();
                intent.putExtra("ad", true);
                // The result is set but the activity stays open, so the caller receives it when
                // the user leaves.
                setResult(RESULT_OK, intent);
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
                // 展示广告失败的异常处理
                System.out.println(adError.toString());
            }
        }, true);

        // These options apply only until onADLoad's server call succeeds and replaces them with
        // the record id and account id.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setCustomData("APP's custom data")//自定义字符串回调
                .setUserId("APP's user id for server verify")//APP 的用户id，用于服务器验证发奖
                .build();
        mRewardVideoAD.setServerSideVerificationOptions(options);
        mRewardVideoAD.setNegativeFeedbackListener(() -> Log.i(TAG, "onComplainSuccess"));

        mRewardVideoAD.setLoadAdParams(
                ADUtil.getGDTLoadADParams("reward_video")
        );
        // Loading runs through the listener above: onADLoad or onError follows.
        mRewardVideoAD.loadAD();
    }
}
