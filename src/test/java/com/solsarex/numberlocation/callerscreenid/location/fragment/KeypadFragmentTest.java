/*
 * Drives the dialer's keypad against FakeContactsProvider and registered SIMs. It covers digit
 * search over contacts, calls that first ask for CALL_PHONE, the SIM choice with two accounts, a
 * dial intent's number, the chosen background and key style, and the click and vibrate switches.
 * The dialer keeps hand-offs in static fields (Comman.outNumber,
 * KeypadFragment.dailpadContactAdapter and editText), which live on between tests in one process.
 * setUp therefore clears them first, and the public static helpers let other tests open and drive
 * the keypad the same way.
 */
package com.solsarex.numberlocation.callerscreenid.location.fragment;

import static com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Comman;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewPhotoPhoneDilerActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.PhotoPhoneDialer_ButtonActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.PhotoPhoneDialer_SettingActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SimChooseActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SimChooseActivityTest;
import com.solsarex.numberlocation.callerscreenid.location.activity.PhotoPhoneDailer_ButtonPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** The dialer's keypad: search by digits, calls, a dial intent's number, the chosen looks, key feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen, with room for the search results above the keys
public class KeypadFragmentTest {

    /**
     * The create listener keeps overwriting this, so it holds the most recently created player,
     * which the settings test checks as the key click.
     */
    MediaPlayer clickSound;

    /** The process-wide hand-offs start empty, as in a fresh process; the click sound can be made. */
    public static void resetDialer() {
        Comman.outNumber = "";
        // Nulled so openKeypad's wait sees this test's load, not an adapter left over from an
        // earlier test.
        KeypadFragment.dailpadContactAdapter = null;
        // Gives every data source an empty MediaInfo, so the shadow player has info for whatever
        // sound the keypad loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Before
    public void setUp() {
        resetDialer();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clickSound = player);
    }

    /** Opens the dialer and taps the keypad chip; the keypad's contacts are loaded. */
    public static NewPhotoPhoneDilerActivity openKeypad(Intent intent) throws Exception {
        // The intent is passed through, so a dial intent reaches the activity as it would when
        // launched.
        NewPhotoPhoneDilerActivity activity = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class, intent).setup().get();
        activity.findViewById(R.id.expandable_bottom_bar).findViewWithTag(R.id.keypad).performClick();
        waitFor(() -> KeypadFragment.dailpadContactAdapter != null);
        return activity;
    }

    /**
     * Clicks the given key views in order, so (btn8, btn7, btn6) types "876".
     */
    public static void press(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    static void clickItem(Activity activity, int list, int row, int id) {
        RecyclerView recycler = activity.findViewById(list);
        // Idles first, so pending layout and adapter updates have made the row a child before it
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void digitsFindAContactAndTappingItCallsIt() throws Exception {
        FakeContactsProvider.install("Ann Lee", "9876543210", "Bob Stone", "9123400000");
        // Phone-state permission and a single SIM: the path where a call is placed directly rather
        // than sent to a SIM choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SimChooseActivityTest.registerSim("sim1", "Jio");
        NewPhotoPhoneDilerActivity activity = openKeypad(new Intent());

        // "876" occurs in 9876543210 but not in 9123400000, so only Ann Lee matches.
        press(activity, R.id.btn8, R.id.btn7, R.id.btn6);
        RecyclerView results = activity.findViewById(R.id.recylerviewContactFilter);
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1);
        assertEquals("Ann Lee", ContactFragmentTest.text(results, 0, R.id.contact_name));

        // The first tap, made without CALL_PHONE, must only ask for it. The second tap, after
        // granting, starts the call.
        results.getChildAt(0).performClick();
        assertCallPermissionAsked(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        results.getChildAt(0).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());

        // No contact contains "8760", so the results empty and the add-number button appears.
        press(activity, R.id.btn0);
        waitFor(() -> activity.findViewById(R.id.imgAddNumber).getVisibility() == View.VISIBLE);
        waitFor(() -> results.getChildCount() == 0);

        // Four clears delete all of "8760". With the field empty, the results hide and the adapter
        // holds both contacts again.
        press(activity, R.id.btnClear, R.id.btnClear, R.id.btnClear, R.id.btnClear);
        waitFor(() -> results.getVisibility() == View.GONE);
        assertEquals(2, results.getAdapter().getItemCount());
    }

    /** Without CALL_PHONE a call places none: the permission is asked for instead. */
    public static void assertCallPermissionAsked(Activity activity) {
        // Robolectric records a permission request as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theCallKeyAsksForTheCallPermissionThenDialsTheWholeCode() throws Exception {
        FakeContactsProvider.install();
        NewPhotoPhoneDilerActivity activity = openKeypad(new Intent());
        // Types "*#06#" and presses call without CALL_PHONE, which only asks for the permission.
        press(activity, R.id.btnStar, R.id.btnHash, R.id.btn0, R.id.btn6, R.id.btnHash, R.id.btnCall);
        assertCallPermissionAsked(activity);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        press(activity, R.id.btnCall);
        // getSchemeSpecificPart gives the decoded part, so the "#" signs compare as typed.
        assertEquals("*#06#", shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());

        // Without READ_PHONE_STATE there is no account list: makeCall dials the number.
        KeypadFragment keypad = (KeypadFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof KeypadFragment).findFirst().get();
        // CALL_PHONE is already granted above, so this call starts its intent at once.
        keypad.makeCall(Uri.parse("tel:120"));
        assertEquals("tel:120", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aKeyPressedBeforeTheContactsLoadIsTyped() throws Exception {
        FakeContactsProvider.install("Ann Lee", "9876543210");
        // Loads are held, so the keypad opens before any contacts exist and its adapter stays
        // null.
        List<Runnable> loads = ContactFragmentTest.holdLoads();
        NewPhotoPhoneDilerActivity activity = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class).setup().get();
        activity.findViewById(R.id.expandable_bottom_bar).findViewWithTag(R.id.keypad).performClick();
        press(activity, R.id.btn9);
        // The key is still typed even though no adapter is there to filter yet.
        assertEquals("9", KeypadFragment.editText.getText().toString());

        // Once the loads run and the adapter exists, "98" matches Ann Lee's number.
        loads.forEach(Runnable::run);
        waitFor(() -> KeypadFragment.dailpadContactAdapter != null);
        press(activity, R.id.btn8);
        RecyclerView results = activity.findViewById(R.id.recylerviewContactFilter);
        waitFor(() -> results.getChildCount() == 1);
    }

    @Test
    public void withTwoAccountsTheCallGoesToTheSimChoice() throws Exception {
        FakeContactsProvider.install("Ann Lee", "9876543210");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SimChooseActivityTest.registerSim("sim1", "Jio");
        // With two accounts and READ_PHONE_STATE, a call goes to the SIM choice, which carries the
        // number as the "uri" extra.
        SimChooseActivityTest.registerSim("sim2", "Airtel");
        NewPhotoPhoneDilerActivity activity = openKeypad(new Intent());

        press(activity, R.id.btn9, R.id.btn8);
        RecyclerView results = activity.findViewById(R.id.recylerviewContactFilter);
        waitFor(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        Intent choice = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimChooseActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals("tel:9876543210", choice.getStringExtra("uri"));
    }

    @Test
    public void aDialIntentFillsTheKeypadWithItsNumber() throws Exception {
        FakeContactsProvider.install();
        // The dial intent's "+919876543210" should show in the field as "9876543210", without the
        // +91.
        NewPhotoPhoneDilerActivity activity = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class,
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+919876543210"))).setup().get();
        // Idled so any page switch and field fill posted during setup have run.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager ends on item 2, where the keypad's field is checked for the number.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager2)).getCurrentItem());
        assertEquals("9876543210", KeypadFragment.editText.getText().toString());
    }

    @Test
    public void theChosenBackgroundAndKeyStyleShowOnTheKeypad() throws Exception {
        FakeContactsProvider.install();
        NewPhotoPhoneDilerActivity dialer = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class).setup().get();
        // Row 3 of the background list picks the background that the keypad later shows as photo4.
        clickItem(dialer, R.id.recycler, 3, R.id.imageViewBg);

        PhotoPhoneDialer_ButtonActivity styles = Robolectric.buildActivity(PhotoPhoneDialer_ButtonActivity.class).setup().get();
        // Row 2 of the key styles opens a preview, whose apply should make key_3_selector the key
        // drawable.
        clickItem(styles, R.id.btn, 2, R.id.imageViewBtn);
        Intent preview = shadowOf(styles).getNextStartedActivity();
        // Built from the started intent, so the preview gets the chosen style. Apply saves it and
        // finishes the preview.
        PhotoPhoneDailer_ButtonPreviewActivity previewActivity =
                Robolectric.buildActivity(PhotoPhoneDailer_ButtonPreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.apply).performClick();
        assertTrue(previewActivity.isFinishing());

        // Opened after both choices are saved, so the keypad reads them during setup.
        Activity keypad = openKeypad(new Intent());
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.lnr_bg_trans).getVisibility());
        assertEquals(R.drawable.photo4, shadowOf(((ImageView) keypad.findViewById(R.id.imgBg)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.key_3_selector, shadowOf(((ImageView) keypad.findViewById(R.id.btn5)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSettingsSwitchesDecideWhetherAKeyClicksAndVibrates() throws Exception {
        FakeContactsProvider.install();
        Activity keypad = openKeypad(new Intent());
        // The vibrator's shadow records whether it is vibrating and for how long.
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        PhotoPhoneDialer_SettingActivity settings = Robolectric.buildActivity(PhotoPhoneDialer_SettingActivity.class).setup().get();
        // One tap of each switch turns sound and vibration off, which shows both start on.
        settings.findViewById(R.id.switchOnOff).performClick();
        settings.findViewById(R.id.vswitchOnOff).performClick();

        press(keypad, R.id.btn3);
        assertFalse(clickSound.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());

        // Tapping both switches again turns them back on, so the next key press both clicks and
        // vibrates.
        settings.findViewById(R.id.switchOnOff).performClick();
        settings.findViewById(R.id.vswitchOnOff).performClick();
        press(keypad, R.id.btn3);
        assertTrue(clickSound.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        // Each key press vibrates for 400 ms.
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        // Both presses of key 3 are typed, whether or not feedback is on.
        assertEquals("33", KeypadFragment.editText.getText().toString());
    }
}
