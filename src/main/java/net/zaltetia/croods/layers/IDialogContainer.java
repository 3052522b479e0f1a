package net.zaltetia.croods.layers;

import net.zaltetia.croods.common.Constants;

public interface IDialogContainer {
	void onDialogCloseCallBack(Constants.DialogType type, boolean hasCancelBtn);

	void setContainerMenuEnbaled(boolean enabled);
}
