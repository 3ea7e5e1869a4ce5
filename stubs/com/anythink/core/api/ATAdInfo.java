// Stand-in for the TopOn SDK (see README): a loaded ad.
package com.anythink.core.api;

public class ATAdInfo {
    private final Double publisherRevenue;

    public ATAdInfo(Double publisherRevenue) {
        this.publisherRevenue = publisherRevenue;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }
}
