// Stand-in for the Mintegral SDK (see README): the reward video view; it records the last click action it took.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

public class MBridgeVideoView extends FrameLayout {
    public final RewardContainer rewardContainer = new RewardContainer();
    public String lastClickAction;

    public MBridgeVideoView(Context context) {
        super(context);
    }

    public static void handleRewardTemplateClick(MBridgeVideoView videoView) {
        videoView.lastClickAction = "template_click";
    }

    public static void trackPlayClick(MBridgeVideoView videoView, String event) {
        videoView.lastClickAction = event;
    }
}
