// Stand-in for the ironSource mediation SDK (see README): the activity the host has in front.
package com.ironsource.environment;

import android.app.Activity;

public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();

    private Activity currentActiveActivity;

    public static ContextProvider getInstance() {
        return instance;
    }

    public Activity getCurrentActiveActivity() {
        return currentActiveActivity;
    }

    /** The host's side: called as an activity comes to the front. */
    public void updateActiveActivity(Activity activity) {
        currentActiveActivity = activity;
    }
}
