/*
 * Told the outcome of a purchase: the product, whether it was paid, and the service's code.
 */
package net.zaltetia.croods.pay;

public interface ShopDelegate {
	void completeShop(String product_id, boolean success, int err_code);
}
