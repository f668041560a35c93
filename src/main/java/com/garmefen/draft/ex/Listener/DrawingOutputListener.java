/*
 * Fans drawing output events out to registered OnListener objects. Each dispatch method calls the
 * same-named method on every listener in list order. Listeners sit in an ArrayList, so one added
 * twice is called twice, and removeListener drops only its first occurrence.
 */
package com.garmefen.draft.ex.Listener;

import com.garmefen.draft.classes.bean.DrawingOutputItem;

import java.util.ArrayList;
import java.util.List;

public class DrawingOutputListener {
    private List<OnListener> listeners;

    public DrawingOutputListener() {
        this.listeners = new ArrayList<>();
    }

    public void addListener(OnListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(OnListener listener) {
        this.listeners.remove(listener);
    }

    public void onTaskChanged(int index, int max, int total, DrawingOutputItem.EState state) {
        // The index loop reads size() on each pass. A listener that removes itself during dispatch
        // shifts the next one into its slot, and that next one is skipped without an exception.
        // Listeners added during dispatch are called in the same pass.
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onTaskChanged(index, max, total, state);
        }
    }

    public void onProcessUnread() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onProcessUnread();
        }
    }

    public void onProcessStarted() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onProcessStarted();
        }
    }

    public void onProcessReset() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onProcessReset();
        }
    }

    /**
     * Receiver type: each subclass must handle all four events dispatched above.
     */
    public static abstract class OnListener {
        public abstract void onTaskChanged(int index, int max, int total, DrawingOutputItem.EState state);
        public abstract void onProcessUnread();
        public abstract void onProcessStarted();
        public abstract void onProcessReset();
    }
}
