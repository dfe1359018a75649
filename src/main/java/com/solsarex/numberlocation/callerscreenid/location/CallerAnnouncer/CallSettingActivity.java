/*
 * Shows and edits the caller-announcement settings: five on/off switches, the text spoken before
 * and after the caller name, the delay before announcing and the repeat count. Each setting is
 * kept through MySharedPrefrence under a fixed key. onCreate loads every stored value into fields
 * and labels, then wires click listeners. Each switch flips its field, swaps the checkbox bitmap
 * and writes the new value back, while the text, delay and repeat rows open full-screen dialogs
 * that save a choice and then call setText. setText reads straight from storage, so a label is
 * current only if it runs after each write. A side drawer links to other screens, and interstitial
 * and native ads are shown on create and on return by back.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.ImageFactory;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

public class CallSettingActivity extends AppCompatActivity {
	
	/**
	 * Labels that setText fills from storage; they are assigned in initilizeXmlViewAndSetListners,
	 * which must run before setText or these are still null.
	 */
	private TextView beforeCallerNameText;
	private TextView afterCallerNameText;
	private TextView initialDelayText;
	private TextView repeatCallerNameTextView;
	
	private boolean isRepeatCallerNameClicked;
	/**
	 * In-memory copies of the stored switches, loaded once in initilizeXmlViewAndSetListners and
	 * flipped by the row listeners; each listener writes its field back right after changing it,
	 * so field and storage agree after every click.
	 */
	protected boolean isLowerRingtoneVolumeClicked;
	public boolean isSpeakCallerNameClicked;
	public boolean isFlashLightClicked;
	/**
	 * Boxed, unlike the flags above, so the if tests in the listeners and loader unbox them; a
	 * stored null would throw NullPointerException at those tests rather than at load.
	 */
	public Boolean isSpeakWhileWaitingClicked;
	public Boolean isSpeakInSlientClicked;

	@Override
	protected void onResume() {
		super.onResume();
		// IntertitialAdsEvent.isBack is static and shared, so any code that sets it before this
		// activity resumes triggers the back interstitial here; it is cleared before showing so
		// the ad appears once per return, not on every later resume.
		if (IntertitialAdsEvent.isBack) {
			IntertitialAdsEvent.isBack = false;
			IntertitialAdsEvent.ShowInterstitialAdsOnBack(CallSettingActivity.this);
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes an open drawer; the activity leaves only when no drawer
		// is open, and it flags that exit for the back interstitial before finishing.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawers();
		} else {
			IntertitialAdsEvent.isBack = true;
			super.onBackPressed();
		}
	}

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	ImageView imgDrawer;
	Toolbar toolbar;
	ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] mNavigationDrawerItemTitles;

	private void setDrawer() {
		mTitle = mDrawerTitle = getTitle();
		mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerList = findViewById(R.id.left_drawer);
		// Seven rows whose indexes are the positions selectItem switches on, so reordering them
		// means changing the matching cases there. Row 0 has icon 0 and serves as a heading, since
		// selectItem has no case for it.
		DataModel[] drawerItem = new DataModel[7];

		drawerItem[0] = new DataModel(0, "Caller Info");
		drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
		drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
		drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
		drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
		drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
		drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");


		// The adapter renders each DataModel with list_view_item_row, and the array order fixes
		// the order on screen.
		DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
		mDrawerList.setAdapter(adapter);

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Toggles the drawer from the toolbar button; imgDrawer must already be found, which
		// onCreate does before calling setDrawer.
		imgDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
					mDrawerLayout.closeDrawer(Gravity.START);
				} else {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			}
		});
	}

	/**
	 * Forwards the clicked row's position to selectItem; the id argument is ignored because rows
	 * are identified by index alone.
	 */
	private class DrawerItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	/**
	 * Maps a drawer position to an action. For example, tapping row 3 starts NewNumLocatorActivity
	 * and then closes the drawer with animation, while position 0 matches no case, so nothing
	 * happens and the drawer stays open.
	 */
	private void selectItem(int position) {

		switch (position) {
			case 1:
				mDrawerLayout.closeDrawer(Gravity.LEFT, true);
				startActivity(new Intent(CallSettingActivity.this, HomeBannerActivity.class));
				break;
			case 2:
				mDrawerLayout.closeDrawer(Gravity.LEFT, true);
				startActivity(new Intent(CallSettingActivity.this, DashboardActivity.class));
				break;
			case 3:
				startActivity(new Intent(CallSettingActivity.this, NewNumLocatorActivity.class));
				mDrawerLayout.closeDrawer(Gravity.LEFT, true);
				break;
			case 4:
				Common.shareApp(CallSettingActivity.this);
				mDrawerLayout.closeDrawer(Gravity.LEFT, true);
				break;
			case 5:
				Common.rateApp(CallSettingActivity.this);
				mDrawerLayout.closeDrawer(Gravity.LEFT, true);
				break;
			case 6:
				Common.showPrivacy(CallSettingActivity.this);
				mDrawerLayout.closeDrawer(Gravity.LEFT, true);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_setting);

		// Ads are requested right after the layout is set, because the native banner needs
		// adsContainer from that layout.
		IntertitialAdsEvent.CallInterstitial(CallSettingActivity.this);
		IntertitialAdsEvent.ShowInterstitialAdsOnCreate(CallSettingActivity.this);
		AllNativeAds.NativeBanner(CallSettingActivity.this, (ViewGroup) findViewById(R.id.adsContainer));



		// Loads the stored settings and wires the rows; it also assigns the label fields that
		// setText reads, so it must come before any setText call.
		initilizeXmlViewAndSetListners();


		// imgDrawer is assigned before setDrawer because setDrawer attaches a click listener to it
		// and would fail on null.
		imgDrawer = findViewById(R.id.imgDrawer);
		setDrawer();
		
	}

	private void initilizeXmlViewAndSetListners() {
		final LinearLayout speakCallerNameLayout =
						findViewById(R.id.callSettingSpeakCallerNameLayout) ;
		final LinearLayout flashlightLayout =
						findViewById(R.id.callSettingflashlight) ;
		LinearLayout beforeCallerNameLayout =
						findViewById(R.id.callSettingBeforeCallerNameLayout);
		LinearLayout afterCallerNameLayout =
						findViewById(R.id.callSettingAfterCallerNameLayout );
		LinearLayout initialTimeLayout =
						findViewById(R.id.callSettingInitialTimeLayout);
		LinearLayout repeatCallerNameLayout =
						findViewById(R.id.callSettingRepeatCallerNameLayout );
		LinearLayout lowerRingtoneVolumeLayout =
						findViewById(R.id.callSettingLowerRingtoneVolumeLayout) ;
		LinearLayout speakWhileCallWaitingLayout=
						findViewById(R.id.callSettingSpeakWhileCallWaitingLayout );
		LinearLayout speakInSlientModeLayout=
						findViewById(R.id.callSettingSpeakInSlientModeLayout );
		// The image views are final so the anonymous click listeners below can capture and update
		// them.
		final ImageView speakCallerNameImageView =
						findViewById(R.id.callSettingSpeakCallerNameButtonImageView );
		final ImageView flashlightImageView =
						findViewById(R.id.callSettingFlashLightImageView );


		beforeCallerNameText =
						findViewById(R.id.callSettingBeforeCallerNameText);
		afterCallerNameText =
						findViewById(R.id.callSettingAfterCallerNameText );
		initialDelayText =
						findViewById(R.id.callSettingInitialTiemText);
		repeatCallerNameTextView =
						findViewById(R.id.callSettingRepeatCallerNameTextView);

		final ImageView lowerRingtoneVolumeImageView =
						findViewById(R.id.callSettingLowerRingtoneVolumeImageView);
		final ImageView speakWhileCallWaitingImageView =
						findViewById(R.id.callSettingSpeakWhileCallWaitingImageView);
		final ImageView speakInSlientModeImageView =
						findViewById(R.id.callSettingSpeakInSlientModeImageView);

		// Each cast assumes the stored value is a Boolean; any other type throws
		// ClassCastException, and a null throws NullPointerException when unboxed into the
		// primitive fields.
		isSpeakCallerNameClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(),
						"speak_caller_name");
		isFlashLightClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(),
						"flashlight_key");

		isLowerRingtoneVolumeClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(),
						"lower_ringtone_volume");
		
		isSpeakWhileWaitingClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(),
						"speak_caller_name_while_waiting");
		
		isSpeakInSlientClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(),
						"speak_caller_namein_slient_key");
		
		// Labels are filled before any listener exists, so the screen first appears with the
		// stored text, delay and count.
		setText();
		
		// Checkbox images mirror the loaded fields; the listeners below keep them in step on each
		// flip.
		if(isSpeakCallerNameClicked){
			speakCallerNameImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
		}
		else {
			speakCallerNameImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}

		if(isFlashLightClicked){
			flashlightImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
		}
		else {
			flashlightImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}

		if(isLowerRingtoneVolumeClicked){
			lowerRingtoneVolumeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
		}
		else {
			lowerRingtoneVolumeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}
		
		if(isSpeakWhileWaitingClicked){
			speakWhileCallWaitingImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
		}
		else {
			speakWhileCallWaitingImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}
		
		if(isSpeakInSlientClicked){
			speakInSlientModeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
		}
		else {
			speakInSlientModeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}
		
		// Each switch row follows one pattern: flip the field, swap the bitmap, then save the new
		// value under the same key used when loading. If the two keys differed, the screen would
		// show a value other than the one saved.
		speakCallerNameLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isSpeakCallerNameClicked){
					isSpeakCallerNameClicked = false;
					speakCallerNameImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_name", 
							isSpeakCallerNameClicked);
				}
				else {
					isSpeakCallerNameClicked = true;
					speakCallerNameImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_name", 
							isSpeakCallerNameClicked);
				}
			}
		});

		flashlightLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isFlashLightClicked){
					isFlashLightClicked = false;
					flashlightImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "flashlight_key",
									isFlashLightClicked);
				}
				else {
					isFlashLightClicked = true;
					flashlightImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "flashlight_key",
									isFlashLightClicked);
				}
			}
		});
		
		// The before and after rows share one dialog; false edits before_Caller_name and true
		// edits after_Caller_name.
		beforeCallerNameLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showStringPickerDialog(false);
			}
		});
		
		afterCallerNameLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showStringPickerDialog(true);
			}
		});			
		
		initialTimeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				showTimePickerDialog();
			}
		});
		
		repeatCallerNameLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				showRepeatCountPickerDialog();
			}
		});

		lowerRingtoneVolumeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isLowerRingtoneVolumeClicked){
					isLowerRingtoneVolumeClicked = false;
					lowerRingtoneVolumeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "lower_ringtone_volume",
							isLowerRingtoneVolumeClicked);
				}
				else {
					isLowerRingtoneVolumeClicked = true;
					lowerRingtoneVolumeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "lower_ringtone_volume",
							isLowerRingtoneVolumeClicked);
				}
			}
		});
		
		speakWhileCallWaitingLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isSpeakWhileWaitingClicked){
					isSpeakWhileWaitingClicked = false;
					speakWhileCallWaitingImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_name_while_waiting",
									isSpeakWhileWaitingClicked);
				}
				else {
					isSpeakWhileWaitingClicked = true;
					speakWhileCallWaitingImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_name_while_waiting",
									isSpeakWhileWaitingClicked);
				}
			}
		});
		
		// The key here must match the load above character for character, or the switch reopens in
		// a state other than the one saved.
		speakInSlientModeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isSpeakInSlientClicked){
					isSpeakInSlientClicked = false;
					speakInSlientModeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_namein_slient_key",
									isSpeakInSlientClicked);
				}
				else {
					isSpeakInSlientClicked = true;
					speakInSlientModeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_namein_slient_key",
									isSpeakInSlientClicked);
				}
			}
		});
	}
	
	/**
	 * Reads all four values straight from storage each time rather than from fields, so calling it
	 * after any save refreshes the screen. The delay and count are joined to a unit by string
	 * concatenation: a stored 5 shows as 5 Seconds and a stored 3 as 3 Times. The two message
	 * casts require CharSequence values.
	 */
	public void setText(){
		beforeCallerNameText.setText((CharSequence) MySharedPrefrence.getValue(getApplicationContext(),
						"before_Caller_name"));
		afterCallerNameText.setText((CharSequence) MySharedPrefrence.getValue(getApplicationContext(),
						"after_Caller_name"));
		initialDelayText.setText(MySharedPrefrence.getValue(getApplicationContext(),
						"call_initial_time_delay")
						+ " Seconds");
		repeatCallerNameTextView.setText(MySharedPrefrence.getValue(getApplicationContext(),
						"repeat_Caller_name") + " Times");
	}
	
	public void showStringPickerDialog(final boolean isAfter){
		// Fullscreen translucent theme with no title bar, so the inflated layout draws its own
		// heading and buttons.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Inflated with no parent, so the root's layout parameters are not applied until
		// setContentView places it in the dialog.
		View dialogView = LayoutInflater.from(getApplicationContext()).
						inflate(R.layout.string_picker_dialog, null);
		
		dialog.setContentView(dialogView);
		
		final EditText editText = 
						dialogView.findViewById(R.id.stringPickerEditText1);
		
		TextView cancelTextView = 
						dialogView.findViewById(R.id.stringPickerCancelTextView1);
		
		TextView okTextView = 
						dialogView.findViewById(R.id.stringPickerOkTextView1);
		
		// The box starts with the currently stored text, so pressing OK without edits writes the
		// same value again.
		if(isAfter){
			editText.setText((String) MySharedPrefrence.getValue(getApplicationContext(),
							"after_Caller_name"));
		}
		else {
			editText.setText((String) MySharedPrefrence.getValue(getApplicationContext(),
							"before_Caller_name"));
		}
		
		
		// Only the after case changes the headings; the before case keeps whatever the layout
		// defines.
		if(isAfter){
			((TextView)dialogView.findViewById(R.id.stringPickerHeadingTextView05)).setText
							("Message After Caller Name");
			((TextView)dialogView.findViewById(R.id.stringPickerSubHeadingTextView09)).setText(
							"Message to be played after caller name");
		}
		
		
		// Cancel closes without saving, and because this dialog has no dismiss listener the labels
		// are not refreshed either.
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		okTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The isAfter chosen when opening picks the key, so one dialog never writes both
				// messages. The text is saved exactly as typed, including an empty string.
				if(isAfter){
					MySharedPrefrence.setValue(getApplicationContext(),
									"after_Caller_name", editText.getText().toString());
				}
				else{
					MySharedPrefrence.setValue(getApplicationContext(),
									"before_Caller_name", editText.getText().toString());
				}
				// setText runs before dismiss so the label already shows the new text as the
				// dialog closes.
				setText();
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	public void showTimePickerDialog(){
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View dialogView = LayoutInflater.from(getApplicationContext()).
						inflate(R.layout.time_picker_dialog, null);
		
		dialog.setContentView(dialogView);



		// Six fixed choices, 1, 2, 5, 10, 20 and 30 seconds, stored as int under
		// call_initial_time_delay; this dialog offers no way to enter any other delay.
		LinearLayout oneSecondButton =
						dialogView.findViewById(R.id.oneSecondsLayout);
		LinearLayout twoSecondButton =
						dialogView.findViewById(R.id.twoSecondsLayout);
		LinearLayout fiveSecondButton =
						dialogView.findViewById(R.id.fiveSecondsLayout);
		LinearLayout tenSecondButton =
						dialogView.findViewById(R.id.tenSecondsLayout);
		LinearLayout twentySecondButton =
						dialogView.findViewById(R.id.twentySecondsLayout);
		LinearLayout thirtySecondButton =
						dialogView.findViewById(R.id.thirtySecondsLayout);

		
		oneSecondButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"call_initial_time_delay", 1);
				dialog.dismiss();
			}
		});
		
		twoSecondButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"call_initial_time_delay", 2);
				dialog.dismiss();
			}
		});
		
		fiveSecondButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"call_initial_time_delay", 5);
				dialog.dismiss();
			}
		});
		
		tenSecondButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"call_initial_time_delay", 10);
				dialog.dismiss();
			}
		});
		
		twentySecondButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"call_initial_time_delay", 20);
				dialog.dismiss();
			}
		});
		
		thirtySecondButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"call_initial_time_delay", 30);
				dialog.dismiss();
			}
		});
		
		// The refresh happens on any dismissal, whether from an option or from leaving the dialog
		// another way, so the label always matches storage; picking the ten-second row stores 10
		// and then shows 10 Seconds.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				setText();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Follows the delay picker's pattern for the repeat count, limited to 1 to 5.
	 */
	public void showRepeatCountPickerDialog(){
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View dialogView = LayoutInflater.from(getApplicationContext()).
						inflate(R.layout.repeat_count_picker_dialog, null);
		
		dialog.setContentView(dialogView);


		// Buttons map to counts 1 through 5 under repeat_Caller_name, the key setText reads for
		// the Times label; tapping the three row stores 3 and shows 3 Times after dismissal.
		LinearLayout oneTimeButton =
						dialogView.findViewById(R.id.oneTimeLayout);
		LinearLayout twoTimesButton =
						dialogView.findViewById(R.id.twoTimesLayout);
		LinearLayout threeTimesButton =
						dialogView.findViewById(R.id.threeTimesLayout);
		LinearLayout fourTimesButton =
						dialogView.findViewById(R.id.fourTimesLayout);
		LinearLayout fiveTimesButton =
						dialogView.findViewById(R.id.fiveTimesLayout);

		
		oneTimeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"repeat_Caller_name", 1);
				dialog.dismiss();
			}
		});
		
		twoTimesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"repeat_Caller_name", 2);
				dialog.dismiss();
			}
		});
		
		threeTimesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"repeat_Caller_name", 3);
				dialog.dismiss();
			}
		});
		
		fourTimesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"repeat_Caller_name", 4);
				dialog.dismiss();
			}
		});
		
		fiveTimesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(),
								"repeat_Caller_name", 5);
				dialog.dismiss();
			}
		});
		
		// As in the delay dialog, the label is refreshed here rather than in each button, so all
		// five choices share one refresh path.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				setText();
			}
		});
		
		dialog.show();
	}

}
