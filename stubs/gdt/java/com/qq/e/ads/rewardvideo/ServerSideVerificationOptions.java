// Stand-in for Tencent's GDT ad SDK, which no registry serves: a plain local rewarded-video ad.
package com.qq.e.ads.rewardvideo;

/**
 * Custom data and user id that the ad network passes on to the app's server with the reward.
 */
public class ServerSideVerificationOptions {
    private final String customData;
    private final String userId;

    private ServerSideVerificationOptions(Builder builder) {
        this.customData = builder.customData;
        this.userId = builder.userId;
    }

    public static class Builder {
        private String customData;
        private String userId;

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
