/*
 * Video player widget whose extra setUp variant takes a flag for showing the full-screen button.
 */
package com.app.permisodeconducir.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Custom VideoPlayer that has a option to show/hide full screen button.
 */
public class VideoPlayer extends JCVideoPlayerStandard {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Delegates to the library's setUp first, then hides the full-screen button when the flag is
     * false; with true, the button stays as the library left it.
     */
    public void setUp(String url, boolean isEnabledFullScreen, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if(!isEnabledFullScreen) {
            fullscreenButton.setVisibility(View.GONE);
        }
    }
}
