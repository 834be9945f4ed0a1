/*
 * Holds the parameterized type HashMap<String, Object> through util.TypeToken for
 * ForgetPassWordTaskAlt's reply parsing.
 */
package app.net;

import java.util.HashMap;

import util.TypeToken;

class AltTypeToken extends TypeToken<HashMap<String, Object>> {
	final ForgetPassWordTaskAlt outer;

	AltTypeToken(ForgetPassWordTaskAlt forgetPassWordTask) {
		super();
		this.outer = forgetPassWordTask;
	}
}
