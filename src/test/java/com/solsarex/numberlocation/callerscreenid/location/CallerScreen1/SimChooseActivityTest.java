/*
 * Checks that SimChooseActivity lists every registered call-capable phone account and starts a
 * call through the one tapped. registerSim adds accounts to the shadow TelecomManager. The test
 * grants READ_PHONE_STATE, registers two SIMs, opens the activity with a "uri" extra, and compares
 * the started ACTION_CALL intent.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With two phone accounts, the SIM choice lists both and calls through the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class SimChooseActivityTest {

    /** Registers an enabled, call-capable phone account, as two SIMs would give. */
    public static PhoneAccountHandle registerSim(String id, String label) {
        // Each handle points at SimChooseActivity and is told apart only by its id, here "sim1" or
        // "sim2".
        Application app = RuntimeEnvironment.getApplication();
        PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName(app, SimChooseActivity.class), id);
        // CAPABILITY_CALL_PROVIDER and enabled: an account without these might not count as a SIM
        // that can place calls.
        app.getSystemService(TelecomManager.class).registerPhoneAccount(PhoneAccount.builder(handle, label)
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        return handle;
    }

    @Test
    public void listsBothAccountsAndCallsThroughTheChosenOne() {
        // Granted first, because reading the phone accounts needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        registerSim("sim1", "Jio");
        PhoneAccountHandle second = registerSim("sim2", "Airtel");

        // The number travels as the "uri" extra and comes back unchanged as the call's data
        // string.
        SimChooseActivity activity = Robolectric.buildActivity(SimChooseActivity.class,
                new Intent().putExtra("uri", "tel:9876543210")).setup().get();
        // Drains pending main-thread work so the RecyclerView has laid out its rows before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.sim_list);
        assertEquals(2, list.getChildCount());
        // Rows keep registration order: Jio first, Airtel second.
        assertEquals("Jio", ((TextView) list.getChildAt(0).findViewById(R.id.sim_name)).getText().toString());
        assertEquals("Airtel", ((TextView) list.getChildAt(1).findViewById(R.id.sim_name)).getText().toString());

        list.getChildAt(1).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());
        // Tapping row 1 must attach the second handle, so the call goes out on that account.
        assertEquals(second, call.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }
}
