/*
 * Abstract hooks for a drawing task process: progress changes with index, max, total and item
 * state, plus start, finish and reset.
 */
package com.garmefen.draft.ex.Callback;

import com.garmefen.draft.classes.bean.DrawingOutputItem;

public abstract class DrawingTaskProcessCallback {
    public abstract void onTaskChanged(int index, int max, int total, DrawingOutputItem.EState state);
    public abstract void onProcessStarted();
    public abstract void onProcessFinished();
    public abstract void onProcessReset();
}
