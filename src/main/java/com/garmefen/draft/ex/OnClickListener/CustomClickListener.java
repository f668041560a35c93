/*
 * Debounces clicks. A click more than timeInterval milliseconds (default 1000) after the last
 * accepted one runs onSingleClick. Any sooner click runs onFastClick instead.
 */
package com.garmefen.draft.ex.OnClickListener;

import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {
    private long mLastClickTime;
    private long timeInterval = 1000;

    public CustomClickListener() {
        super();
    }

    public CustomClickListener(long timeInterval) {
        super();
        this.timeInterval = timeInterval;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first click passes. Only accepted clicks move the
        // window: with 1000 ms, clicks at 5000, 5800 and 6100 give single, fast, then single.
        if (currentTimeMillis - this.mLastClickTime > this.timeInterval) {
            this.onSingleClick();
            this.mLastClickTime = currentTimeMillis;
        } else {
            this.onFastClick();
        }
    }

    protected abstract void onFastClick();

    protected abstract void onSingleClick();
}
