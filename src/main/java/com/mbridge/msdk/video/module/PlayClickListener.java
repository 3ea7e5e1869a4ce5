/*
 * Handles clicks on a reward video's play control by recording on the reward container whether a
 * text view or another view was clicked, then running either the template click handler or a
 * "video_play_click" tracking call.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.ViewClickListener;

final class PlayClickListener extends ViewClickListener {
    final RewardClickHandler parent;

    PlayClickListener(RewardClickHandler handler) {
        super();
        this.parent = handler;
    }

    @Override
    protected final void onClick(View v) {
        // 1 = click on the text view, 2 = click on any other view
        if (v instanceof TextView) {
            parent.videoView.rewardContainer.setTriggerClickSource(1);
        } else {
            parent.videoView.rewardContainer.setTriggerClickSource(2);
        }
        // A null template mode goes to the tracking branch, so only template id 902 reaches the
        // template handler.
        if (parent.videoView.rewardContainer.getRewardTemplateMode() != null && parent.videoView.rewardContainer.getRewardTemplateMode().getTemplateId() == 902) {
            MBridgeVideoView.handleRewardTemplateClick(parent.videoView);
        } else {
            MBridgeVideoView.trackPlayClick(parent.videoView, "video_play_click");
        }
    }
}
