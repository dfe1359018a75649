package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * A Chronometer that keeps its time when stopped: start() goes on from where stop() left it.
 */
public class PausableChronometer extends Chronometer {
    private long elapsedBeforeStop = 0;

    public PausableChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        setBase(SystemClock.elapsedRealtime() - elapsedBeforeStop);
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        elapsedBeforeStop = SystemClock.elapsedRealtime() - getBase();
    }
}
