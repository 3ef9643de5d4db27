/*
 * Shows an interstitial ad on touch and exits after enough time. onCreate starts a half-second
 * timer and requests an ad. Each touch calls showInterstitial again. The first touch also starts
 * the count that timerTask01 keeps.
 */
package com.free.abc.arrange.cht.v1;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class InterstitialActivity extends Activity {
	private InterstitialAd mInterstitialAd ;
	private int ad_count = 0;

	private int ad_count_flag = 0;


	/**
	 * Daemon timer, so it does not keep the process alive; onDestroy cancels it.
	 */
	Timer timer01 = new Timer(true);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my);

		// First tick after 500 ms, then one every 500 ms. Ticks add to ad_count only after
		// ad_count_flag is set.
		timer01.schedule(new timerTask01(), 500, 500);





		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

		// No ad is loaded or loading yet, so this first call starts a load rather than showing
		// anything.
		showInterstitial();

    }

	@Override
	protected void onDestroy() {
		timer01.cancel();
		super.onDestroy();
	}

    private void showInterstitial() {
		if( mInterstitialAd!=null && mInterstitialAd.isLoaded() ){
        	mInterstitialAd.show();
		}else if ( mInterstitialAd.isLoading () == false && mInterstitialAd.isLoaded() == false ){
			AdRequest adRequest = new AdRequest.Builder().build();
        	mInterstitialAd.loadAd(adRequest);
		}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: /** タッチしているとき */
			case MotionEvent.ACTION_POINTER_DOWN:    // マルチタッチ・ピンチイン/ピンチアウト
			case MotionEvent.ACTION_DOWN:        // タッチした瞬間
			case MotionEvent.ACTION_POINTER_2_DOWN:    // 1度に2本以上のタッチが判定可能な端末で2本目以降のタッチを感知したとき
			case MotionEvent.ACTION_POINTER_3_DOWN:
				ad_count_flag = 1;
				showInterstitial();
				break;
			case MotionEvent.ACTION_UP: /** タッチが離れた瞬間 */
				// Ten ticks at 500 ms each: a release about five seconds or more after the first
				// touch ends the process.
				if( ad_count >= 10 ){
					System.exit(0);
				}
				break;
		}

		return true;
	}


    // 最初のタッチ以降、0.5秒ごとにカウントを進める
    public class timerTask01 extends TimerTask {
        @Override
        public void run() {
			if( ad_count_flag == 1 )
				ad_count++;
        }
    }


}
