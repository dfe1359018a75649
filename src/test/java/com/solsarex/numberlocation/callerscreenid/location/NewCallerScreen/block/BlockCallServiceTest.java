/*
 * Screens an incoming call with BlockCallService and checks that a blacklisted number is
 * disallowed and rejected, that other numbers are allowed, and that the blocked call appears in
 * BlacklistCallsLog. screen builds ringing call details, passes them to onScreenCall, and reads
 * back the response the shadow recorded. The blacklist is seeded through DBAdapter first, so the
 * service and the log activity read the same database.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;
import android.telecom.DisconnectCause;
import android.telecom.ParcelableCall;
import android.widget.ListView;
import android.widget.TextView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.eb.DBAdapter;
import com.solsarex.numberlocation.callerscreenid.location.eb.activity.BlacklistCallsLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCallScreeningService;

import java.util.Collections;

/**
 * Each screen call creates a new service instance; only the database is shared between them.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockCallServiceTest {

    /**
     * The handle uses the tel scheme with the number as given; child and conferenceable ids and a
     * disconnect cause are set because the call details are built from every one of them.
     */
    private CallResponse screen(String number) {
        BlockCallService service = Robolectric.setupService(BlockCallService.class);
        service.onScreenCall(Call.Details.createFromParcelableCall(new ParcelableCall.ParcelableCallBuilder()
                .setId("1").setState(Call.STATE_RINGING).setHandle(Uri.fromParts("tel", number, null))
                .setChildCallIds(Collections.emptyList()).setConferenceableCallIds(Collections.emptyList())
                .setDisconnectCause(new DisconnectCause(DisconnectCause.UNKNOWN)).createParcelableCall()));
        ShadowCallScreeningService shadow = Shadow.extract(service);
        // The service must respond to every call, since get fails on an empty Optional.
        return shadow.getLastRespondToCallInput().get().getCallResponse();
    }

    @Test
    public void aCallFromABlacklistedNumberIsRejectedAndLoggedOthersRing() {
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        // Stored without a country code, yet the incoming +919876543210 is still matched, so the
        // lookup tolerates the +91 prefix.
        db.inputNumber("9876543210", "Spam");
        db.close();

        CallResponse blocked = screen("+919876543210");
        assertTrue(blocked.getDisallowCall());
        assertTrue(blocked.getRejectCall());
        // 5550000 is not blacklisted, so the call is neither disallowed nor rejected.
        CallResponse other = screen("5550000");
        assertFalse(other.getDisallowCall());
        assertFalse(other.getRejectCall());
        // Clears any ringtone state the screening left behind, before the log is opened.
        BlockCallService.cleanRingtone();

        BlacklistCallsLog log = Robolectric.buildActivity(BlacklistCallsLog.class).setup().get();
        ListView list = log.findViewById(R.id.callsLogListView);
        // Only the blocked call is logged, and under the number as it arrived, with its prefix.
        assertEquals(1, list.getAdapter().getCount());
        TextView number = list.getAdapter().getView(0, null, list).findViewById(R.id.callLogNumber);
        assertEquals("+919876543210", number.getText().toString());
    }
}
