/*
 * Bound service that gives callers in the same process a direct reference to itself: onBind
 * returns one shared LocalBinder whose getService() yields this instance, on which callers then
 * invoke startDrawing.
 */
package com.garmefen.draft.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.garmefen.draft.classes.DrawingParamsConfig;

public class DrawingService extends Service {
    public DrawingService() {}
    /**
     * Created once per service instance, so every bind receives the same binder object.
     */
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public DrawingService getService() {
            return DrawingService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startDrawing(DrawingParamsConfig config) {}

}
