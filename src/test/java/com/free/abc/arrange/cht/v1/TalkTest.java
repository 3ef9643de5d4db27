/*
 * Checks the letter-reading screen, which the first start-menu button opens. Reading is stepped by
 * pushing time_vary_90ms forward instead of waiting. lit reads the first entry of read_light_item,
 * the letter currently lit.
 */
package com.free.abc.arrange.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalkTest {

	Game open() {
		Game game = new Game();
		game.tap(80, 360);
		game.frame();
		return game;
	}

	int lit(Game game) {
		return ((int[]) game.field("read_light_item"))[0];
	}

	@Test
	public void readingWalksTheLettersInOrderAndStopsAfterZ() {
		Game game = open();
		// (50, 430) starts reading, and each push of 100 on the clock field lights the next letter
		// and plays its voice.
		game.tap(50, 430);
		for (int n = 0; n < 26; n++) {
			game.sounds().clearPlayed();
			game.set("time_vary_90ms", game.get("time_vary_90ms") + 100);
			game.frame();
			assertEquals(n, lit(game));
			// Voice names run from number_voc_a00 to number_voc_a25, built from a two-digit index.
			assertTrue(game.sounds().wasResourcePlayed(Game.raw(String.format("number_voc_a%02d", n))));
		}
		// After the last letter, reading stops and its counter resets to 0.
		assertEquals(0, game.get("read_state"));
		assertEquals(0, game.get("read_count"));
	}

	@Test
	public void thePaceButtonsChangeThePauseWithinItsBounds() {
		Game game = open();
		// The first (650, 430) tap sets the pause to 6. Five more taps stop at multiple_time 1 and
		// read_state_count 2, and nine (550, 430) taps stop at 8 and 16, twice the multiple at
		// both ends.
		game.tap(650, 430);
		assertEquals(6, game.get("read_state_count"));
		for (int n = 0; n < 5; n++)
			game.tap(650, 430);
		assertEquals(1, game.get("multiple_time"));
		assertEquals(2, game.get("read_state_count"));
		for (int n = 0; n < 9; n++)
			game.tap(550, 430);
		assertEquals(8, game.get("multiple_time"));
		assertEquals(16, game.get("read_state_count"));
	}

	@Test
	public void caseButtonsAndATouchedLetter() {
		Game game = open();
		game.tap(350, 430);
		assertEquals(1, game.get("en_word_select"));
		game.tap(450, 430);
		assertEquals(1, game.get("en_word_together"));
		game.tap(250, 430);
		assertEquals(0, game.get("en_word_select"));
		assertEquals(0, game.get("en_word_together"));
		// The tap lands 30 px inside the cell in column 2, row 1, which lights letter 9 and plays
		// its voice.
		game.tap(50 + 2 * 110 + 30, 65 + 73 + 30);
		assertEquals(9, lit(game));
		assertTrue(game.sounds().wasResourcePlayed(R.raw.number_voc_a09));
	}
}
