/*
 * Extends JzvdStd and re-applies the volume after each step that can change the playback state or
 * the screen mode: playback start, entering full screen and leaving it. applyVolume sets full
 * volume only when screen is SCREEN_FULLSCREEN and mutes the player otherwise.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Video player of the game detail header: it plays muted and has sound only in full screen.
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        applyVolume();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        applyVolume();
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        applyVolume();
    }

    /**
     * Skipped while mediaInterface is null. A mode change made before playback therefore leaves
     * the volume to onStatePlaying, which calls this method again.
     */
    private void applyVolume() {
        if (mediaInterface != null) {
            float volume = screen == SCREEN_FULLSCREEN ? 1f : 0f;
            mediaInterface.setVolume(volume, volume);
        }
    }
}
