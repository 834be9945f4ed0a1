package common;

/**
 * App identity constants sent with the requests.
 */
public class Constants {
	/** The shop (app) id sent as "uid" with every request. */
	public static String userId = "8172";
	/** The app version sent as "version". */
	public static String deviceId = "1";
	/** The version code compared with the server's latest version. */
	public static String appVersion = "1";
	/** True while the home screen is in the foreground. */
	public static boolean debugFlag = false;
}
