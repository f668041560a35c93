/*
 * Puts plain text on the system clipboard, replacing its previous primary clip; the clip is given
 * a null label.
 */
package com.garmefen.draft.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void copyText(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, content);
        clipboard.setPrimaryClip(clip);
    }
}
