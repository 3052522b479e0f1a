/*
 * Runs purchases for the game through one shared instance. A dialog container and a shop delegate
 * must both be set before makePurchase, because the purchase and its answer use them without a
 * null check. The answer re-enables the container's menu, stores any granted item in preferences,
 * then reports the outcome.
 */
package net.zaltetia.croods.pay;

import billing.BillingService;

import net.zaltetia.croods.layers.IDialogContainer;
import net.zaltetia.croods.manager.LocalDataManager;

public class ShopUtil {
	private static final ShopUtil shopUtil = new ShopUtil();
	private IDialogContainer dialogContainer;
	private ShopDelegate shopDelegate;

	public static ShopUtil shareShopUtil() {
		return shopUtil;
	}

	public void setDialogContainer(IDialogContainer dialogContainer) {
		this.dialogContainer = dialogContainer;
	}

	public void setShopDelegate(ShopDelegate shopDelegate) {
		this.shopDelegate = shopDelegate;
	}

	/**
	 * Pays for a product through the billing service, with the container's menu off until it answers. A paid
	 * "Life" or "fuhuo" is granted before the delegate hears of it.
	 */
	public void makePurchase(final String product_id) {
		// The menu stays off until the billing service answers, so no second purchase can start
		// while one is waiting.
		dialogContainer.setContainerMenuEnabled(false);
		BillingService.pay(product_id, new BillingService.Callback() {
			@Override
			public void onResult(boolean paid, int code) {
				// The fields are read when the answer comes, so a container or delegate set in
				// between receives it.
				dialogContainer.setContainerMenuEnabled(true);
				LocalDataManager manager = LocalDataManager.getInstance();
				if (paid && product_id.equals("Life")) {
					// With no stored "life", the default 1 makes a paid "Life" store 2.
					manager.Put("life", manager.GetInt("life", 1) + 1);
				} else if (paid && product_id.equals("fuhuo")) {
					// "fuhuo" defaults to 0, so the first paid one stores 1.
					manager.Put("fuhuo", manager.GetInt("fuhuo", 0) + 1);
				}
				// The delegate is called whether or not the product was paid, and only after the
				// grant, so it already reads the new count.
				shopDelegate.completeShop(product_id, paid, code);
			}
		});
	}
}
