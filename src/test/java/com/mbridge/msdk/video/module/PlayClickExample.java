/*
 * For templates 902 and 904, prints the click source that the reward container records and the
 * last click action that the video view records after a click on each of two children, a TextView
 * and a plain View.
 */
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Does the Mintegral reward video view's part: run with mvn -q test -Dtest=PlayClickExample */
@RunWith(RobolectricTestRunner.class)
public class PlayClickExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        MBridgeVideoView videoView = new MBridgeVideoView(context);
        TextView textView = new TextView(context);
        View otherView = new View(context);
        videoView.addView(textView);
        videoView.addView(otherView);
        new RewardClickHandler(videoView);
        for (int templateId : new int[] {902, 904}) {
            videoView.rewardContainer.setRewardTemplateMode(new RewardTemplateMode(templateId));
            for (View child : new View[] {textView, otherView}) {
                child.performClick();
                // As PlayClickListenerTest asserts, the TextView gives source 1 and the other view
                // gives 2. Template 902 gives template_click, while 904 gives video_play_click.
                System.out.println("template " + templateId + ", " + child.getClass().getSimpleName() + " clicked: click source "
                        + videoView.rewardContainer.getTriggerClickSource() + ", view recorded " + videoView.lastClickAction);
            }
        }
    }
}
