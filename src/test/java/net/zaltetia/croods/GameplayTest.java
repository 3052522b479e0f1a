/*
 * Plays the first level end to end through GameTest's helpers, jumping at chosen x values of the
 * runner's right observation point. The tests cover scrolling and the distance counter, a full
 * winning run into the next stage, each way to lose, stars, and revives from a sign or by a paid
 * purchase. They also cover the pause toggle. The x values and expected heights are tied to the
 * layout of the level file played first, at scale 1, so editing that file means revising them.
 */
package net.zaltetia.croods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import billing.BillingService;

import net.zaltetia.croods.common.Game;
import net.zaltetia.croods.layers.ChallengeGameLayer;
import net.zaltetia.croods.sky.MainActivity;
import net.zaltetia.croods.sky.R;
import net.zaltetia.croods.sprites.Background;
import net.zaltetia.croods.sprites.Dinosaur;
import net.zaltetia.croods.sprites.Runner;
import net.zaltetia.croods.sprites.Star;
import net.zaltetia.croods.sprites.Trap;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GameplayTest extends GameTest {
	/**
	 * Returns the first direct child of the type and fails the test if there is none.
	 */
	private <T> T child(CCNode parent, Class<T> type) {
		for (CCNode node : parent.getChildren()) {
			if (type.isInstance(node)) {
				return type.cast(node);
			}
		}
		throw new AssertionError(type);
	}

	@Test
	public void groundScrollsAtSpeedAndDistanceCounts() {
		startStage();
		float groundX = ground().getPosition().x;
		frames(30);
		// 30 frames at 16 ms is 0.48 s; at 300 px a second that is 144 px, with 6 px of slack.
		assertEquals(groundX - 0.48f * 300, ground().getPosition().x, 6);
		assertTrue(child(get(layer(), "root"), Background.class).getPosition().x < 0);
		assertTrue(Game.meter >= 29);
		assertEquals(Game.meter + "", ((CCLabelAtlas) get(layer(), "distance")).getString());
	}

	@Test
	public void jumpsOverEverythingToWinIntoTheNextStage() {
		startStage();
		float startY = runner().getPosition().y;
		// play(200) taps once the point reaches 200, and 5 frames later the runner is above its
		// start.
		play(200);
		frames(5);
		assertTrue(runner().isJumping() && runner().getPosition().y > startY);
		play(800, 1200, 1500); // the gap and the fire with plain jumps, then up onto the higher step
		frames(30);
		// 100 is the higher step's height; 60 below is Game.groundM_y at scale 1.
		assertEquals(100, runner().baseY, 0);
		play(1750, 2400); // the box, then down the lower step to the trap
		assertEquals(60, runner().baseY, 0);
		play(3000); // the dinosaur
		CCNode oldGround = ground();
		assertTrue(child(oldGround, Trap.class).isTriggered() && child(oldGround, Dinosaur.class).isRushed());
		// Waits up to 600 frames, 9.6 s, for the layer to swap in a new ground.
		for (int i = 0; i < 600 && ground() == oldGround; i++) {
			frames(1);
		}
		assertTrue(logged("UMGameAgent", "finishLevel stage0") && played(R.raw.music_success, 0));
		// Winning stage 0 saves stage 1, and the score of 30 is three stars at 10 each.
		assertEquals(1, prefs().getInt("stage of  challenge mode", 0));
		assertTrue(prefs().getLong("distance of challenge mode", 0) > 0);
		assertEquals(30, prefs().getLong("score of challenge mode", 0));
		assertTrue(layer() instanceof ChallengeGameLayer && oldGround != ground());
		frames(60);
		// With a default of 1, a missing key would read as 1, so 0 proves a stored value.
		assertEquals(0, prefs().getInt("life", 1)); // the next stage takes no life
	}

	@Test
	public void aTapThatLandsInTheGapJumpsIntoIt() {
		startStage();
		Runner runner = runner();
		// Tapping at 700 starts a jump that lands inside the gap; 90 frames later the runner is
		// below the screen.
		play(700);
		assertTrue(runner.isJumping());
		frames(90);
		assertTrue(runner.getPosition().y < 0);
		assertLost();
	}

	@Test
	public void runningIntoTheGapFalls() {
		startStage();
		// With no jump before 1000, the runner runs straight into the gap.
		play(1000);
		assertLost();
		assertTrue(played(R.raw.music_fail, 0));
	}

	@Test
	public void theWallKnocksTheRunnerDownAndTheGroundSlidesBack() {
		startStage();
		CCNode oldGround = ground();
		play(800, 1200, 1610);
		assertLost();
		// -(1600 - 120) + 100 = -1380, which puts level x 1480 at screen x 100, the runner's left
		// edge.
		assertEquals(-(1600 - 120) + 100, oldGround.getPosition().x, 8);
	}

	@Test
	public void eachObstacleEndsTheRun() {
		// Each run skips a different obstacle: the fire near 1200, the box at 1750, the trap past
		// 2400 and the dinosaur near 3000.
		float[][] runs = { { 800, 1400 }, { 800, 1200, 1500, 1900 }, { 800, 1200, 1500, 1750, 2550 },
				{ 800, 1200, 1500, 1750, 2400, 3150 } };
		for (float[] run : runs) {
			// Life is set back to 1 before each run, and a new Activity is built at the end so the
			// next run starts from the entry scene.
			prefs().edit().putInt("life", 1).commit();
			startStage();
			CCNode ground = ground();
			play(run);
			assertLost();
			// Only runs that reach the trap trigger it, and only the last run reaches the
			// dinosaur.
			assertEquals(run.length >= 5, child(ground, Trap.class).isTriggered());
			assertEquals(run.length == 6, child(ground, Dinosaur.class).isRushed());
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		}
	}

	@Test
	public void starsRaiseTheScore() {
		startStage();
		play(560);
		// Two stars lie before 560, at 10 each.
		assertEquals(20, Game.score);
		assertEquals("20", ((CCLabelAtlas) get(layer(), "score")).getString());
		assertFalse(child(ground(), Star.class).getVisible());
	}

	@Test
	public void aReviveGoesBackToTheLastSign() {
		prefs().edit().putInt("fuhuo", 1).commit();
		startStage();
		Trap trap = child(ground(), Trap.class);
		float trapY = trap.getPosition().y;
		play(800, 1200, 1500, 1750, 2550); // into the trap, past the sign at 2200
		((ImageButton) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm)).performClick();
		assertEquals(0, prefs().getInt("fuhuo", 1));
		assertEquals("0", ((CCLabelAtlas) get(layer(), "life")).getString());
		// Both the runner and the trap go back, to the sign at 2200 and to the trap's hidden y.
		assertEquals(2200, rx(), 0.01);
		assertFalse(trap.isTriggered());
		assertEquals(trapY, trap.getPosition().y, 0);
		// After 40 frames the runner still stands at the sign; only 20 frames later does the
		// ground move on.
		frames(40);
		assertEquals(2200, rx(), 0.01);
		frames(20);
		assertTrue(rx() > 2210);
		play(2550); // the trap again, with no revive left and the purchase unpaid
		assertLost();
	}

	@Test
	public void aPaidRevivePurchaseIsUsedAtOnce() {
		BillingService.setPaid(true);
		startStage();
		play(800, 1400);
		assertTrue(layer() instanceof ChallengeGameLayer);
		assertEquals(0, prefs().getInt("fuhuo", 1));
		// The purchase pays at once, so the runner restarts at the sign at 1100, before the fire
		// it hit.
		assertEquals(1100, rx(), 0.01);
	}

	@Test
	public void theToggleButtonPausesAndResumes() {
		startStage();
		// A tap near the bottom-left corner hits the pause toggle.
		tap(25, 25);
		CCMenuItemToggle toggle = get(layer(), "pauseToggle");
		float groundX = ground().getPosition().x;
		frames(20);
		// Index 1 is the paused state, during which the ground does not move.
		assertEquals(1, toggle.selectedIndex());
		assertEquals(groundX, ground().getPosition().x, 0);
		assertFalse(runner().isJumping());
		tap(25, 25);
		frames(20);
		assertEquals(0, toggle.selectedIndex());
		assertTrue(ground().getPosition().x < groundX);
	}
}
