/*
 * Stand-in for the Alipay SDK pay call (the demo's order-pay helper). Billing: no payment is made;
 * pay() posts what = 1 with the result string "resultStatus={6001};memo={...};result={}" (the
 * user cancelled) to the handler. Only a test may make the next call answer paid, through
 * setNextResultStatus("9000").
 */
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class OrderPayHelper {
	/** Message code of the pay result, as in the Alipay demo. */
	private static final int SDK_PAY_FLAG = 1;
	private static final String UNPAID = "6001";

	private static String nextResultStatus = UNPAID;

	private final Handler handler;
	private final String outTradeNo;
	private final String subject;
	private final String body;
	private final String price;
	private final String notifyUrl;

	/**
	 * The activity is never stored or used, so no payment screen opens, and pay() sends its result
	 * message at once on the calling thread; the real pay call needs the activity to show its
	 * payment screen.
	 */
	public OrderPayHelper(Activity activity, Handler handler, String outTradeNo, String subject, String body,
			String price, String notifyUrl) {
		this.handler = handler;
		this.outTradeNo = outTradeNo;
		this.subject = subject;
		this.body = body;
		this.price = price;
		this.notifyUrl = notifyUrl;
	}

	/** For tests only: the result status of the next pay() call ("9000" = paid); later calls answer unpaid. */
	public static void setNextResultStatus(String status) {
		nextResultStatus = status;
	}

	public void pay() {
		String status = nextResultStatus;
		nextResultStatus = UNPAID;
		String result;
		if ("9000".equals(status)) {
			result = "resultStatus={9000};memo={};result={out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject
					+ "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
					+ "\"&success=\"true\"}";
		} else {
			result = "resultStatus={" + status + "};memo={user cancelled};result={}";
		}
		if (handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = SDK_PAY_FLAG;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
