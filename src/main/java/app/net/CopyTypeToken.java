/*
 * Holds the parameterized type HashMap<String, Object> through util.TypeToken for
 * ForgetPassWordTaskCopy's reply parsing.
 */
package app.net;

import java.util.HashMap;

import util.TypeToken;

class CopyTypeToken extends TypeToken<HashMap<String, Object>> {
	final ForgetPassWordTaskCopy outer;

	CopyTypeToken(ForgetPassWordTaskCopy forgetPassWordTask) {
		super();
		this.outer = forgetPassWordTask;
	}
}
