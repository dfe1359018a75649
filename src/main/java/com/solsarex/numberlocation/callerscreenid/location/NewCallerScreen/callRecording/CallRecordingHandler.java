/*
 * startCallRecordingForCall opens the file stream and a MediaRecorder and keeps both in fields;
 * pauseRecording and resumeRecording act on that recorder, and cleanUp stops it and closes the
 * stream. recordingStatus follows whichever of these last succeeded, and each instance holds at
 * most one recorder at a time.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.callRecording;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.solsarex.numberlocation.callerscreenid.location.AppController;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records one call from the microphone into an AAC file of the app's "CallRecordings" folder,
 * named after the number and the start time. Pausing needs Android 7.
 */
public class CallRecordingHandler {

    public enum RecordingStatus {None, Pause, Recording}

    public RecordingStatus recordingStatus = RecordingStatus.None;
    private MediaRecorder recorder;
    private FileOutputStream output;

    public boolean startCallRecordingForCall(CallModel callModel) {
        Context context = AppController.getInstance();
        // Uses internal storage when getExternalFilesDir returns null, for example when external
        // storage is not available.
        File folder = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "CallRecordings");
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // Only digits and '+' stay in the number, so "+1 (555) 010-99" gives "+155501099_"
        // followed by the yyyyMMdd_HHmmss start time and ".m4a".
        File file = new File(folder, callModel.getPhnNumber().replaceAll("[^0-9+]", "") + "_" + time + ".m4a");
        try {
            folder.mkdirs();
            output = new FileOutputStream(file);
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The recorder writes through the stream's descriptor, so output must stay open until
            // cleanUp has stopped the recorder.
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
            recordingStatus = RecordingStatus.Recording;
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e("CallRecordingHandler", "cannot record the call", e);
            cleanUp();
            file.delete();
            return false;
        }
    }

    public boolean pauseRecording() {
        // MediaRecorder.pause and resume exist only from API 24, so below that, or with no
        // recorder, the call returns false and recordingStatus is left as it was.
        if (recorder == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        recorder.pause();
        recordingStatus = RecordingStatus.Pause;
        return true;
    }

    public boolean resumeRecording() {
        if (recorder == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        recorder.resume();
        recordingStatus = RecordingStatus.Recording;
        return true;
    }

    /**
     * Ends the recording, which completes its file.
     */
    public void cleanUp() {
        // The recorder is stopped and released before the stream is closed, so the file is
        // complete before its descriptor goes away.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet; the recorder is released anyway.
            }
            recorder.release();
            recorder = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            output = null;
        }
        recordingStatus = RecordingStatus.None;
    }
}
