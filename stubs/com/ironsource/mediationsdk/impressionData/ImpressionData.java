// Stand-in for the ironSource mediation SDK (see README): one impression that the host reports.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String auctionId;
    private final String instanceName;
    private final Double revenue;

    public ImpressionData(String auctionId, String instanceName, Double revenue) {
        this.auctionId = auctionId;
        this.instanceName = instanceName;
        this.revenue = revenue;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public Double getRevenue() {
        return revenue;
    }
}
