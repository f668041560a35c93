// Stand-in for Tencent's GDT ad SDK, which no registry serves: a plain local rewarded-video ad.
package com.qq.e.comm.constants;

import java.util.Map;

/**
 * Extra values sent with an ad request.
 */
public class LoadAdParams {
    private Map<String, String> devExtra;

    public void setDevExtra(Map<String, String> devExtra) {
        this.devExtra = devExtra;
    }
}
