// Stand-in for the TopOn SDK (see README): what an ad object holds now.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    /** The loaded ad, or null with none. */
    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
