// Stand-in for the Mintegral SDK (see README): the template a reward video is shown in.
package com.mbridge.msdk.video.module;

public class RewardTemplateMode {
    private final int templateId;

    public RewardTemplateMode(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateId() {
        return templateId;
    }
}
