package com.dradefen.mature.cougar.dialog.voice;

import android.media.MediaPlayer;

/**
 * One shared MediaPlayer for voice messages. pause and release do nothing when nothing was
 * played yet.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * Plays a local file or a URL, stopping whatever was playing before.
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    return true;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.setDataSource(filePath);
            // Remote files are prepared off the UI thread.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            mMediaPlayer.reset();
        }
    }

    public static void pause() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
