// Stand-in for the ironSource mediation SDK (see README): receives every impression the host reports.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
