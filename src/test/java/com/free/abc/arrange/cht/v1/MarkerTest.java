/*
 * Checks the drawing board by reading pixels from freshly drawn frames. open enters the board from
 * the start menu, and pixel draws a new frame before reading from it. The tests draw lines with
 * Game.drag and check the colours on them and beside them.
 */
package com.free.abc.arrange.cht.v1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerTest {

	static final int RED = 0xffff0000;
	static final int BOARD = 0xff1f4d2b;

	Game open() {
		Game game = new Game();
		game.tap(560, 360);
		game.frame();
		return game;
	}

	int pixel(Game game, int x, int y) {
		return game.frame().getPixel(x, y);
	}

	@Test
	public void aDragLeavesALineInTheChosenColourAndWidth() {
		Game game = open();
		// (25, 450) picks red ink, and a point 4 px below the line is still board, which bounds
		// the default width.
		game.tap(25, 450);
		game.drag(100, 200, 600, 200);
		assertEquals(RED, pixel(game, 350, 200));
		assertEquals(BOARD, pixel(game, 350, 204));
		// (125, 30) picks a wider stroke: 4 px below the line is now red, but 10 px below is still
		// board.
		game.tap(125, 30);
		game.drag(100, 300, 600, 300);
		assertEquals(RED, pixel(game, 350, 304));
		assertEquals(BOARD, pixel(game, 350, 310));
	}

	@Test
	public void theEraserPaintsTheBoardAndClearEmptiesIt() {
		Game game = open();
		game.drag(100, 200, 600, 200);
		game.drag(100, 300, 600, 300);
		// Without a chosen colour, lines are white.
		assertEquals(0xffffffff, pixel(game, 350, 200));
		// (550, 450) picks the eraser, which paints in the board colour; (650, 450) below clears
		// the whole board.
		game.tap(550, 450);
		game.drag(100, 200, 600, 200);
		assertEquals(BOARD, pixel(game, 350, 200));
		assertEquals(0xffffffff, pixel(game, 350, 300));
		game.tap(650, 450);
		assertEquals(BOARD, pixel(game, 350, 300));
	}

	@Test
	public void aDragStartedOutsideTheBoardDrawsNothing() {
		Game game = open();
		// x=8 lies outside the board, so the whole drag is dropped even though it ends inside.
		game.drag(8, 200, 600, 200);
		assertEquals(BOARD, pixel(game, 350, 200));
	}
}
