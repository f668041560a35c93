/*
 * Loads the DIN bold font from assets once, caches it in a static field and applies it to text
 * views.
 */
package com.garmefen.draft.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class MDFontsUtils {
    public static Typeface DIN_BOLD;

    public static Typeface getDINBold(Context context) {
        if (DIN_BOLD == null) {
            DIN_BOLD = getTypeface(context, "fonts/DIN-Bold.otf");
        }
        return DIN_BOLD;
    }

    public static void setDINBold(TextView... views) {
        if (views == null || views.length == 0) {
            return;
        }
        // The first view's context loads the font, so every view passed must be non-null.
        Typeface dinBold = getDINBold(views[0].getContext());
        for (TextView view : views) {
            view.setTypeface(dinBold);
        }
    }

    public static Typeface getTypeface(Context context, String ttfName) {
        // Not cached: each call creates a new Typeface from the asset path.
        return Typeface.createFromAsset(context.getAssets(), ttfName);
    }
}
