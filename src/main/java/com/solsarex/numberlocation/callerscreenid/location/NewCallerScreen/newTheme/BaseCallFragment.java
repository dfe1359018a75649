/*
 * Fills a call screen's views from one CallModel and keeps its call timer in step with the call.
 * The host passes the model and context through setCallModel before the view exists. onViewCreated
 * then calls initViewInstance, where a subclass binds the text, image and timer fields that
 * setData fills. setData draws the name, number, SIM label, and the photo or initial, then the
 * timer; onStateChangeOfCall redraws only the timer. cleanUp undoes addBrodcastReciver and stops
 * both timers.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.PhoneAccount;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.Utils.CallUIUtils;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.Utils.CircleRippleView;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Utility;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the call screens: the caller's name, number, SIM, picture and call time for one
 * CallModel. A subclass inflates the view into parent and finds the views in initViewInstance,
 * which runs once the view exists.
 */
public class BaseCallFragment extends Fragment {
    protected View parent;
    protected Context context;
    /**
     * The call on screen; onStateChangeOfCall refreshes only for this exact object, not for an
     * equal one.
     */
    protected CallModel callModel;

    /**
     * The pip_ fields are the picture-in-picture copies; setName, setData, showCallTime and
     * cleanUp write both, so a subclass may point both fields at one view.
     */
    protected Chronometer chronometer, pip_chronometer;
    protected CircleRippleView circleRippleView;
    protected TextView simName, nameTxt, phoneTxt, letterTxt, pipNameTxt, pipNumberTxt;
    protected View circleBlack;
    protected ImageView userImg;

    /**
     * Created on the first addBrodcastReciver and cleared by cleanUp.
     */
    private BroadcastReceiver receiver;

    /**
     * Called before the fragment is attached, so the views are not bound yet; the context given
     * here wins over the host's in initViewInstance.
     */
    public void setCallModel(CallModel callModel, Context context) {
        this.callModel = callModel;
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewInstance();
    }

    public void initViewInstance() {
        // requireContext throws when the fragment is not attached, so this fallback only works
        // from onViewCreated or later.
        if (context == null) {
            context = requireContext();
        }
    }

    /**
     * Null while the fragment is not attached to an activity.
     */
    public Activity getLifecycleActivity() {
        return getActivity();
    }

    public void setName(String value) {
        nameTxt.setText(value);
        pipNameTxt.setText(value);
    }

    /**
     * Shows the call: a conference by its label, any other call by the contact's name, or by its
     * number when it has no contact.
     */
    public void setData(CallModel callModel) {
        this.callModel = callModel;
        String number = callModel.getPhnNumber();
        String name = callModel.isConfressCall() ? context.getString(R.string.incall_conference_call) : Utility.getNameFromCall(callModel, context);
        setName(TextUtils.isEmpty(name) ? number : name);
        phoneTxt.setText(number);
        pipNumberTxt.setText(number);
        simName.setText(getSimLabel(callModel.getCall()));
        // With no name, the number seeds the letter: a contact-less 555-1234 with no photo shows
        // 5.
        setUserImg(loadContactPhoto(number), TextUtils.isEmpty(name) ? number : name);
        showCallTime();
    }

    /**
     * With no photo, the first letter of the name stands in for it.
     */
    public void setUserImg(Bitmap user_img, String img) {
        if (user_img != null) {
            userImg.setImageBitmap(user_img);
            letterTxt.setVisibility(View.GONE);
        } else {
            userImg.setImageDrawable(null);
            letterTxt.setVisibility(View.VISIBLE);
            // Only the first character is kept, so "anna" shows A; an empty value leaves the
            // letter blank instead of failing in substring.
            letterTxt.setText(TextUtils.isEmpty(img) ? "" : img.substring(0, 1).toUpperCase());
        }
    }

    public void onStateChangeOfCall(CallModel callModel) {
        if (callModel == this.callModel) {
            showCallTime();
        }
    }

    /**
     * An active call counts from when it connected; any other state shows in words.
     */
    private void showCallTime() {
        // Needs callModel set and both timers bound.
        Call call = callModel.getCall();
        for (Chronometer timer : new Chronometer[]{chronometer, pip_chronometer}) {
            if (call.getState() == Call.STATE_ACTIVE) {
                long connected = call.getDetails().getConnectTimeMillis();
                // getConnectTimeMillis is wall-clock time, so the time since connect is moved onto
                // the elapsed-realtime clock: connected 65 000 ms ago gives a base 65 s back, and
                // the timer reads 01:05. An unknown connect time (0) starts it at 00:00.
                timer.setBase(SystemClock.elapsedRealtime() - (connected > 0 ? System.currentTimeMillis() - connected : 0));
                timer.start();
            } else {
                timer.stop();
                // stateText returns a string resource id, so this is setText(int); a stopped
                // chronometer keeps that text.
                timer.setText(CallUIUtils.stateText(call.getState()));
            }
        }
    }

    private String getSimLabel(Call call) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // Without the telecom service or a phone account on the call, the SIM label is empty.
        if (telecomManager == null || call.getDetails().getAccountHandle() == null) {
            return "";
        }
        PhoneAccount account = telecomManager.getPhoneAccount(call.getDetails().getAccountHandle());
        return account == null || account.getLabel() == null ? "" : account.getLabel().toString();
    }

    private Bitmap loadContactPhoto(String number) {
        // Null without a number or without READ_CONTACTS, which makes setUserImg show the letter
        // instead.
        if (TextUtils.isEmpty(number)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null)) {
            // Only the first matching contact counts; a match with no photo URI gives null.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                try (InputStream stream = context.getContentResolver().openInputStream(Uri.parse(cursor.getString(0)))) {
                    return BitmapFactory.decodeStream(stream);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Broadcasts sent inside the app (LocalBroadcastManager) that match the filter reach
     * onNewBroadcastRecived until cleanUp.
     */
    public void addBrodcastReciver(IntentFilter filter) {
        // The same receiver object is registered again for each filter given.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onNewBroadcastRecived(intent);
                }
            };
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void onNewBroadcastRecived(Intent intent) {
    }

    public void startProximitySensor() {
        // Does nothing while no CallHandler exists.
        if (CallHandler.sharedInstance != null) {
            CallHandler.sharedInstance.startProximitySensor();
        }
    }

    public void cleanUp() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            // Clearing it makes a repeated cleanUp skip this step and lets a later
            // addBrodcastReciver build a new receiver.
            receiver = null;
        }
        // Skips the timers when cleanUp runs before initViewInstance bound them.
        if (chronometer != null) {
            chronometer.stop();
            pip_chronometer.stop();
        }
    }
}
