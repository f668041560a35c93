// Stand-in for Tencent's GDT ad SDK, which no registry serves: a plain local rewarded-video ad.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewarded video ad. loadAD reports the load and the cached video, showAD reports show, exposure,
 * reward, completion and close in that order; every report reaches the listener on the main
 * looper, as an SDK's callbacks arrive on the UI thread.
 */
public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded = false;

    /**
     * posId and volumeOn are ignored in this stub, unlike Tencent's GDT SDK, which loads the ad of
     * that placement id.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    /**
     * 0 is a rewarded video, 1 a template video; the stand-in always serves a video.
     */
    public int getRewardAdType() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return 0;
    }

    /**
     * Length of the stand-in video in seconds.
     */
    public int getVideoDuration() {
        return 15;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    /**
     * True once the ad has loaded.
     */
    public boolean isValid() {
        return loaded;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void loadAD() {
        handler.post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
