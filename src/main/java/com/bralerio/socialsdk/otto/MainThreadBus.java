/*
 * An Otto Bus whose post delivers events on the main thread, whichever thread calls it.
 */
package com.bralerio.socialsdk.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * 在主线程上派发事件的Bus，可从任意线程post
 */
public class MainThreadBus extends Bus {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        // On the main thread the event is dispatched at once; from other threads it is queued to
        // the main looper, so the caller returns before any handlers run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
