package net;

/**
 * url集合
 * 
 *
 */
public class Urls
{
	public static String appUrl = "http://203.0.113.10/index.php/shop/uapp/index/";
	public static String userUrl = "http://203.0.113.10/index.php/shop/User/index/";
	public static String nucUrl = "http://203.0.113.10/index.php/shop/nuc/index/";
	public static String pointsUrl = "http://203.0.113.10/index.php/shop/Jifen/index/";
	public static String aboutUrl = "http://203.0.113.10/index.php/shop/uabout/index/";
	public static String shoperUrl = "http://203.0.113.10/index.php/shop/shoper/index/";
	public static String activityUrl = "http://203.0.113.10/index.php/shop/Activity/index/";
	public static String dirUrl = "http://203.0.113.10/index.php/shop/getdir/index/uid/";
	public static String twoCodeUrl = "http://portal.example/index2.php/Open/twoCode/type/s/uid/";
	public static String goodUrl = "http://203.0.113.10/index.php/shop/good/index/";
	public static String aroundUrl = "http://203.0.113.10/index.php/shop/around/index/";
	public static String userLogoUrl = "http://203.0.113.10/index.php/shop/userlogo/index/";
	public static String moneyPayUrl = "http://203.0.113.10/index.php/shop/moneypay/index/";
	public static String oneSunUrl = "http://203.0.113.10/index.php/shop/onesun/index/";
	public static String wxPayUrl = "http://203.0.113.10/index.php/shop/wxpay/index/";
	public static String onePayUrl = "http://203.0.113.10/index.php/Shop/Onepay/index/";
	public static String oneBuyUrl = "http://203.0.113.10/index.php/shop/onebuy/index/";
	public static String alipayIndexUrl = "http://portal.example/index.php/Alipay/index";
	public static String oneBuyAlipayUrl = "http://203.0.113.10/index.php/shop/onebuy/alipay";
	public static String oneBuyRecAlipayUrl = "http://203.0.113.10/index.php/shop/onebuy/recalipay";
	public static String convenientServiceUrl = "http://web.mall.example/webPage/convenientSer_20151210/index.html";
	public static String skinUrl = "http://203.0.113.10/index.php/shop/skin/index/";
	public static String shakeUrl = "http://203.0.113.10/index.php/shop/shake/index/";
	public static String userMirrorUrl = "http://data.mall.example/index.php/Shop/User/index/";
	public static String nucMirrorUrl = "http://data.mall.example/index.php/Shop/Nuc/index/";
	public static String gamesUrl = "http://203.0.113.10/index.php/shop/games/index/";
	public static String baiduMapUrl = "http://api.map.baidu.com/geocoder";
	public static String googleMapUrl = "http://ditu.google.cn/maps";

	/** The URL with its host replaced by the setting shop.server (e.g. http://127.0.0.1:8181), when it is set. */
	public static String local(String url) {
		String server = System.getProperty("shop.server");
		return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
	}

	// Every URL above goes through the setting.
	static {
		for (java.lang.reflect.Field field : Urls.class.getFields()) {
			try {
				field.set(null, local((String) field.get(null)));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
