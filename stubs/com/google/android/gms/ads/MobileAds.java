// Stand-in for the ad service's MobileAds: the ad service is not rebuilt here. Initialising
// needs nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

	private MobileAds() {
	}

	public static void initialize(Context context, String application_id) {
	}
}
