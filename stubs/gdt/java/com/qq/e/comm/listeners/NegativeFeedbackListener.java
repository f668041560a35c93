// Stand-in for Tencent's GDT ad SDK, which no registry serves: a plain local rewarded-video ad.
package com.qq.e.comm.listeners;

/**
 * Told when the user's complaint about an ad has been received.
 */
public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
