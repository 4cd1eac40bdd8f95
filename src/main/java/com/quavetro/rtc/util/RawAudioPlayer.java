package com.quavetro.rtc.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one of the short prompt sounds of res/raw.
 */
public class RawAudioPlayer {

    private final Context mContext;

    public RawAudioPlayer(Context context) {
        mContext = context;
    }

    /**
     * Each call plays on its own player, which is released once the sound has finished.
     */
    public void play(int resId) {
        // create returns null when the resource cannot be opened; then nothing is played.
        MediaPlayer mediaPlayer = MediaPlayer.create(mContext, resId);
        if (mediaPlayer == null) return;
        // An error also ends in onCompletion, so the player is released either way.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
}
