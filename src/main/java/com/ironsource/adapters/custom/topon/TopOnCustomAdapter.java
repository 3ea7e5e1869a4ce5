package com.ironsource.adapters.custom.topon;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

public class TopOnCustomAdapter extends BaseAdapter {

    public static String simpleName = TopOnCustomAdapter.class.getSimpleName();

    // Starts TopOn and caches every impression that ironSource reports, so that the banner and
    // interstitial loads can take their eCPM floor from it.
    @Override
    public void init(AdData adData, Context context, NetworkInitializationListener networkInitializationListener) {
        LogUtil.logError(simpleName + " init -- " + LogUtil.describe(adData));
        ATSDK.init(context, adData.getString("app_id"), adData.getString("app_key"));
        IronSource.addImpressionDataListener(TopOnUtil::cacheImpressionData);
        if (networkInitializationListener != null) {
            networkInitializationListener.onInitSuccess();
        }
    }
}
