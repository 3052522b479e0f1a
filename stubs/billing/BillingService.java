// Stand-in for the billing service that the shop pays through: no payment can be made here, so it answers unpaid.
// Only a test's own call to setPaid(true) makes it answer paid.
package billing;

import android.util.Log;

public class BillingService {
	public interface Callback {
		void onResult(boolean paid, int code);
	}

	/** The answer's code when nothing was paid. */
	public static final int NOT_PAID = 1;
	private static boolean paid;

	public static void setPaid(boolean paid) {
		BillingService.paid = paid;
	}

	public static void pay(String productId, Callback callback) {
		Log.i("BillingService", "pay " + productId + (paid ? ": paid" : ": not paid"));
		callback.onResult(paid, paid ? 0 : NOT_PAID);
	}
}
