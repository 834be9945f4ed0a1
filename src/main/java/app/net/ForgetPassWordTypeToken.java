/*
 * Subclasses Gson's TypeToken so that the generic HashMap<String, Object> type survives erasure
 * and can be read at runtime.
 */
package app.net;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Gives RequestEncoder.decode the target type HashMap<String, Object>.
 */
class ForgetPassWordTypeToken extends TypeToken<HashMap<String, Object>> {
	final ForgetPassWordTask outer;

	ForgetPassWordTypeToken(ForgetPassWordTask forgetPassWordTask) {
		super();
		this.outer = forgetPassWordTask;
	}
}
