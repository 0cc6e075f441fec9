/*
 * Builds, in code, a VideoView that fills the frame and a close button in the top-right corner,
 * and passes stop, close clicks and completion on to them.
 */
package com.naver.plug.moot.ui.mediaviewer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * The viewer's video: a VideoView with a close button in its corner.
 */
public class MootVideoView extends FrameLayout {

    final VideoView video;
    final ImageView closeButton;

    public MootVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        // Added first, so the close button added after it draws on top of the video.
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setContentDescription("Close");
        // RIGHT is an absolute side, so the button stays on the right whatever the layout
        // direction.
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void stop() {
        // stopPlayback releases the media player and resets the video's state.
        video.stopPlayback();
    }

    public void setOnVideoCloseClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        video.setOnCompletionListener(listener);
    }
}
