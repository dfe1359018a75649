/*
 * Screen for choosing the speech rate and pitch. Each is one of five fixed levels, 0.5, 0.7, 1.0,
 * 1.5 or 2.0, stored as a Float under the audio_speed and audio_pitch keys of MySharedPrefrence.
 * Tapping the speed or pitch row opens a dialog that highlights the stored level and saves the
 * chosen one; closing it makes setText refresh both labels and reapply both values to the
 * TextToSpeech engine. A test button speaks the typed text with those settings. The activity also
 * hosts a navigation drawer and ads, and shuts the engine down when destroyed.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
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
import android.widget.Toast;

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

import java.util.Locale;

public class AudioSettingActivity extends AppCompatActivity {

	/**
	 * Labels naming the stored pitch and speed levels; they are bound in
	 * initilizeXmlViewAndSetListner, and setText writes them, so it must not run before that
	 * binding.
	 */
	private TextView audioPitchText;
	private TextView audioSpeedText;
	/**
	 * Created in initilizeXmlViewAndSetListner, then used by audioSettings, the test button and
	 * onDestroy.
	 */
	public TextToSpeech speech;

	Toolbar toolbar;
	/**
	 * Drawer toggle button; onCreate must find it before setDrawer attaches its listener.
	 */
	ImageView imgDrawer;
	ActionBarDrawerToggle mDrawerToggle;


	/**
	 * isBack is a static flag shared with other screens. A back press sets it, and the screen
	 * resumed next clears it before requesting the back interstitial, so one back press triggers
	 * at most one request from here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (IntertitialAdsEvent.isBack) {
			IntertitialAdsEvent.isBack = false;
			IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
		}
	}

	@Override
	public void onBackPressed() {
		// An open drawer absorbs the back press; only otherwise is the flag set and the default
		// back handling run.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawers();
		} else {
			IntertitialAdsEvent.isBack = true;
			super.onBackPressed();

		}
	}

	@Override
	protected void onDestroy() {
		// Shutting the engine down ends its binding to the speech service.
		speech.shutdown();
		super.onDestroy();
	}

	/**
	 * Fills the drawer list from a fixed seven-entry array whose indexes are the positions
	 * selectItem switches on, so adding, removing or reordering entries means changing the cases
	 * there to match. It reads imgDrawer, which onCreate assigns first.
	 */
	private void setDrawer() {
		// Title of the activity
		mTitle = mDrawerTitle = getTitle();
		// Getting an array of drawer options
		mNavigationDrawerItemTitles = getResources().getStringArray(
				R.array.navigation_drawer_items_array);
		// Getting reference to DrawerLayout
		mDrawerLayout = findViewById(R.id.drawer_layout);
		// Getting reference to ListView
		mDrawerList = findViewById(R.id.left_drawer);
		// Construct the data source
		DataModel[] drawerItem = new DataModel[7];

		// Entry 0's position maps to an empty case in selectItem, so tapping it does nothing.
		drawerItem[0] = new DataModel(0, "Caller Info");
		drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
		drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
		drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
		drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
		drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
		drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");
		DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,
				R.layout.list_view_item_row, drawerItem);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		imgDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDrawerLayout.isDrawerOpen(Gravity.START) == true) {
					mDrawerLayout.closeDrawer(Gravity.START);
				} else {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			}
		});

	}

	/* The click listner for ListView in the navigation drawer */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		/**
		 * Passes the raw list position on unchanged, with no offset, so positions match the array
		 * indexes in setDrawer.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			selectItem(position);
		}
	}

	/**
	 * Maps drawer positions 0 to 6 to actions. Position 0 does nothing and leaves the drawer open,
	 * 1 to 3 open other screens, and 4 to 6 call Common.shareApp, rateApp and showPrivacy. Any
	 * other position matches no case and is ignored.
	 */
	private void selectItem(int position) {
		switch (position) {
			case 0:

				break;
			case 1:
				mDrawerLayout.closeDrawer(Gravity.START, true);

				startActivity(new Intent(this, HomeBannerActivity.class));
				break;
			case 2:
				mDrawerLayout.closeDrawer(Gravity.START, true);
				startActivity(new Intent(this, DashboardActivity.class));
				break;
			// Here the screen is started before the drawer closes; the other cases close it first.
			case 3:
				startActivity(new Intent(AudioSettingActivity.this, NewNumLocatorActivity.class));
				mDrawerLayout.closeDrawer(Gravity.START, true);
				break;
			case 4:
				Common.shareApp(AudioSettingActivity.this);
				mDrawerLayout.closeDrawer(Gravity.START, true);
				break;
			case 5:
				Common.rateApp(AudioSettingActivity.this);
				mDrawerLayout.closeDrawer(Gravity.START, true);
				break;
			case 6:
				Common.showPrivacy(AudioSettingActivity.this);
				mDrawerLayout.closeDrawer(Gravity.START, true);
				break;


		}
	}

    /**
     * Drawer state assigned in setDrawer; onBackPressed reads mDrawerLayout, so it relies on
     * setDrawer having run in onCreate.
     */
    private String[] mNavigationDrawerItemTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;

	/**
	 * setContentView must come before every findViewById here, including those inside
	 * initilizeXmlViewAndSetListner and setDrawer.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_setting);
		// CallInterstitial runs before ShowInterstitialAdsOnCreate, and the native banner is
		// placed into the adsContainer view.
		IntertitialAdsEvent.CallInterstitial(this);
		IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
		AllNativeAds.NativeBanner(this, (ViewGroup) findViewById(R.id.adsContainer));
		initilizeXmlViewAndSetListner();

		imgDrawer = findViewById(R.id.imgDrawer);
		setDrawer();
	}

	/**
	 * Binds the views, creates the speech engine and wires the three click listeners. It then
	 * calls setText and audioSettings at once, before onInit has run, so the stored values are
	 * applied both at construction and inside onInit.
	 */
	private void initilizeXmlViewAndSetListner() {
		// final so the test-button listener reads the field's current text at click time.
		final EditText audioText= findViewById(R.id.audioSettingEditText1);
		LinearLayout audioSpeedLayout = findViewById(R.id.voiceSpeedLayout01);
		LinearLayout audioPitchLayout = findViewById(R.id.voicePitchLayout);
		TextView audioTestButtonText = findViewById(R.id.audioSettingVoiceTestButtonTextView1);
		audioPitchText = findViewById(R.id.voicePitchText);
		audioSpeedText = findViewById(R.id.voiceSpeedTextView03);

		// The listener runs later, after init; the greeting is spoken at pitch and rate 1.0 with
		// QUEUE_FLUSH, which drops anything queued, and the stored pitch and speed apply again.
		speech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {

				if(speech != null){
					speech.setPitch(1.0F);
					speech.setSpeechRate(1.0F);
					speech.speak("welcome to the audio settings", TextToSpeech.QUEUE_FLUSH, null);
					audioSettings();
				}else{
					Toast.makeText(AudioSettingActivity.this, "Sorry,Audio is not recognized!!", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Both rows share one dialog method; true selects the audio_speed key and false the
		// audio_pitch key for both reading and writing.
		audioSpeedLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectingAndSettingFrequency(true);
			}
		});

		audioPitchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectingAndSettingFrequency(false);
			}
		});
		audioTestButtonText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// QUEUE_FLUSH cuts off the greeting or an earlier test, so only the latest text
				// plays.
				speech.speak(audioText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
		setText();
		audioSettings();

	}

	/**
	 * Pushes language, pitch and rate to the engine from the stored values. The cast and unboxing
	 * need a Float under each key, and a null would throw. Example: audio_speed 1.5 makes the
	 * engine speak at 1.5 times the normal rate.
	 */
	@SuppressWarnings("deprecation")
	private void audioSettings(){

		speech.setLanguage(Locale.ENGLISH);
		speech.setPitch(((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_pitch")));

		speech.setSpeechRate(((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_speed")));
	}

	/**
	 * Maps each stored Float to a label by exact equality, which matches because this activity
	 * only ever writes the literals 0.5F, 0.7F, 1.0F, 1.5F and 2.0F. Any other value leaves that
	 * label unchanged. Example: audio_speed 0.7 gives Slow and audio_pitch 2.0 gives Very Fast;
	 * pitch reuses the speed words. It ends by calling audioSettings so the engine matches the
	 * labels.
	 */
	public void setText(){

		if(((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_speed"))==0.5F){
			audioSpeedText.setText("Very Slow");
		}else if (((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_speed"))==0.7F) {
			audioSpeedText.setText("Slow");
		}else if (((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_speed"))==1.0F) {
			audioSpeedText.setText("Normal");
		}else if (((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_speed"))==1.5F) {
			audioSpeedText.setText("Fast");
		}else if (((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_speed"))==2.0F) {
			audioSpeedText.setText("Very Fast");
		}
		if(((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_pitch"))==0.5F){
			audioPitchText.setText("Very Slow");
		}else if (((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_pitch"))==0.7F) {
			audioPitchText.setText("Slow");
		}else if (((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_pitch"))==1.0F) {
			audioPitchText.setText("Normal");
		}else if (((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_pitch"))==1.5F) {
			audioPitchText.setText("Fast");
		}else if (((Float)MySharedPrefrence.getValue(getApplicationContext(),"audio_pitch"))==2.0F) {
			audioPitchText.setText("Very Fast");
		}
		audioSettings();

	}

	/**
	 * Builds a new translucent full-screen dialog on each call, so no highlight carries over
	 * between openings. It marks the row matching the stored level with black text and the
	 * selected image, and a value outside the five levels marks no row. Example: isSpeed true with
	 * audio_speed 1.5 marks the Fast row.
	 */
	@SuppressWarnings("deprecation")
	public void selectingAndSettingFrequency(final boolean isSpeed){
		// The 0 is a placeholder; both branches below replace it.
		float storedValue=0;
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View frequencyDialodView = layoutInflater.inflate(R.layout.volume_speed_dialod, null);
		dialog.setContentView(frequencyDialodView);
		
		final LinearLayout verySlowLayout = frequencyDialodView.findViewById(R.id.verySlowLayout);
		final LinearLayout slowLayout = frequencyDialodView.findViewById(R.id.slowLayout);
		final LinearLayout normalLayout = frequencyDialodView.findViewById(R.id.normalLayout);
		final LinearLayout fastLayout = frequencyDialodView.findViewById(R.id.fastLayout);
		
		final ImageView verySlowImage = frequencyDialodView.findViewById(R.id.verySlowImageView04);
		final ImageView slowImage = frequencyDialodView.findViewById(R.id.slowImageView03);
		final ImageView normalImage = frequencyDialodView.findViewById(R.id.normalImageView02);
		final ImageView fastImage = frequencyDialodView.findViewById(R.id.fastImageView01);
		final ImageView veryFastImage = frequencyDialodView.findViewById(R.id.veryFastImageView1);
		
		final TextView verySlowText  = frequencyDialodView.findViewById(R.id.verySlowTextView04);
		final TextView slowText  = frequencyDialodView.findViewById(R.id.slowTextView03);
		final TextView normalText  = frequencyDialodView.findViewById(R.id.normalTextView02);
		final TextView fastText  = frequencyDialodView.findViewById(R.id.fastTextView01);
		LinearLayout veryFastLayout = frequencyDialodView.findViewById(R.id.veryFastLayout);
		final TextView veryFastText  = frequencyDialodView.findViewById(R.id.veryFastTextView1);
		
		if (isSpeed) {
			storedValue = (Float)(MySharedPrefrence.getValue(getApplicationContext(), "audio_speed"));
		}else {
			storedValue = (Float)(MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch"));
		}
		Log.e("value",""+storedValue);
		
		if(storedValue == 0.5F){
			verySlowText.setTextColor(Color.BLACK);
			verySlowImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
		 }else if(storedValue == 0.7F){
			 slowText.setTextColor(Color.BLACK);
			 slowImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
		 }else if (storedValue == 1.0F) {
			 normalText.setTextColor(Color.BLACK);
			 normalImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
		 }else if (storedValue == 1.5F) {
			 fastText.setTextColor(Color.BLACK);
			 fastImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
		 }else if (storedValue == 2.0F) {
			 veryFastText.setTextColor(Color.BLACK);
			 veryFastImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
		 }
		
		// Every row handler follows the same steps: dismiss, mark the row, then store its level
		// under the key chosen by isSpeed.
		verySlowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dismiss listener is delivered through a posted message, so setText runs
				// after this handler has stored the new value.
				dialog.dismiss();
				verySlowText.setTextColor(Color.BLACK);
				verySlowImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
				if (isSpeed) {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_speed", 0.5F);
				}else {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_pitch", 0.5F);
				}
			}
		});
		
		slowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				slowText.setTextColor(Color.BLACK);
				slowImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
				if (isSpeed) {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_speed", 0.7F);
				}else {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_pitch", 0.7F);
				}
			}
		});
		
		normalLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				normalText.setTextColor(Color.BLACK);
				normalImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
				if (isSpeed) {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_speed", 1.0F);
				}else {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_pitch", 1.0F);
				}
			}
		});
		
		fastLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				fastText.setTextColor(Color.BLACK);
				fastImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
				if (isSpeed) {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_speed", 1.5F);
				}else {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_pitch", 1.5F);
				}
			}
		});
		
		veryFastLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				veryFastText.setTextColor(Color.BLACK);
				veryFastImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(),R.drawable.speed_selected_button));
				if (isSpeed) {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_speed", 2.0F);
				}else {
					MySharedPrefrence.setValue(getApplicationContext(),"audio_pitch", 2.0F);
				}
			}
		});

	
		// Runs for a row tap and for any other dismissal, so labels and engine are refreshed even
		// when no level was chosen.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				setText();
			}
		});
		
		dialog.show();
	}
}
