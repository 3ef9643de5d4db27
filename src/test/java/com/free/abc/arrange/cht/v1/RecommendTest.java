/*
 * Checks the recommended-apps screen, which start-menu button 5 opens at (720, 360). The first
 * test walks the nine category buttons and expects stepping back and on to wrap within each
 * category. The second checks that the thanks button opens the shown app's page through a view
 * intent.
 */
package com.free.abc.arrange.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendTest {

	@Test
	public void eachCategoryShowsItsFirstAppAndStepsWrapWithinIt() {
		Game game = new Game();
		game.tap(720, 360);
		game.frame();
		assertEquals(0, game.activity.recommend_item_select01);
		// Each entry is a category's first app, with one extra entry closing the last category. So
		// first[n + 1] - 1 is category n's last app; category 0 runs from 0 to 6.
		int[] first = {0, 7, 10, 18, 30, 32, 39, 44, 50, 53};
		for (int n = 0; n < 9; n++) {
			int[] item = game.activity.recommend_item01[n];
			game.tap(item[0] + 50, item[1] + 30);
			assertEquals(first[n], game.activity.recommend_item_select01);
			// (440, 450) steps back, wrapping from the first app to the last; (600, 450) then
			// steps on, wrapping back to the first.
			game.tap(440, 450);
			assertEquals(first[n + 1] - 1, game.activity.recommend_item_select01);
			game.tap(600, 450);
			assertEquals(first[n], game.activity.recommend_item_select01);
		}
	}

	@Test
	public void thanksOpensTheShownAppsPage() {
		Game game = new Game();
		game.tap(720, 360);
		game.tap(80, 150);
		game.tap(600, 450);
		// The category picked at (80, 150), stepped on once, shows app 11, whose address the
		// thanks button at (280, 450) opens.
		game.tap(280, 450);
		Intent started = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(((String[]) game.field("software_url"))[11], started.getDataString());
	}
}
