/*
 * Drives the capital-letter ordering game through Game and checks the flags, counters, sounds and
 * saved best score that the activity leaves behind. Each test calls play first, so a round is
 * already running before any tile is touched. The tests read or overwrite the activity's private
 * tile array by reflection and tap tiles, the answer spot or the hint spot. solve writes the
 * sorted order straight into the live array, so the next answer tap sees a solved board.
 */
package com.free.abc.arrange.cht.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CapitalTest {

	/** Opens start menu button 5, 6 or 7 and runs the ready-go banner. */
	Game play(int button) {
		Game game = new Game();
		// Buttons 5 to 7 sit in the bottom row, 160 px apart from x=80; button 6 is tapped at
		// (240, 440). Game scales these design coordinates to the window.
		game.tap(80 + (button - 5) * 160, 440);
		// Sixteen frames are drawn so the ready-go banner can finish; the assert fails fast here
		// if the round has not started.
		game.frames(16);
		assertEquals(1, game.get("capital_ex_start"));
		return game;
	}

	int[] tiles(Game game) {
		// Reflection returns the activity's own array, not a copy, so writes through it change the
		// board.
		return (int[]) game.field("capital_random_index");
	}

	void tap_tile(Game game, int p) {
		// Entry 3 + p of capital_item01 gives tile p's corner, and the tap lands 40 px right and
		// 50 px down from it.
		int[] item = game.activity.capital_item01[3 + p];
		game.tap(item[0] + 40, item[1] + 50);
	}

	void solve(Game game) {
		// Putting p in slot p sends every letter home, which the answer tap then scores as a win.
		for (int p = 0; p < 26; p++)
			tiles(game)[p] = p;
	}

	@Test
	public void aDealIsAShuffleOfAllTwentySixLetters() {
		Game game = play(5);
		// The array is cloned before sorting so the live board is left as dealt.
		int[] sorted = tiles(game).clone();
		Arrays.sort(sorted);
		int[] letters = new int[26];
		Arrays.setAll(letters, n -> n);
		assertArrayEquals(letters, sorted);
		// The deal must also differ from plain alphabetical order.
		assertFalse(Arrays.equals(letters, tiles(game)));
	}

	@Test
	public void twoTouchesSwapTwoTiles() {
		Game game = play(5);
		int first = tiles(game)[0], second = tiles(game)[8];
		tap_tile(game, 0);
		// The first tap remembers the chosen slot; 255, checked after the swap, means no slot is
		// held.
		assertEquals(0, game.get("capital_index_get"));
		tap_tile(game, 8);
		assertEquals(second, tiles(game)[0]);
		assertEquals(first, tiles(game)[8]);
		assertEquals(255, game.get("capital_index_get"));
		assertTrue(game.sounds().wasResourcePlayed(R.raw.move_sound01));
	}

	@Test
	public void answerOnASolvedBoardWinsAndKeepsTheBestScore() {
		Game game = play(5);
		solve(game);
		// The counts fit score = count / 10: 505 gives 50, 305 gives 30 and 205 gives 20. So the
		// second, lower win below must leave the best at 50.
		game.set("capital_ex_time_count", 505);
		game.tap(60, 320);
		assertEquals(1, game.get("game_win_menu_flag"));
		assertEquals(0, game.get("capital_ex_start"));
		assertEquals(50, game.activity.score_obtain_max01[0]);
		// The best score is also written to the save_file01 preferences under so_save00, the key
		// for this first mode.
		assertEquals(50, RuntimeEnvironment.getApplication().getSharedPreferences("save_file01", 0).getInt("so_save00", 0));
		// The same spot is tapped on the win menu to begin another round, which is then solved
		// again.
		game.tap(60, 320);
		game.frames(16);
		solve(game);
		game.set("capital_ex_time_count", 205);
		game.tap(60, 320);
		assertEquals(1, game.get("game_win_menu_flag"));
		assertEquals(50, game.activity.score_obtain_max01[0]);
	}

	@Test
	public void eachModeShowsItsCaseAndKeepsItsOwnScore() {
		for (int button = 6; button <= 7; button++) {
			Game game = play(button);
			// capital_word_type is the button minus 5, so 1 or 2 here, and each mode's best score
			// lands at that same index.
			assertEquals(button - 5, game.get("capital_word_type"));
			solve(game);
			game.set("capital_ex_time_count", 305);
			game.tap(60, 320);
			assertEquals(30, game.activity.score_obtain_max01[button - 5]);
		}
	}

	@Test
	public void answerOnAnUnsolvedBoardCountsRightAndWrong() {
		Game game = play(5);
		solve(game);
		// Swapping letters 0 and 1 leaves 24 tiles right and 2 wrong.
		tiles(game)[0] = 1;
		tiles(game)[1] = 0;
		game.tap(60, 320);
		assertEquals(24, game.get("capital_pass"));
		assertEquals(2, game.get("capital_fail"));
		assertEquals(2, ((int[]) game.field("capital_pass_record"))[0]);
		assertEquals(1, ((int[]) game.field("capital_pass_record"))[2]);
		// A wrong answer keeps the round running.
		assertEquals(1, game.get("capital_ex_start"));
		assertTrue(game.sounds().wasResourcePlayed(R.raw.order_fail01));
	}

	@Test
	public void theHintNamesAPairWhoseSwapPutsALetterHome() {
		Game game = play(5);
		// (700, 430) is the hint spot.
		game.tap(700, 430);
		int[] pair = (int[]) game.field("capital_prompt_value");
		assertEquals(1, game.get("capital_prompt_flag"));
		// pair[1] is the slot holding letter pair[0], so swapping slots pair[0] and pair[1] sends
		// that letter home.
		assertEquals(pair[0], tiles(game)[pair[1]]);
		tap_tile(game, pair[0]);
		tap_tile(game, pair[1]);
		assertEquals(pair[0], tiles(game)[pair[0]]);
	}

	@Test
	public void timeUpEndsTheRound() {
		Game game = play(5);
		// A count of 1 runs out on the next frame.
		game.set("capital_ex_time_count", 1);
		game.frame();
		assertEquals(0, game.get("capital_ex_start"));
		assertEquals(1, game.get("time_up_menu_flag"));
		// Once time is up, tile taps are ignored, so no slot becomes held.
		tap_tile(game, 0);
		assertEquals(255, game.get("capital_index_get"));
	}
}
