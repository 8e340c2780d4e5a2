// Stands in for play-services-analytics' CampaignTrackingReceiver, whose library is not served.
// The real one hands an install-referrer broadcast to the Analytics service; there is no such
// service here, so the referrer goes nowhere, and every other broadcast is ignored as before.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
