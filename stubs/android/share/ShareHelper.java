/*
 * Stand-in for the share SDK (ShareSDK one-key share) behind the app's share helper: instead of
 * the SDK's platform picker it fires the system ACTION_SEND chooser with the text.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ShareHelper {

	/** Offers the title, content and address to any app that takes shared text. */
	public static void share(Context context, String title, String content, String url) {
		StringBuilder text = new StringBuilder();
		if (content != null) {
			text.append(content);
		}
		if (url != null && url.length() > 0) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(url);
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
