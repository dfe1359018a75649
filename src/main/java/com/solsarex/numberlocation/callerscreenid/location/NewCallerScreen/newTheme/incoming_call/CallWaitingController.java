/*
 * Shows a second call in a bar inserted into a given ViewGroup. create must run first: it inflates
 * and adds the bar, wires both buttons and calls setData. The buttons read callModel when clicked,
 * so a later setData with another call makes them act on that call. The same ringing test picks
 * both the button labels and their actions.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.incoming_call;

import android.content.Context;
import android.telecom.Call;
import android.telecom.VideoProfile;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.Utils.CallUIUtils;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Utility;

/**
 * The second call, shown in a bar over the current one: a waiting call can be answered or
 * declined, a held call swapped back in or ended.
 */
public class CallWaitingController {
    private ViewGroup container;
    private View view;
    private TextView nameTxt, stateTxt, acceptBtn, endBtn;
    private CallModel callModel;
    private Context context;

    public void create(View parent, CallModel callModel, Context context) {
        this.context = context;
        this.container = (ViewGroup) parent;
        // Inflated with attachToRoot false so that parent's layout params apply, then added by
        // hand.
        this.view = LayoutInflater.from(context).inflate(R.layout.call_waiting_view, container, false);
        container.addView(view);
        nameTxt = view.findViewById(R.id.waiting_name);
        stateTxt = view.findViewById(R.id.waiting_state);
        acceptBtn = view.findViewById(R.id.waiting_accept);
        endBtn = view.findViewById(R.id.waiting_end);
        acceptBtn.setOnClickListener(v -> {
            Call call = this.callModel.getCall();
            // A ringing call is answered as audio only; any other state is taken back from hold.
            if (call.getState() == Call.STATE_RINGING) {
                call.answer(VideoProfile.STATE_AUDIO_ONLY);
            } else {
                call.unhold();
            }
        });
        endBtn.setOnClickListener(v -> {
            Call call = this.callModel.getCall();
            // A ringing call is declined without a text message; any other state is hung up.
            if (call.getState() == Call.STATE_RINGING) {
                call.reject(false, null);
            } else {
                call.disconnect();
            }
        });
        setData(callModel);
    }

    public void showHideView(boolean show) {
        // Does nothing before create or after cleanUp.
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void cleanUp() {
        if (view != null) {
            container.removeView(view);
            // Cleared so a second cleanUp does nothing.
            view = null;
        }
    }

    public CallModel getCallModel() {
        return callModel;
    }

    public void setData(CallModel callModel) {
        this.callModel = callModel;
        // Needs create to have run, as the text views come from it.
        String name = Utility.getNameFromCall(callModel, context);
        nameTxt.setText(TextUtils.isEmpty(name) ? callModel.getPhnNumber() : name);
        int state = callModel.getCall().getState();
        stateTxt.setText(CallUIUtils.stateText(state));
        boolean ringing = state == Call.STATE_RINGING;
        acceptBtn.setText(ringing ? R.string.incall_answer : R.string.incall_swap);
        endBtn.setText(ringing ? R.string.incall_decline : R.string.incall_end_call);
    }

    public void onStateChangeOfCall(CallModel callModel) {
        // Only the same CallModel object refreshes the bar.
        if (callModel == this.callModel) {
            setData(callModel);
        }
    }
}
