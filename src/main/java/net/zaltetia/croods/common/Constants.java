/*
 * Names the kinds of dialog, passed back to a container when each closes.
 */
package net.zaltetia.croods.common;

public class Constants {
	public enum DialogType {
		LoveFreeDialog, RebornUseDialog, NewBieFreeDialog, LovePurchaseDialog, RebornPurchaseDialog, LevelModeDialog
	}
}
