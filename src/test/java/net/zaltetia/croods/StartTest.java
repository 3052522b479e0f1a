/*
 * Robolectric tests of how play begins from the entry scene. Each test seeds the stored
 * preferences, taps or starts a stage, runs a number of frames and then checks the layer that
 * results, the stored counts, the analytics events the stub logged, the sounds played and whether
 * the ground scrolls. The helpers (prefs, layer, startStage, tap, frames, ground, logged, played,
 * get) come from GameTest. Preference keys are matched exactly, so the two spaces in the stage key
 * matter.
 */
package net.zaltetia.croods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import billing.BillingService;

import net.zaltetia.croods.common.Game;
import net.zaltetia.croods.layers.ChallengeGameLayer;
import net.zaltetia.croods.sky.R;

import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTest {
	/**
	 * Finds the newest dialog Robolectric saw and checks which drawable resource its title image
	 * was made from. It then clicks the confirm view and requires the dialog to have closed. If no
	 * dialog was shown, it fails on a null dialog.
	 */
	private void confirmDialog(int titleId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ImageView title = (ImageView) dialog.findViewById(R.id.dialog_title);
		assertEquals(titleId, shadowOf(title.getDrawable()).getCreatedFromResId());
		dialog.findViewById(R.id.dialog_confirm).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aTapOnTheEntrySceneStartsTheStoredStage() {
		// Stage 3 is stored before the start, so the level that begins shows whether the stored
		// stage is used.
		prefs().edit().putInt("stage of  challenge mode", 3).commit();
		Game.meter = 5;
		assertFalse(layer() instanceof ChallengeGameLayer);
		startStage();
		assertTrue(layer() instanceof ChallengeGameLayer);
		assertEquals(3, Game.current_level);
		// The meter must fall below the 5 set above, and the analytics stub must have logged the
		// start as "startLevel stage3".
		assertTrue(Game.meter < 5 && logged("UMGameAgent", "startLevel stage3"));
		// With a default of 1, this passes only if a life count of 0 was actually stored.
		assertEquals(0, prefs().getInt("life", 1));
		assertTrue(played(R.raw.music_start, 0) && played(R.raw.music_background, -1));
		float groundX = ground().getPosition().x;
		frames(5);
		// The ground's x falling over five frames shows that the stage is running.
		assertTrue(ground().getPosition().x < groundX);
	}

	@Test
	public void withNoLifeTheLifePurchaseDecides() {
		prefs().edit().putInt("life", 0).commit();
		startStage();
		// Billing answers unpaid by default, so the stage must not start, and a failLevel for
		// stage 0 is logged.
		assertFalse(layer() instanceof ChallengeGameLayer);
		assertTrue(logged("UMGameAgent", "failLevel stage0"));

		// Once the stub answers paid, the same start goes ahead and a life count of 0 is stored.
		BillingService.setPaid(true);
		startStage();
		assertEquals(0, prefs().getInt("life", 1));
		float groundX = ground().getPosition().x;
		frames(5);
		assertTrue(ground().getPosition().x < groundX);
	}

	@Test
	public void aFirstPlayShowsTheHelpThenTheNewbieGift() {
		tap(400, 300);
		// After the first tap on a fresh install, the help sprite must be on the layer within 55
		// frames.
		frames(55);
		CCSprite help = get(layer(), "newbieSprite");
		assertTrue(layer().getChildren().contains(help));
		float groundX = ground().getPosition().x;
		frames(20);
		// While the help shows, the ground must not move at all over 20 frames.
		assertEquals(groundX, ground().getPosition().x, 0);
		tap(400, 300);
		assertFalse(layer().getChildren().contains(help));
		frames(45);
		// No dialog may appear within 45 frames of the tap that closes the help; the newbie gift
		// dialog must appear by 55.
		assertEquals(null, ShadowDialog.getLatestDialog());
		frames(10);
		confirmDialog(R.drawable.newbietitle);
		// Confirming the gift stores one life and one fuhuo, shows "1" on the life label, sets the
		// newbie flag and shows a toast.
		assertEquals(1, prefs().getInt("life", 0));
		assertEquals(1, prefs().getInt("fuhuo", 0));
		assertEquals("1", ((CCLabelAtlas) get(layer(), "life")).getString());
		assertTrue(prefs().getBoolean("is newbie", false) && ShadowToast.getTextOfLatestToast() != null);
		assertTrue(played(R.raw.music_button, 0));
	}

	@Test
	public void aReturningPlayerGetsTheLoveGift() {
		// With the newbie flag already set, the first tap leads to the love gift dialog instead of
		// the help.
		prefs().edit().putBoolean("is newbie", true).commit();
		tap(400, 300);
		frames(55);
		confirmDialog(R.drawable.lovetitle);
		assertEquals(1, prefs().getInt("life", 0));
		assertTrue(prefs().getBoolean("is get life gift", false) && ShadowToast.getTextOfLatestToast() != null);
		float groundX = ground().getPosition().x;
		frames(5);
		assertTrue(ground().getPosition().x < groundX);
	}
}
