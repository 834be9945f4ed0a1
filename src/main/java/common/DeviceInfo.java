/*
 * Returns a new JSON object holding the device brand, the model, the Android SDK level and the
 * app's package name, all read afresh on every call.
 */
package common;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device fingerprint sent with sign-in and registration.
 */
public class DeviceInfo {
	public static JSONObject collectDeviceInfo(Context context) {
		JSONObject info = new JSONObject();
		try {
			info.put("brand", Build.BRAND);
			info.put("model", Build.MODEL);
			info.put("sdk", Build.VERSION.SDK_INT);
			info.put("package", context.getPackageName());
		} catch (JSONException e) {
			// keys and values are plain
		}
		return info;
	}
}
