// Stand-in for the MM billing SDK (the billing service is not rebuilt): it never pays.
// It answers through the main looper after the call has returned, as the SDK answers after its payment screen.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	private static final String INIT_OK = "100";
	private static final String NOT_PAID = "401";
	private static Purchase sInstance;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		mHandler.post(() -> listener.onInitFinish(INIT_OK));
	}

	public void order(Context context, String payCode, final OnPurchaseListener listener) {
		mHandler.post(() -> listener.onBillingFinish(NOT_PAID, null));
	}

	public static String getReason(String code) {
		if (INIT_OK.equals(code)) {
			return "billing stand-in ready";
		}
		if (NOT_PAID.equals(code)) {
			return "not paid: the billing stand-in never pays";
		}
		return "code " + code;
	}
}
