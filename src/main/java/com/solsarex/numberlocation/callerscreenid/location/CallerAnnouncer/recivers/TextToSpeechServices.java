/*
 * Announces an incoming call or message aloud with the platform text-to-speech engine.
 * onStartCommand reads the caller name and type from the intent, saves the ring and music volumes
 * on the first start, raises music volume to maximum and creates the engine. onInit then speaks a
 * message once, or starts the call loop in which speak posts a delayed utterance and the
 * completion listener repeats it until repeatCounter runs out. When the service stops, onDestroy
 * shuts the engine down, restores both volumes, drops any pending utterance and removes the
 * notification.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.BlankActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpeechServices extends Service implements TextToSpeech.OnInitListener{

    /**
     * Created anew on each start that carries a caller name; speaking begins only in onInit once
     * the engine is ready.
     */
    public TextToSpeech textToSpeech;

    public AudioManager audioManager;
    /**
     * Ring volume captured on the first start; restored after every utterance and in onDestroy,
     * while speak may lower the ring to 2 before each call announcement.
     */
    public int ringVolume;
    int currentMusicVolume;

    /**
     * Announcements still allowed for a call; onInit and onDone decrement it before speaking.
     */
    public int repeatCounter;

    /**
     * Set by the first successful onInit so that later inits in this service instance speak
     * nothing.
     */
    private boolean isSpeak;

    /**
     * The same id is passed with every utterance; the listeners do not check it.
     */
    public String utteranceId="my utterance id";

    public String callerName;

    /**
     * Either "call" or "message"; it selects the speech text, the repeat loop and when the service
     * stops.
     */
    public String isMessageOrCall;

    private String messageBody;

    private Handler handler=new Handler();

    private NotificationManager notificationManager;

    /**
     * The last announcement posted by speak, kept so onDestroy can remove it if it has not run
     * yet.
     */
    private Runnable runnable;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Re-read on every start, so a second start resets the count for the new announcement.
        repeatCounter=((Integer)MySharedPrefrence.getValue(getApplicationContext(),"repeat_Caller_name"));

        // A start while the service runs keeps the volumes saved by the first one.
        boolean running=audioManager!=null;
        // The running check is done before this assignment, because audioManager is null only
        // until the first start of this instance.
        audioManager=(AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);

        if(!running)ringVolume=audioManager.getStreamVolume(AudioManager.STREAM_RING);

        callerName=intent.getStringExtra("callerName");

        isMessageOrCall=intent.getStringExtra("isMessageOrCall");

        if(isMessageOrCall!=null&&isMessageOrCall.equalsIgnoreCase("message")){
            messageBody=intent.getStringExtra("messageBody");
           }

        Log.d("","num "+callerName);
        
        if(!running)currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          
        // Music is set to maximum on every start; the volume from before the first start was saved
        // just above and comes back in onDestroy.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        // Without a caller name no engine is created and nothing is spoken.
        if(callerName!=null) {

            textToSpeech=new TextToSpeech(getApplicationContext(),this);

            textToSpeech.setSpeechRate(((Float)MySharedPrefrence.getValue(getApplicationContext(), "audio_speed")));

            textToSpeech.setPitch(((Float)MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch")));
            
            // Below Android 4.0.3 the older completion callback is used; both branches follow the
            // same repeat rules.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                textToSpeech.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                    @Override
                    public void onUtteranceCompleted(String utteranceId) {

                        if (isMessageOrCall.equals("call") && repeatCounter > 0) {
                            repeatCounter--;
                            speak(3);
                        } else if (isMessageOrCall.equals("message") || repeatCounter == 0) {
                            stopService(new Intent(getApplicationContext(), TextToSpeechServices.class));
                        }
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    }
                });
            }else{

                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {

                    }

                    @Override
                    public void onDone(String utteranceId) {

                        // With repeat_Caller_name 3: onInit drops it to 2 and speaks, then onDone
                        // goes 2 to 1 and 1 to 0, speaking each time, and the fourth onDone stops
                        // the service, giving three announcements.
                        if (isMessageOrCall!=null&& isMessageOrCall.equals("call") && repeatCounter > 0) {
                            repeatCounter--;
                            speak(3);
                        } else if ((isMessageOrCall!=null&&isMessageOrCall.equals("message")) || repeatCounter == 0) {
                            stopService(new Intent(getApplicationContext(), TextToSpeechServices.class));
                        }
                        // The ring goes back to its saved level after each utterance; the next
                        // speak run lowers it again if that setting is on.
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    }

                    @Override
                    public void onError(String utteranceId) {

                    }
                });
            }
        }


        // An announcement is not restarted after the system stops the service: that restart would
        // bring no intent.
        return START_NOT_STICKY;
    }

    /**
     * delay is in seconds: 3 posts the announcement 3000 ms later on the main thread, and
     * onDestroy drops it while it is pending. When lower_ringtone_volume is on and the saved ring
     * volume is above 2, the ring is set to 2 just before speaking.
     */
    public void speak(int delay){
        // The runnable is stored before posting so removeCallbacks in onDestroy can find it.
        handler.postDelayed(runnable=new Runnable() {
            @Override
            public void run() {
                if (((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "lower_ringtone_volume")) && ringVolume > 2)
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, 2, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                HashMap<String, String> speechParams = new HashMap<>();
                speechParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                // With before "Call from", name "Mom" and after "calling", the words are "Call
                // from Mom calling".
                String words=(String)MySharedPrefrence.getValue(getApplicationContext(),"before_Caller_name")
                        +" "+callerName+" "+(String)MySharedPrefrence.getValue(getApplicationContext(),"after_Caller_name");
                // QUEUE_FLUSH drops anything still queued on the engine before this utterance.
                textToSpeech.speak(words, TextToSpeech.QUEUE_FLUSH, speechParams);
            }
        }, delay*1000);
    }

    @Override
    public void onInit(int status) {

        // Nothing is spoken if the engine fails to start; US English is used only when the engine
        // reports it available, else the engine's current language stays.
        if (status == TextToSpeech.SUCCESS) {
            if (textToSpeech.isLanguageAvailable(Locale.US) >= 0) {
                textToSpeech.setLanguage(Locale.US);
            }

            if (!isSpeak) {

                isSpeak=true;
                HashMap<String, String> speechParams = new HashMap<>();
                speechParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);

                // For messages with stop_speaking_on_Key_press on, the tap-to-stop notification is
                // posted before speaking.
                if((isMessageOrCall!=null&&isMessageOrCall.equals("message"))&&(Boolean) MySharedPrefrence
                        .getValue(getApplicationContext(),"stop_speaking_on_Key_press")){
                    //show notification
                    showNotification();
                }

                if (isMessageOrCall!=null&&isMessageOrCall.equals("message")) {

                    // read_sms_content decides whether the message body follows the sender name.
                    if((Boolean)MySharedPrefrence.getValue(getApplicationContext(),"read_sms_content")){
                        textToSpeech.speak((String)MySharedPrefrence.getValue(getApplicationContext(),"before_sender_name")
                                +" "+callerName+" "+(String)MySharedPrefrence.getValue(getApplicationContext(),"after_sender_name")+". "+messageBody, TextToSpeech.QUEUE_FLUSH, speechParams);
                    }else{
                        textToSpeech.speak((String)MySharedPrefrence.getValue(getApplicationContext(),"before_sender_name")
                                +" "+callerName+" "+(String)MySharedPrefrence.getValue(getApplicationContext(),"after_sender_name")+". ", TextToSpeech.QUEUE_FLUSH, speechParams);
                    }

                } else if (isMessageOrCall!=null&&isMessageOrCall.equals("call")) {

                    // This decrement counts the first call announcement, which speak posts after
                    // the initial delay.
                    repeatCounter--;
                    // Inside this branch the type is "call", so the delay comes from
                    // call_initial_time_delay.
                    speak((isMessageOrCall!=null && isMessageOrCall.equalsIgnoreCase("message")) ? ((Integer)MySharedPrefrence.getValue(getApplicationContext(),"sms_initial_time_delay")).intValue() : ((Integer)MySharedPrefrence.getValue(getApplicationContext(),"call_initial_time_delay")).intValue());
                }
            }
        }
    }

    private void showNotification(){

        // Uses notification id 0, which onDestroy cancels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentTitle("Caller Name Speaker");
        builder.setContentText("Tap To Stop Speeking");
        builder.setAutoCancel(true);
        // Ongoing, so the user cannot swipe it away; tapping it opens BlankActivity through the
        // pending intent below.
        builder.setOngoing(true);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0; from Android 12
        // a pending intent must say whether it is mutable.
        PendingIntent notifyPendingIntent= PendingIntent.getActivity(getApplicationContext(),0,new Intent(getApplicationContext(),BlankActivity.class),PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(notifyPendingIntent);

        // Kept in a field so onDestroy can cancel the notification; it stays null when none was
        // shown.
        notificationManager=(NotificationManager)getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0,builder.build());

    }

    @Override
    public void onDestroy() {

        // The engine is null when no start carried a caller name.
        if(textToSpeech!=null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // Both streams go back to the levels saved on the first start.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        // Drops an announcement still waiting in its delay so it cannot run after the engine is
        // shut down.
        if(handler!=null)handler.removeCallbacks(runnable);
        if(notificationManager!=null)notificationManager.cancel(0);
        super.onDestroy();
    }
}
