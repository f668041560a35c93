/*
 * Tracks one drawing result at a fixed position: its URL, image id, progress state, error text and
 * bitmap, plus a separate release state.
 */
package com.garmefen.draft.classes.bean;

import android.graphics.Bitmap;

import java.util.UUID;

public class DrawingOutputItem {

    public long imageId;

    public String url;

    public int id;

    public EState state;

    public String errorReason;

    private final int position;

    /**
     * Starts WAITING with no URL, EMPTY release state and a random int id taken from a UUID's
     * hashCode.
     */
    public DrawingOutputItem(int position) {
        url = null;
        state = EState.WAITING;
        releaseState = EReleaseState.EMPTY;
        errorReason = "";
        this.position = position;
        id = UUID.randomUUID().hashCode();
    }

    private Bitmap bitmap;

    /**
     * Any call moves the release state to READY, whatever the state was before.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.releaseState = EReleaseState.READY;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public enum EState {
        PENDING, WAITING, SUCCESS, DOWNLOAD, FAIL, VIOLATION
    }

    public int getPosition() {
        return position;
    }

    private EReleaseState releaseState;

    public EReleaseState getReleaseState() {
        return releaseState;
    }

    /**
     * The release setters do not check the current state. The usual sequence is READY, then
     * PRE_SUBMIT here, then HAS_SUBMIT from submitReleaseSuc.
     */
    public void submitRelease() {
        releaseState = EReleaseState.PRE_SUBMIT;
    }

    public void submitReleaseSuc() {
        releaseState = EReleaseState.HAS_SUBMIT;
    }

    public enum EReleaseState {
        EMPTY, READY, PRE_SUBMIT, HAS_SUBMIT
    }
}
