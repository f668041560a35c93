/*
 * Builds Spannable strings that recolor, make clickable or resize the first occurrence of a marker
 * substring inside a larger text. Each method wraps the text in a new SpannableString, finds the
 * marker with indexOf and sets spans over start to start plus the marker's length. Colors are
 * resource ids resolved through ContextCompat, and sizes are dp values converted to pixels by
 * DensityUtil.
 */
package com.garmefen.draft.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

public class MTextUtil {
    public static Spannable partialStaining(Context context, String jointText, String signStr,int color) {
        // Color only, with no click handling.
        return partialStaining(context, jointText, signStr, color, null);
    }

    public static Spannable partialStaining(Context context, String jointText, String []signStrs,int color) {
        Spannable joinTextSpanned = new SpannableString(jointText);
        for (String signStr : signStrs) {
            // Only the first occurrence of each marker is colored; a marker absent from the text
            // is skipped.
            int start = String.valueOf(jointText).indexOf(signStr);
            int end = start + signStr.length();
            if (start >= 0) {
                // INCLUSIVE_INCLUSIVE makes the color extend over text later inserted at either
                // edge of the span.
                joinTextSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return joinTextSpanned;
    }

    public static Spannable partialStaining(Context context, String jointText, String signStr ,int color, ClickableSpan clickableSpan) {
        Spannable joinTextSpanned = new SpannableString(jointText);
        int start = String.valueOf(jointText).indexOf(signStr);
        int end = start + signStr.length();
        // The marker must occur in the text: indexOf returns -1 when it does not, and setSpan
        // rejects a negative start.
        joinTextSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (clickableSpan != null) {
            // EXCLUSIVE_EXCLUSIVE keeps the clickable range from growing with text inserted at its
            // edges; the TextView also needs a movement method such as LinkMovementMethod for
            // clicks to fire.
            joinTextSpanned.setSpan(clickableSpan,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return joinTextSpanned;
    }

    public static Spannable setTextSize(Context context, String jointText, String signStr, int dp ) {
        Spannable joinTextSpanned = new SpannableString(jointText);
        int start = String.valueOf(jointText).indexOf(signStr);
        int end = start + signStr.length();
        //设置文字 新大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(context,dp));
        joinTextSpanned.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return joinTextSpanned;
    }
}
