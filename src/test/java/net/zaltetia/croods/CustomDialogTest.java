/*
 * Checks the purchase-and-close dialog for every DialogType under Robolectric. For each type it
 * opens three dialogs and closes them by confirm, by cancel and by the back key. Shop results and
 * close callbacks are all recorded in one event list, which is compared with what that type must
 * produce and then cleared. The first three types also have their title, tip and confirm images
 * checked.
 */
package net.zaltetia.croods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.zaltetia.croods.common.Constants.DialogType;
import net.zaltetia.croods.layers.IDialogContainer;
import net.zaltetia.croods.pay.ShopDelegate;
import net.zaltetia.croods.sky.CustomDialog;
import net.zaltetia.croods.sky.R;

import org.junit.Test;

public class CustomDialogTest extends GameTest {
	private final List<String> events = new ArrayList<String>();

	private CustomDialog dialog(DialogType type) {
		// Both callbacks write into the same list in call order, so the assertion checks their
		// order as well as their content.
		CustomDialog dialog = new CustomDialog(activity, new ShopDelegate() {
			@Override
			public void completeShop(String product_id, boolean success, int err_code) {
				events.add(product_id + " " + success);
			}
		}, type, new IDialogContainer() {
			@Override
			public void onDialogCloseCallBack(DialogType type, boolean confirmed) {
				events.add(type + " " + confirmed);
			}

			@Override
			public void setContainerMenuEnabled(boolean enabled) {
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Reads the drawable resource id that Robolectric recorded for the ImageView.
	 */
	private int image(CustomDialog dialog, int id) {
		return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void imagesFollowTheTypeAndEveryButtonReports() {
		// Rows are indexed by ordinal and cover only the first three types.
		int[][] images = { { R.drawable.lovetitle, R.drawable.lovedesc2, R.drawable.ok1 },
				{ R.drawable.reborntitle, R.drawable.reborndesc2, R.drawable.ok1 },
				{ R.drawable.newbietitle, R.drawable.newbiedesc, R.drawable.ok1 } };
		// Indexed by ordinal: the three purchase types report a failed purchase of their product
		// when confirmed, ahead of the close callback.
		String[] purchases = { null, null, null, "Life false", "fuhuo false", "Level Mode false" };
		for (DialogType type : DialogType.values()) {
			CustomDialog dialog = dialog(type);
			if (type.ordinal() < 3) {
				int[] expected = images[type.ordinal()];
				assertEquals(expected[0], image(dialog, R.id.dialog_title));
				assertEquals(expected[1], image(dialog, R.id.dialog_tip));
				assertEquals(expected[2], image(dialog, R.id.dialog_confirm));
			}
			dialog.findViewById(R.id.dialog_confirm).performClick();
			// Each way of closing gets a fresh dialog, since the first one is already closed.
			dialog(type).findViewById(R.id.dialog_cancel).performClick();
			CustomDialog backed = dialog(type);
			// Both the down and the up of the back key are sent, as a real press would send them.
			backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			List<String> expected = new ArrayList<String>();
			if (purchases[type.ordinal()] != null) {
				expected.add(purchases[type.ordinal()]);
			}
			// Confirm closes with true; cancel and the back key both close with false.
			expected.add(type + " true");
			expected.add(type + " false");
			expected.add(type + " false");
			assertEquals(expected, events);
			// Cleared so the next type starts from an empty list.
			events.clear();
		}
	}
}
