/*
 * Checks background music and button sounds through the activity's MediaPlayer field and the
 * SoundPool shadow. (560, 440) opens the music menu, and the controller drives pause, resume and
 * destroy.
 */
package com.free.abc.arrange.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicTest {

	MediaPlayer music(Game game) {
		return (MediaPlayer) game.field("music_mp01");
	}

	@Test
	public void theTrackLoopsFromTheStartAndMusicPausesAndRestartsIt() {
		Game game = new Game();
		// Music is already playing and looping once setup returns.
		assertTrue(music(game).isPlaying());
		assertTrue(music(game).isLooping());
		game.tap(560, 440);
		// In the music menu, (440, 430) toggles the music off and on.
		game.tap(440, 430);
		assertFalse(music(game).isPlaying());
		game.tap(440, 430);
		assertTrue(music(game).isPlaying());
	}

	@Test
	public void leavingPausesTheTrackComingBackPlaysItOnAndClosingReleasesIt() {
		Game game = new Game();
		game.controller.pause();
		assertFalse(music(game).isPlaying());
		game.controller.resume();
		assertTrue(music(game).isPlaying());
		game.tap(560, 440);
		game.tap(440, 430);
		// Music switched off in the menu stays off across a pause and resume.
		game.controller.pause().resume();
		assertFalse(music(game).isPlaying());
		game.controller.pause().stop().destroy();
		// Closing the activity releases the player, leaving it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music(game)).getState());
	}

	@Test
	public void soundOffSilencesButtonPresses() {
		Game game = new Game();
		game.tap(560, 440);
		game.tap(540, 430);
		game.sounds().clearPlayed();
		game.tap(540, 430);
		// Sound is now off, so this second (540, 430) press plays no touch sound, while the (440,
		// 430) press that follows does.
		assertFalse(game.sounds().wasResourcePlayed(R.raw.touch_sound01));
		game.tap(440, 430);
		assertTrue(game.sounds().wasResourcePlayed(R.raw.touch_sound01));
	}
}
