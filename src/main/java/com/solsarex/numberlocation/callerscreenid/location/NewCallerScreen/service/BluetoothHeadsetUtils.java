/*
 * Watches headset connection and SCO audio state changes through a broadcast receiver that the
 * constructor registers. The receiver maps the two Bluetooth headset actions onto four abstract
 * callbacks, which a subclass implements. Only the connected and disconnected states of each
 * action trigger a callback.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the Bluetooth headset from its creation on: its connection, and the SCO link that
 * carries call audio to it. A subclass says what each change does.
 */
public abstract class BluetoothHeadsetUtils {
    /**
     * This is the application context, so the receiver registration is not tied to the Activity or
     * Service that was passed in.
     */
    protected final Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions carry their new state in EXTRA_STATE. A missing extra gives -1, which
            // matches no state, so no callback fires.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // Intermediate states, such as connecting or disconnecting, are ignored.
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    onHeadsetConnected();
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    onHeadsetDisconnected();
                }
            } else if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                onScoAudioConnected();
            } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                onScoAudioDisconnected();
            }
        }
    };

    public BluetoothHeadsetUtils(Context context) {
        // The registration happens in the constructor, so events are received from creation on,
        // before any subclass code runs.
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        this.context.registerReceiver(receiver, filter);
    }

    public abstract void onScoAudioDisconnected();

    public abstract void onScoAudioConnected();

    public abstract void onHeadsetDisconnected();

    public abstract void onHeadsetConnected();
}
