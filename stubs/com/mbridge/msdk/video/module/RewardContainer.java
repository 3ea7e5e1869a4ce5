// Stand-in for the Mintegral SDK (see README): the reward video view's container, holding its template and click source.
package com.mbridge.msdk.video.module;

public class RewardContainer {
    private RewardTemplateMode rewardTemplateMode;
    private int triggerClickSource;

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public void setRewardTemplateMode(RewardTemplateMode rewardTemplateMode) {
        this.rewardTemplateMode = rewardTemplateMode;
    }

    public int getTriggerClickSource() {
        return triggerClickSource;
    }

    public void setTriggerClickSource(int triggerClickSource) {
        this.triggerClickSource = triggerClickSource;
    }
}
