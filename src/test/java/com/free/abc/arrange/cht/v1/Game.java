/*
 * Hosts KMOActivity under Robolectric and drives it as a device would, for the tests and for Play.
 * Taps, drags and Back are sent to the activity in 800x480 design coordinates. Each frame first
 * drains the main looper, then draws the decor view into one shared bitmap. Reflection helpers
 * read and write the activity's private fields by name and turn lookup failures into
 * AssertionError. The MediaPlayer info provider is installed before setup, since the music player
 * already exists once setup returns.
 */
package com.free.abc.arrange.cht.v1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Runs KMOActivity as a device would, for Play and the tests: the host's part. Taps, drags and
 * Back go through the activity; each frame draws the whole window, as the screen does.
 */
class Game {
	final ActivityController<KMOActivity> controller;
	final KMOActivity activity;
	/**
	 * Every frame draws into this same bitmap, so a returned frame is overwritten by the next
	 * call; a caller who needs to keep one must copy it.
	 */
	final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	Game() {
		// Robolectric's MediaPlayer plays only clips it is told of; MediaPlayer.create is null otherwise.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup runs the activity through create, start and resume, so it is live and showing when
		// the constructor returns.
		controller = Robolectric.buildActivity(KMOActivity.class).setup();
		activity = controller.get();
	}

	void idle() {
		// Runs the work posted to the main thread, so its effects are visible before the next
		// check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws one frame of the window into screen. */
	Bitmap frame() {
		// Idling first lets pending UI work land in the frame being drawn.
		idle();
		View window = activity.getWindow().getDecorView();
		window.draw(new Canvas(screen));
		return screen;
	}

	void frames(int count) {
		for (int n = 0; n < count; n++)
			frame();
	}

	void touch(int action, int x, int y) {
		long time = SystemClock.uptimeMillis();
		// Design coordinates are scaled by common_ratio and shifted by the screen offsets. With a
		// ratio of 1.5 and a left offset of 0, x=100 is sent as 150.
		MotionEvent event = MotionEvent.obtain(time, time, action,
				(float) (x * activity.common_ratio + activity.screen_left),
				(float) (y * activity.common_ratio + activity.screen_top), 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// The ten moves step a tenth of the way each, using integer division. From (100, 200) to
		// (600, 200) they land at x=150, 200 and so on up to 600.
		for (int n = 1; n <= 10; n++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * n / 10, y1 + (y2 - y1) * n / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	java.lang.reflect.Field declared(String name) {
		try {
			java.lang.reflect.Field field = KMOActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			// A missing field becomes a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	Object field(String name) {
		try {
			return declared(name).get(activity);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	int get(String name) {
		// Unboxing means a field that is not an int fails with ClassCastException.
		return (Integer) field(name);
	}

	void set(String name, int value) {
		try {
			declared(name).setInt(activity, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	ShadowSoundPool sounds() {
		// The SoundPool shadow records which sound resources were played, so tests can check them
		// and clear the record.
		return shadowOf(activity.sound_pool01);
	}

	static int raw(String name) {
		try {
			// Looks up a raw resource id from its R field name, for names built at run time.
			return R.raw.class.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
