/*
 * Stand-in for the Baidu voice recognition demo's Config: the settings the search screen passes to
 * BaiduASRDigitalDialog.
 */
package voice;

public class Config {
	/** Dialog theme (the demo's DIALOG_THEME). */
	public static int voiceTheme = 0;

	/** Recognition domain, 20000 = input (the demo's CURRENT_PROP). */
	public static int voiceProp = 20000;

	public static boolean startToneEnabled = true;
	public static boolean endToneEnabled = true;
	public static boolean tipsToneEnabled = true;

	private static String language = "cmn-Hans-CN";

	public static String getLanguage() {
		return language;
	}
}
