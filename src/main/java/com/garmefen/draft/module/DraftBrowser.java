/*
 * Opens the in-app browser screen from an activity through a small fluent builder. The caller gets
 * an instance with with(), may set a title and whether the back control shows, then calls open()
 * with a URL. open() packs the three values into the intent as extras under the keys url, title
 * and backShow.
 */
package com.garmefen.draft.module;

import android.app.Activity;
import android.content.Intent;

import com.garmefen.draft.activity.InternalBrowserActivity;

public class DraftBrowser {

    /**
     * Only assigned by open(), just before the intent is built.
     */
    private String url = "";
    private String title = "";
    /**
     * Defaults to true, so the back control shows unless setBackShow(false) is called.
     */
    private boolean backShow = true;

    private Activity activity;

    private DraftBrowser(Activity _activity) {
        activity = _activity;
    }

    public static DraftBrowser with(Activity activity) {
        return new DraftBrowser(activity);
    }

    public DraftBrowser setTitle(String title) {
        this.title = title;
        return this;
    }

    public DraftBrowser setBackShow(boolean backShow) {
        this.backShow = backShow;
        return this;
    }

    public void open(String targetUrl) {
        // A null URL is dropped without a message, but an empty string still opens the screen.
        if (targetUrl == null) {
            return;
        }
        url = targetUrl;
        Intent intent = new Intent(activity, InternalBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("backShow", backShow);
        activity.startActivity(intent);
    }

}
