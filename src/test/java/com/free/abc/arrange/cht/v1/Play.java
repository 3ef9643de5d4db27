/*
 * Runs the app through a list of steps from the steps system property and records what each step
 * leaves on screen. Each step is split on colons and commas and sent to Game. Frames are then
 * drawn every 50 ms of real time for the wait's length, or 750 ms, and the last frame is saved as
 * a numbered PNG. A printed line names the step, the start menu's exit flag and each menu flag
 * that is set to 1, and any activity the app started.
 */
package com.free.abc.arrange.cht.v1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app on an 800x480 landscape screen and performs -Dsteps, such as
 * "wait:500 tap:720,440 drag:100,150,600,300 back restart", saving target/play/NN.png after each step.
 * Frames are drawn every 50 ms, as on the device: through a wait, and for 750 ms (a fade-in's
 * length) after each other step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		Game game = new Game();
		File dir = new File("target/play");
		dir.mkdirs();
		// With no property, the run just waits 500 ms and saves one shot. Splitting on runs of
		// whitespace allows extra spaces.
		String[] steps = System.getProperty("steps", "wait:500").trim().split("\\s+");
		for (int n = 0; n < steps.length; n++) {
			// tap:720,440 splits into tap, 720 and 440, while back yields a single part.
			String[] part = steps[n].split("[:,]");
			if (part[0].equals("tap"))
				game.tap(Integer.parseInt(part[1]), Integer.parseInt(part[2]));
			else if (part[0].equals("drag"))
				game.drag(Integer.parseInt(part[1]), Integer.parseInt(part[2]),
						Integer.parseInt(part[3]), Integer.parseInt(part[4]));
			else if (part[0].equals("back"))
				game.back();
			else if (part[0].equals("restart")) {
				// The old activity is shut down fully, which stops its timers and releases its
				// player, before a new Game replaces it.
				game.controller.pause().stop().destroy();
				game = new Game();
			}
			else if (!part[0].equals("wait"))
				throw new IllegalArgumentException("unknown step " + steps[n]);
			// wait:N waits N milliseconds; every other step gets 750.
			long wait = part[0].equals("wait") ? Long.parseLong(part[1]) : 750;
			// Real time bounds the loop, not a frame count, so slow frames mean fewer of them.
			for (long end = System.currentTimeMillis() + wait; System.currentTimeMillis() < end; ) {
				Thread.sleep(50);
				game.frame();
			}
			Bitmap screen = game.frame();
			// Two-digit names keep the shots in order; step 3 saves 03.png.
			String name = String.format("%02d", n + 1);
			try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			StringBuilder line = new StringBuilder(name + " " + steps[n] + " |");
			for (Field field : KMOActivity.class.getDeclaredFields())
				if ((field.getName().endsWith("_menu_flag") || field.getName().equals("game_exit_flag"))
						&& game.get(field.getName()) == 1)
					line.append(" ").append(field.getName());
			// Reading the next started intent removes it, so each one is reported once.
			Intent started = shadowOf(game.activity).getNextStartedActivity();
			if (started != null)
				line.append(" | started ").append(started.getComponent() != null
						? started.getComponent().getClassName() : started.getAction() + " " + started.getData());
			System.out.println(line);
		}
	}
}
