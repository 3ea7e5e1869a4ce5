// Stand-in for the ironSource mediation SDK (see README): a network's or instance's settings, as the host hands them on.
package com.ironsource.mediationsdk.adunit.adapter.utility;

import java.util.Map;

public class AdData {
    private final Map<String, String> configuration;

    public AdData(Map<String, String> configuration) {
        this.configuration = configuration;
    }

    public String getString(String key) {
        return configuration.get(key);
    }
}
