// Stand-in for the ad service's InterstitialAd: the ad service is not rebuilt here. loadAd loads
// at once with no network; show() shows nothing and uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void loadAd(AdRequest request) {
		// Loads at once, unlike the real one.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoading() {
		return false;
	}

	public void show() {
		loaded = false;
	}
}
