/*
 * Stand-in for Unity Ads' video player view, a VideoView, whose audio focus the app's helpers set
 * (VideoView.setAudioFocusRequest); no Unity ad plays here.
 */
package com.unity3d.services.ads.video;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView {
    public VideoPlayerView(Context context) {
        super(context);
    }
}
