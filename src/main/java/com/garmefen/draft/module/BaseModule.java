/*
 * Keeps the host activity for subclasses that need context and UI.
 */
package com.garmefen.draft.module;

import androidx.appcompat.app.AppCompatActivity;

public class BaseModule {
    protected AppCompatActivity activity;
    public BaseModule(AppCompatActivity _activity){
        activity = _activity;
    }
}
