// Stand-in for the Mintegral SDK (see README): the base of its views' click handlers.
package com.mbridge.msdk.widget;

import android.view.View;

public abstract class ViewClickListener {
    protected abstract void onClick(View view);
}
