/*
 * Concrete BluetoothHeadsetUtils subclass that passes the context to its parent and ignores every
 * SCO audio and headset connect or disconnect callback.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.components;

import android.content.Context;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.BluetoothHeadsetUtils;

/**
 * Package-private, so only classes in this package can create it.
 */
class BluetoothHelper extends BluetoothHeadsetUtils {

    public BluetoothHelper(Context context) {
        super(context);
    }

    @Override
    public void onScoAudioDisconnected() {

    }

    @Override
    public void onScoAudioConnected() {

    }

    @Override
    public void onHeadsetDisconnected() {

    }

    @Override
    public void onHeadsetConnected() {

    }

}
