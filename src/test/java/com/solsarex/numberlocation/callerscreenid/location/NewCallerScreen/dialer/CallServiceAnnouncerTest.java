/*
 * Binds CallService as an in-call service and feeds it calls through its IInCallService binder to
 * check when the caller-name announcer, TextToSpeechServices, is started and stopped. setUp
 * installs a one-contact provider, grants contacts access and sets an adapter proxy; call adds
 * ringing calls and updates the rest, then drains the looper. announced runs one
 * ring-then-disconnect round and reports whether the announcer was started; announcerStopped
 * checks the next recorded stop. Options are set through MySharedPrefrence, SettingsActivity or
 * CallSettingActivity before the ring they are meant to affect.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.CallSettingActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers.TextToSpeechServices;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.SettingsActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.ActivityInsideMobileTools;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The in-call service starts the caller name announcer for a ringing call and stops it. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceAnnouncerTest {
    /**
     * Source of the shadow's started and stopped service queues; each getNext call removes the
     * intent it returns.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The binder stub of the bound service; calls are pushed through it the way the system would.
     */
    private IInCallService binder;

    /** The phone's contacts: one saved contact, Alice Smith at 5551234. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only the last path segment, the number in a PhoneLookup URI, is matched, so 5550000 gets
         * an empty cursor and counts as unsaved.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
            if ("5551234".equals(uri.getLastPathSegment())) cursor.addRow(new Object[]{"Alice Smith"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Registered under the contacts authority, so name lookups by the service land here.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        CallService service = Robolectric.setupService(CallService.class);
        // The adapter proxy returns null for every method, so any call back to telecom from the
        // service does nothing.
        binder = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        binder.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> null));
    }

    /** A ringing call arrives; any other state updates it. */
    private void call(String id, int state, String number) throws Exception {
        // Must come in this order: a call is added while ringing, so later states update a call
        // the service already knows.
        if (state == Call.STATE_RINGING) binder.addCall(parcel(id, state, number)); else binder.updateCall(parcel(id, state, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the same call shape as the screening test, with the id keeping separate rounds apart.
     */
    private static ParcelableCall parcel(String id, int state, String number) {
        return new ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
                .setHandle(Uri.fromParts("tel", number, null))
                .setChildCallIds(Collections.emptyList()).setConferenceableCallIds(Collections.emptyList())
                .setDisconnectCause(new DisconnectCause(DisconnectCause.UNKNOWN)).createParcelableCall();
    }

    /** A call rings and ends; whether the announcer was started for it. */
    private boolean announced(String id) throws Exception {
        // The started intent is read before the disconnect, so it belongs to this ring.
        call(id, Call.STATE_RINGING, "5551234");
        Intent started = shadowOf(app).getNextStartedService();
        call(id, Call.STATE_DISCONNECTED, "5551234");
        // A null intent means nothing was started, which counts as not announced.
        return started != null && TextToSpeechServices.class.getName().equals(started.getComponent().getClassName());
    }

    private boolean announcerStopped() {
        Intent stopped = shadowOf(app).getNextStoppedService();
        return stopped != null && TextToSpeechServices.class.getName().equals(stopped.getComponent().getClassName());
    }

    @Test
    public void ringingCallFromASavedContactIsAnnouncedWithTheChosenTextsDelayAndRepeatsUntilAnswered() throws Exception {
        // Text before and after the name, a delay of 1, and 2 repeats; the ring volume is set to 6
        // so that lowering and restoring can be measured.
        MySharedPrefrence.setValue(app, "caller_name_speaker", true);
        MySharedPrefrence.setValue(app, "before_Caller_name", "Call from");
        MySharedPrefrence.setValue(app, "after_Caller_name", "is calling");
        MySharedPrefrence.setValue(app, "call_initial_time_delay", 1);
        MySharedPrefrence.setValue(app, "repeat_Caller_name", 2);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 6, 0);

        call("1", Call.STATE_RINGING, "5551234");
        Intent started = shadowOf(app).getNextStartedService();
        // Starts the announcer by hand from the intent CallService sent, since Robolectric does
        // not run started services.
        TextToSpeechServices announcer = Robolectric.buildService(TextToSpeechServices.class, started)
                .create().startCommand(0, 1).get();
        ShadowTextToSpeech tts = shadowOf(announcer.textToSpeech);
        // Reports a successful engine start so the announcer can schedule speech.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // With a delay of 1, nothing is spoken within the first 500 ms.
        assertEquals(Collections.emptyList(), tts.getSpokenTextList());

        // The ring is lowered while the name is spoken, and put back after each announcement.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, tts.getSpokenTextList().size());
        // While speaking, the ring volume drops from 6 to 2; draining the looper brings it back to
        // 6.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_RING));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 more seconds the text has been spoken exactly twice, matching repeat 2, and a
        // stop of the announcer has been recorded.
        assertEquals(Arrays.asList("Call from Alice Smith is calling", "Call from Alice Smith is calling"),
                tts.getSpokenTextList());
        assertTrue(announcerStopped());

        // Answering the call also stops the announcer.
        call("1", Call.STATE_ACTIVE, "5551234");
        assertTrue(announcerStopped());
    }

    @Test
    public void anUnsavedNumberIsAnnouncedByNumberUntilTheCallEndsAndNothingWithTheSwitchOff() throws Exception {
        MySharedPrefrence.setValue(app, "caller_name_speaker", true);
        call("1", Call.STATE_RINGING, "5550000");
        Intent started = shadowOf(app).getNextStartedService();
        // For an unsaved number the number itself is sent as callerName, with isMessageOrCall set
        // to "call".
        assertEquals("5550000", started.getStringExtra("callerName"));
        assertEquals("call", started.getStringExtra("isMessageOrCall"));
        call("1", Call.STATE_DISCONNECTED, "5550000");
        assertTrue(announcerStopped());

        // With the speaker switch off, a ringing saved contact starts no service at all.
        MySharedPrefrence.setValue(app, "caller_name_speaker", false);
        call("2", Call.STATE_RINGING, "5551234");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theMobileToolsSettingsTileOpensTheCallerSettingsWhoseSpeakSwitchAnnouncesARingingCall() throws Exception {
        // Picasso's provider must be set up before the mobile tools screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityInsideMobileTools tools = Robolectric.buildActivity(ActivityInsideMobileTools.class).setup().get();
        tools.findViewById(R.id.incallSetting).performClick();
        Intent started = shadowOf(tools).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // The tile only opens SettingsActivity; the speaker is still off, so call 1 is silent.
        assertFalse(announced("1"));
        // Clicking the caller name row in SettingsActivity turns the speaker on, and call 2 is
        // announced.
        Robolectric.buildActivity(SettingsActivity.class, started).setup().get().findViewById(R.id.caller_name_layout).performClick();
        assertTrue(announced("2"));
    }

    @Test
    public void theAnnouncerOptionsDecideWhenARingingCallIsSpoken() throws Exception {
        MySharedPrefrence.setValue(app, "caller_name_speaker", true);
        CallSettingActivity options = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        // One click unticks "speak caller name"; the second click ticks it again before the ringer
        // checks.
        options.findViewById(R.id.callSettingSpeakCallerNameLayout).performClick();
        assertFalse("speak caller name unticked", announced("1"));
        options.findViewById(R.id.callSettingSpeakCallerNameLayout).performClick();

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // In vibrate mode there is no announcement until the speak-in-silent-mode option is
        // ticked.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertFalse("on vibrate", announced("2"));
        options.findViewById(R.id.callSettingSpeakInSlientModeLayout).performClick();
        assertTrue("on vibrate, speaking in silent mode", announced("3"));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // Added straight through the binder without draining the looper; call 4 stays on hold
        // beside the following rings.
        binder.addCall(parcel("4", Call.STATE_HOLDING, "5550000"));
        // With a held call present, a new ring is silent unless speaking while a call waits is
        // turned on.
        assertFalse("beside a held call", announced("5"));
        options.findViewById(R.id.callSettingSpeakWhileCallWaitingLayout).performClick();
        assertTrue("beside a held call, speaking while waiting", announced("6"));
    }
}
