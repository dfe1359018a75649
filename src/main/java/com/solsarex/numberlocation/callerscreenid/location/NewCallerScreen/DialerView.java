/*
 * Inflates the keypad layout into this vertical LinearLayout and wires each key. A press appends
 * the key's character to the digits line, then passes the same character to the listener if one is
 * set.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarex.numberlocation.R;

/**
 * The in-call keypad: twelve keys, each named by its text, and the digits pressed so far.
 */
public class DialerView extends LinearLayout {

    public interface OnKeypadClickListener {
        void onKeypadClick(Character ch);
    }

    private OnKeypadClickListener keypadClickListener;

    public DialerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.dialer_view, this);
        TextView digits = findViewById(R.id.dialer_digits);
        ViewGroup keys = findViewById(R.id.dialer_keys);
        // Each child of dialer_keys must be a Button with non-empty text, and only its first
        // character counts, so a key labelled "2 ABC" sends '2'.
        for (int i = 0; i < keys.getChildCount(); i++) {
            Button key = (Button) keys.getChildAt(i);
            char ch = key.getText().charAt(0);
            key.setOnClickListener(view -> {
                digits.append(String.valueOf(ch));
                if (keypadClickListener != null) {
                    keypadClickListener.onKeypadClick(ch);
                }
            });
        }
    }

    public void setOnKeypadClickListener(OnKeypadClickListener listener) {
        this.keypadClickListener = listener;
    }
}
