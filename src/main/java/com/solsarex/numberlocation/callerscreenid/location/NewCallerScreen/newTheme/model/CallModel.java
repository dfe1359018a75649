package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model;

import android.net.Uri;
import android.telecom.Call;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * One call that Telecom handed to the app. CallHandler makes one model per call, so two models are
 * equal only when they are the same object.
 */
public class CallModel {
    private final Call call;
    private final String callType;
    private final List<CallModel> childCallModel = new ArrayList<>();

    /**
     * A call that rings when it arrives is an incoming one; every other call was dialled here.
     */
    public CallModel(Call call) {
        this.call = call;
        this.callType = call.getState() == Call.STATE_RINGING ? Constants.CallTypeIncoming : Constants.CallTypeOutgoing;
    }

    public Call getCall() {
        return call;
    }

    public String getCallType() {
        return callType;
    }

    /**
     * The number without its "tel:" scheme; empty for a call without one, such as a conference.
     */
    public String getPhnNumber() {
        Uri handle = call.getDetails() == null ? null : call.getDetails().getHandle();
        return handle == null ? "" : handle.getSchemeSpecificPart();
    }

    public boolean isConfressCall() {
        return !call.getChildren().isEmpty()
                || (call.getDetails() != null && call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE));
    }

    public boolean isPartOfConfressCall() {
        return call.getParent() != null;
    }

    /**
     * The members of a conference. The list object stays the same while its content follows the
     * call's children, so an adapter built on it only needs to be notified.
     */
    public List<CallModel> getChildCallModel() {
        return childCallModel;
    }
}
