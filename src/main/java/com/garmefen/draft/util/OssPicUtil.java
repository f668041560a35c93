/*
 * Builds an image URL with an x-oss-process query by chaining calls: input() adds the marker, each
 * operation appends one '/op,param' segment, and toString() returns the result. For example,
 * input("u.jpg").resize_w(200).formatToWebp() gives
 * u.jpg?x-oss-process=image/resize,w_200/format,webp.
 */
package com.garmefen.draft.util;

import android.content.Context;

public class OssPicUtil {
    private String str;

    private OssPicUtil(String input) {
        this.str = addOssFilter(input);
    }

    /**
     * 输入图片URL
     *
     * @param input 图片URL
     * @return OssPicUtil
     */
    public static OssPicUtil input(String input) {
        return new OssPicUtil(input);
    }

    private static String addOssFilter(String input) {
        // A URL already containing the marker is kept as is, and later operations append after it.
        if (!input.contains("x-oss-process=image")) input += "?x-oss-process=image";
        return input;
    }

    public OssPicUtil formatToWebp() {
        this.str += "/format,webp";
        return this;
    }

    public OssPicUtil resize_w(int w) {
        this.str += "/resize,w_" + String.valueOf(w);
        return this;
    }

    public OssPicUtil rounded_corners(int r) {
        this.str += "/rounded-corners,r_" + String.valueOf(r);
        return this;
    }

    /**
     *
     * @param r dip圆角半径
     * */
    public OssPicUtil rounded_corners(Context context,int r) {
        // The radius is given in dp and converted to pixels before it is appended.
        this.str += "/rounded-corners,r_" + String.valueOf(DensityUtil.dip2px(context,r));
        return this;
    }

    @Override
    public String toString() {
        return str;
    }
}
