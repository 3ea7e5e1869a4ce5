// Stand-in for the ironSource mediation SDK (see README): the kinds of load failure a custom network reports.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public enum AdapterErrorType {
    ADAPTER_ERROR_TYPE_NO_FILL,
    ADAPTER_ERROR_TYPE_INTERNAL
}
