package app.net;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Gives RequestEncoder.decode the target type HashMap<String, Object>.
 */
class AddressListTypeToken extends TypeToken<HashMap<String, Object>> {
	final GetAddressListTask outer;

	AddressListTypeToken(GetAddressListTask forgetPassWordTask) {
		super();
		this.outer = forgetPassWordTask;
	}
}
