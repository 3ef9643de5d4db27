/*
 * Checks start-up, the start menu and leaving the app. Saved best scores load from preferences,
 * and each of the ten menu buttons opens its screen while Back returns. The exit dialog either
 * goes back or moves on to the interstitial screen, and closing either activity cancels its
 * timers. The buttons sit five to a row, 160 px apart from x=80, in rows at y=360 and y=440.
 */
package com.free.abc.arrange.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startsOnTheStartMenuWithTheSavedScores() {
		// The preferences are written before Game builds the activity, and so_save03 then shows up
		// at index 3 of score_obtain_max01.
		RuntimeEnvironment.getApplication().getSharedPreferences("save_file01", 0).edit()
				.putInt("so_save03", 42).commit();
		Game game = new Game();
		game.frame();
		assertEquals(1, game.get("start_menu_flag"));
		assertEquals(42, game.activity.score_obtain_max01[3]);
	}

	@Test
	public void eachStartMenuButtonOpensItsScreenAndBackReturns() {
		Game game = new Game();
		String[] screens = {"talk_menu_flag", "jigsaw_menu_flag", "arrange_menu_flag", "marker_menu_flag",
				"recommend_menu_flag", "capital_menu_flag", "chapter_menu_flag", "operate_menu_flag",
				"music_menu_flag", "game_exit_flag"};
		for (int n = 0; n < screens.length; n++) {
			// Button n sits in column n % 5 and row n / 5; n = 8 is tapped at (560, 440).
			game.tap(80 + n % 5 * 160, 360 + n / 5 * 80);
			game.frame();
			assertEquals(screens[n], 1, game.get(screens[n]));
			assertEquals(0, game.get("start_menu_flag"));
			game.back();
			assertEquals(0, game.get(screens[n]));
			assertEquals(1, game.get("start_menu_flag"));
		}
		// Back on the start menu raises the exit dialog.
		game.back();
		assertEquals(1, game.get("game_exit_flag"));
	}

	@Test
	public void theExitDialogLeavesThroughTheAdScreenOrGoesBack() {
		Game game = new Game();
		// (720, 440) is the exit button. In its dialog, (640, 350) goes back and (640, 250)
		// leaves.
		game.tap(720, 440);
		game.tap(640, 350);
		assertEquals(1, game.get("start_menu_flag"));
		assertEquals(0, game.get("game_exit_flag"));
		game.tap(720, 440);
		game.tap(640, 250);
		Intent started = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
		// Leaving starts the interstitial screen and finishes this activity.
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void theAdScreenLoadsItsAdAndShowsItOnATouch() throws Exception {
		Activity screen = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
		java.lang.reflect.Field field = InterstitialActivity.class.getDeclaredField("mInterstitialAd");
		field.setAccessible(true);
		InterstitialAd ad = (InterstitialAd) field.get(screen);
		assertTrue(ad.isLoaded());
		// A touch shows the loaded ad, which uses it up.
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
		screen.dispatchTouchEvent(touch);
		assertFalse(ad.isLoaded());
	}

	@Test
	public void closingTheGameOrTheAdScreenStopsTheirTimers() {
		Game game = new Game();
		game.controller.pause().stop().destroy();
		for (Timer timer : new Timer[] {game.activity.timer01, game.activity.timer02, game.activity.timer03,
				game.activity.timer04})
			assertCancelled(timer);
		ActivityController<InterstitialActivity> screen = Robolectric.buildActivity(InterstitialActivity.class).setup();
		screen.pause().stop().destroy();
		assertCancelled(screen.get().timer01);
	}

	/**
	 * A cancelled Timer rejects new tasks with IllegalStateException, so a schedule call that
	 * succeeds means the timer is still live.
	 */
	static void assertCancelled(Timer timer) {
		try {
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 1000);
			fail("the timer still runs");
		} catch (IllegalStateException cancelled) {
		}
	}
}
