/*
 * Lets a dialog report how it closed and switch its host's menu on or off.
 */
package net.zaltetia.croods.layers;

import net.zaltetia.croods.common.Constants;

public interface IDialogContainer {
	void onDialogCloseCallBack(Constants.DialogType type, boolean confirmed);

	void setContainerMenuEnabled(boolean enabled);
}
