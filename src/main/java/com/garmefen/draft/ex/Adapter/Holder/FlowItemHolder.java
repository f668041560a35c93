package com.garmefen.draft.ex.Adapter.Holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Image tile of a waterfall flow whose adapter binds the picture and the click itself.
 */
public class FlowItemHolder extends WaterfallFlowItemHolder {
    /**
     * Adds nothing to the base holder; the adapter does all binding.
     */
    public FlowItemHolder(@NonNull View itemView) {
        super(itemView);
    }
}
