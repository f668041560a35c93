/*
 * Holds the state of one drawing task: its parameter config, a status value and an output
 * listener. Either open() overload starts the drawing output screen through an implicit intent
 * with a custom action. The launcher overload lets the caller receive a result back.
 */
package com.garmefen.draft.module;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.ex.Listener.DrawingOutputListener;

public class DrawingTaskProcessModule {

    public enum EState {
        EMPTY,
        PENDING,
        UNREAD,
        BACK_REWRITE,
    }

    /**
     * Starts as EMPTY, and this class never reassigns it, so callers move it between states
     * through this public field.
     */
    public EState state = EState.EMPTY;
    /**
     * Held by reference and null until setProcessConfig is called, so getCurProcessConfig can
     * return null.
     */
    private DrawingParamsConfig curProcessConfig = null;

    public DrawingTaskProcessModule setProcessConfig(DrawingParamsConfig config) {
        curProcessConfig = config;
        return this;
    }

    public DrawingParamsConfig getCurProcessConfig() {
        return curProcessConfig;
    }


    /**
     * Created with the module, so each module instance has its own listener.
     */
    public DrawingOutputListener listener = new DrawingOutputListener();

    public void open(Activity activity) {
        activity.startActivity(new Intent("android.intent.action.SINGLE_INSTANCE_DRAWING_OUTPUT"));
    }
    public void open(ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent("android.intent.action.SINGLE_INSTANCE_DRAWING_OUTPUT"));
    }

}
