/*
 * Checks the two nine-piece jigsaw modes through Game. open taps a start-menu button, pieces
 * exposes the live placement array, and tap_place taps the centre of a board cell. The tests deal
 * repeatedly, solve by swapping each piece home, run the clock out, and time the hint by pushing
 * time_vary_sec forward.
 */
package com.free.abc.arrange.cht.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawTest {

	/** Opens start menu button 1 (uppercase) or 2 (lowercase). */
	Game open(Game game, int button) {
		// Button 1 is tapped at (240, 360) and button 2 at (400, 360), in the top row.
		game.tap(80 + button * 160, 360);
		game.frame();
		return game;
	}

	int[] pieces(Game game) {
		return (int[]) game.field("jigsaw_random_index");
	}

	void tap_place(Game game, int p) {
		// Cells form a 3x3 grid of 120 px squares from (394, 66), with cell p in column p % 3 and
		// row p / 3; cell 5 is tapped at (694, 246).
		game.tap(394 + p % 3 * 120 + 60, 66 + p / 3 * 120 + 60);
	}

	@Test
	public void aDealIsAShuffleOfTheNinePiecesNeverSolved() {
		Game game = new Game();
		int[] home = {0, 1, 2, 3, 4, 5, 6, 7, 8};
		// Forty deals are checked, with Back returning to the start menu between them.
		for (int n = 0; n < 40; n++) {
			open(game, 1);
			int[] sorted = pieces(game).clone();
			Arrays.sort(sorted);
			assertArrayEquals(home, sorted);
			assertFalse(Arrays.equals(home, pieces(game)));
			game.back();
		}
	}

	@Test
	public void swapsThatBringEveryPieceHomeWinInBothModes() {
		for (int button = 1; button <= 2; button++) {
			Game game = open(new Game(), button);
			game.frames(16);
			assertEquals(1, game.get("jigsaw_ex_start"));
			// For each cell p, the later cell q holding piece p is swapped with it. After that
			// pass cell p is home, and later passes never touch it again.
			for (int p = 0; p < 9; p++)
				for (int q = p + 1; q < 9; q++)
					if (pieces(game)[q] == p) {
						tap_place(game, p);
						tap_place(game, q);
					}
			assertEquals(1, game.get("game_win_menu_flag"));
			assertEquals(0, game.get("jigsaw_ex_start"));
			// Indices 3 and 4 of score_obtain_max01 hold the jigsaw best scores, one below the
			// time count left at the win.
			assertEquals(game.get("jigsaw_ex_time_count") - 1, game.activity.score_obtain_max01[2 + button]);
			// A cell tap on the win menu brings up the ready-go banner for a new round.
			tap_place(game, 0);
			assertEquals(1, game.get("ready_go_menu_flag"));
		}
	}

	@Test
	public void timeUpEndsTheRound() {
		Game game = open(new Game(), 1);
		game.frames(16);
		game.set("jigsaw_ex_time_count", 1);
		game.frame();
		assertEquals(0, game.get("jigsaw_ex_start"));
		assertEquals(1, game.get("time_up_menu_flag"));
		tap_place(game, 0);
		assertEquals(255, game.get("jigsaw_index_get"));
	}

	@Test
	public void theHintShowsTheNumbersForTenSeconds() {
		Game game = open(new Game(), 1);
		game.tap(90, 430);
		// The clock is pushed 8 seconds past the hint and then 3 more, so the hint shows at 8
		// seconds and has cleared by 11.
		game.set("time_vary_sec", game.get("time_vary_sec") + 8);
		game.frame();
		assertEquals(1, game.get("jigsaw_prompt_flag"));
		game.set("time_vary_sec", game.get("time_vary_sec") + 3);
		game.frame();
		assertEquals(0, game.get("jigsaw_prompt_flag"));
	}
}
