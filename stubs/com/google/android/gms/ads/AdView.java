// Stand-in for the ad service's AdView: the ad service is not rebuilt here. It fetches nothing
// and draws a plain grey box of its ad size, so the banner's place shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	private AdSize ad_size = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		ad_size = size;
		requestLayout();
	}

	public void setAdUnitId(String id) {
	}

	/**
	 * Fetches nothing, unlike the real AdView.
	 */
	public void loadAd(AdRequest request) {
		invalidate();
	}

	@Override
	protected void onMeasure(int width_spec, int height_spec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (ad_size.width * density), (int) (ad_size.height * density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.GRAY);
	}
}
