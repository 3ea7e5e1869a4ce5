/*
 * Checks what one click on a child of MBridgeVideoView records, given the template mode set on its
 * reward container just before the click: the container's trigger click source and the view's
 * lastClickAction.
 */
package com.mbridge.msdk.video.module;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayClickListenerTest {
    private final MBridgeVideoView videoView = new MBridgeVideoView(RuntimeEnvironment.getApplication());
    private final TextView textView = new TextView(RuntimeEnvironment.getApplication());
    private final View otherView = new View(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        videoView.addView(textView);
        videoView.addView(otherView);
        new RewardClickHandler(videoView);
    }

    private String click(View view, RewardTemplateMode templateMode) {
        videoView.rewardContainer.setRewardTemplateMode(templateMode);
        view.performClick();
        // Joins the two values, for example "1 template_click" for the TextView under template
        // 902.
        return videoView.rewardContainer.getTriggerClickSource() + " " + videoView.lastClickAction;
    }

    @Test
    public void textClickInTemplate902TakesTheTemplateClick() {
        assertEquals("1 template_click", click(textView, new RewardTemplateMode(902)));
    }

    @Test
    public void otherViewsAndOtherTemplatesTrackThePlayClick() {
        // Under 902 the other view also records template_click, with source 2. video_play_click
        // comes only with 904 or with no template mode.
        assertEquals("2 template_click", click(otherView, new RewardTemplateMode(902)));
        assertEquals("1 video_play_click", click(textView, new RewardTemplateMode(904)));
        assertEquals("2 video_play_click", click(otherView, null));
    }
}
