/*
 * Push-to-talk voice recorder. A finger down starts an AAC recording in a timestamped .m4a file,
 * and lifting the finger stops it and hands the length and path to the listener. A cancelled
 * gesture, a stop that fails, or a hold shorter than MIN_TIME deletes the file and reports
 * nothing. The button label changes to show whether recording is in progress.
 */
package com.dradefen.mature.cougar.dialog.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.dradefen.mature.cougar.data.AppConfig;

import java.io.File;

/**
 * Press-and-hold voice recorder. Holding the button records into AppConfig.NSA_PATH_VOICE on
 * external storage; releasing it reports the length in seconds and the file path. Recordings
 * shorter than one second are dropped.
 */
public class AudioRecordButton extends Button {

    private static final String TXT_NORMAL = "Hold to talk";
    private static final String TXT_RECORDING = "Release to send";
    /**
     * In milliseconds, compared with the elapsed-realtime difference measured in finishRecord.
     */
    private static final long MIN_TIME = 1000;

    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private AudioFinishRecorderListener mListener;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TXT_NORMAL);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down event is what makes the view receive the matching up
                // or cancel event.
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
                finishRecord(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishRecord(false);
                return true;
        }
        // Move and other events fall through to the normal button handling.
        return super.onTouchEvent(event);
    }

    private void startRecord() {
        File dir = new File(Environment.getExternalStorageDirectory() + AppConfig.NSA_PATH_VOICE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from wall-clock milliseconds, and the extension matches the MPEG-4/AAC
        // settings below.
        mFilePath = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
            // Uses a monotonic clock, so changing the system time during a hold does not distort
            // the measured length.
            mStartTime = SystemClock.elapsedRealtime();
            setText(TXT_RECORDING);
        } catch (Exception e) {
            // After a failure mRecorder is null, so the later finishRecord returns early and no
            // callback fires.
            releaseRecorder();
        }
    }

    private void finishRecord(boolean send) {
        // Nothing to stop if recording never started or if this gesture has already been finished.
        if (mRecorder == null) {
            return;
        }
        // Measured before stop() runs, so the time stop takes is not counted.
        long time = SystemClock.elapsedRealtime() - mStartTime;
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded.
            ok = false;
        }
        releaseRecorder();
        setText(TXT_NORMAL);
        if (send && ok && time >= MIN_TIME) {
            if (mListener != null) {
                // For example, a 2500 ms hold reports 2.5f seconds, while a 900 ms hold goes to
                // the delete branch instead.
                mListener.onFinished(time / 1000f, mFilePath);
            }
        } else {
            // Runs on cancel, on a failed stop, or on a hold that was too short.
            new File(mFilePath).delete();
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }
}
