/*
 * Static payment settings: an app id string, a shared Handler slot, and a fixed table of recharge
 * tiers held as int arrays.
 */
package com.garmefen.draft.config;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class PayContent {
    public static final class AliPay {

    }

    public static final class VPay {
        public static String APP_ID = "YOUR_WECHAT_APP_ID";
    }

    /**
     * Starts null, so readers must assign it first or check it.
     */
    public static Handler cbHandler = null;

    public static class DCoinRecharge {
        /**
         * Each tier is an array of three ints; the third is 0 or 1, and only the fifth entry has
         * 1.
         */
        public static final List<int[]> list = new ArrayList<int[]>() {{
            add(new int[]{5, 5, 0});
            add(new int[]{10, 20, 0});
            add(new int[]{20, 80, 0});
            add(new int[]{50, 500, 0});
            add(new int[]{100, 2000, 1});
            add(new int[]{200, 4000, 0});
        }};
    }
}
