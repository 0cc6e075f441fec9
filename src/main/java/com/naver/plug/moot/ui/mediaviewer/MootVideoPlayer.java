package com.naver.plug.moot.ui.mediaviewer;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.util.image.ImageLoader;

/**
 * Plays a moot video in the viewer's video view, over the media's image.
 */
public class MootVideoPlayer {

    static final String VIDEO_URL = "https://moot.naver.com/video/%s.mp4";

    final MootVideoView videoView;

    private final View rootView;
    // Whether the user gets a media controller to play and seek
    private final boolean withController;
    // Plays the next loaded video once, then clears
    private boolean autoPlay;
    private OnCloseListener closeListener = completion -> hide();

    public MootVideoPlayer(View rootView, boolean withController) {
        this.rootView = rootView;
        this.withController = withController;
        videoView = rootView.findViewById(R.id.video_view);
    }

    public void load(Context context, String videoId, String imageUrl) {
        videoView.setVisibility(View.VISIBLE);
        ImageLoader.load(rootView.findViewById(R.id.iv_media_image), imageUrl);
        if (withController) {
            videoView.video.setMediaController(new MediaController(context));
        }
        videoView.video.setVideoURI(Uri.parse(String.format(VIDEO_URL, videoId)));
        if (autoPlay) {
            play();
        }
    }

    /**
     * Turned on while a video is shown, it plays that video at once.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay && videoView.getVisibility() == View.VISIBLE) {
            play();
        }
    }

    private void play() {
        autoPlay = false;
        videoView.video.start();
    }

    public void stop() {
        videoView.stop();
        closeListener.onClose(false);
    }

    public void hide() {
        videoView.setVisibility(View.GONE);
    }

    public OnCloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnCloseListener {

        void onClose(boolean completion);
    }
}
