// Stand-in for the MM billing SDK's listener: the callbacks that the game implements.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onInitFinish(String statusValue);

	void onBillingFinish(String statusCode, HashMap<String, Object> hashMap);

	void onUnsubscribeFinish(String statusValue);

	void onQueryFinish(String code, HashMap hashMap);
}
