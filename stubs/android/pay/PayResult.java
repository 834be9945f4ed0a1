/*
 * Stand-in for the Alipay SDK demo's PayResult: parses the result string that the pay call hands
 * back, "resultStatus={9000};memo={...};result={...}" ("9000" = paid).
 */
package pay;

public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null || rawResult.length() == 0) {
			return;
		}
		// Only the resultStatus part is kept here; the demo's PayResult also keeps the memo and
		// result parts.
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			}
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		int end = part.lastIndexOf('}');
		if (!part.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return part.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
