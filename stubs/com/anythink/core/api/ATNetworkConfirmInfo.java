// Stand-in for the TopOn SDK (see README): a download confirmation, which this stand-in never asks for.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
