// Stand-in for the Mintegral SDK (see README): sets the play-click handler on each child view of a reward video view.
package com.mbridge.msdk.video.module;

public class RewardClickHandler {
    final MBridgeVideoView videoView;

    public RewardClickHandler(MBridgeVideoView videoView) {
        this.videoView = videoView;
        PlayClickListener playClickListener = new PlayClickListener(this);
        for (int i = 0; i < videoView.getChildCount(); i++) {
            videoView.getChildAt(i).setOnClickListener(playClickListener::onClick);
        }
    }
}
