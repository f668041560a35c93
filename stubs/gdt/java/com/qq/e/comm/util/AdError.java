// Stand-in for Tencent's GDT ad SDK, which no registry serves: a plain local rewarded-video ad.
package com.qq.e.comm.util;

/**
 * Why an ad failed to load or show; the stand-in's ads never fail, so it never makes one.
 */
public class AdError {
}
