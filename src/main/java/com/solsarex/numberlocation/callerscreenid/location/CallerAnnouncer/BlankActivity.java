/*
 * Activity with no layout: creating it stops TextToSpeechServices and finishes at once, so
 * starting it is a way to stop that service.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers.TextToSpeechServices;

public class BlankActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stopService(new Intent(getApplicationContext(), TextToSpeechServices.class));
		finish();
	}
}
