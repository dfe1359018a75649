package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.DialerView;

/**
 * Puts the keypad over a screen (parent must be a ViewGroup that can stack it, such as a
 * FrameLayout) and shows or hides it.
 */
public class DialerController {
    private final DialerView dialerView;

    /**
     * hideable gives the keypad a button that hides it again, to go back to the screen below.
     */
    public DialerController(Context context, boolean hideable, View parent) {
        this.dialerView = new DialerView(context);
        this.dialerView.setVisibility(View.GONE);
        View hide = this.dialerView.findViewById(R.id.dialer_hide);
        hide.setVisibility(hideable ? View.VISIBLE : View.GONE);
        hide.setOnClickListener(view -> hideDialer());
        ((ViewGroup) parent).addView(this.dialerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setKeypadClickListener(DialerView.OnKeypadClickListener listener) {
        dialerView.setOnKeypadClickListener(listener);
    }

    public boolean isDialerVisible() {
        return dialerView.getVisibility() == View.VISIBLE;
    }

    public void showDialer() {
        dialerView.setVisibility(View.VISIBLE);
    }

    public void hideDialer() {
        dialerView.setVisibility(View.GONE);
    }
}
