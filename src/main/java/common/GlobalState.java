/*
 * Holds app-wide state as public static fields that any screen or helper reads and writes
 * directly, with no locking or change notification. Nothing here initialises them: objects and
 * lists start as null and ints start at 0 until some code assigns them. The maps are Gson's
 * LinkedTreeMap holding parsed JSON replies. For example, selectedItem supplies the token that
 * WechatPayClient sends, and the tests expect it to be null after log out.
 */
package common;

import android.app.Activity;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Global app state shared by the screens: the signed-in user, the loaded lists, the theme colours
 * and the current activity.
 */
public class GlobalState {
	/**
	 * As a static reference it keeps that Activity reachable until the field is overwritten or
	 * cleared.
	 */
	public static Activity currentActivity;

	/**
	 * Android colour ints; 0, the value until one is assigned, has alpha 0 and so draws nothing.
	 */
	public static int colorAccent, colorDivider, colorBackground, colorTitle, colorText;

	/** "CN", "TW", "UK" or "US", from the locale. */
	public static String country;
	/** Share picture URL. */
	public static String pendingText;
	/**
	 * Starts at 0, the same value a choice of the first entry would give.
	 */
	public static int selectedIndex;
	/** Longitude and latitude of the device. */
	public static String token, account;

	/** Goods detail pictures. */
	public static ArrayList<String> names;
	/** Search history. */
	public static List<String> nameList;
	/** Selected cart lines. */
	public static HashMap<String, String> settings;
	/** Check box states of the cart lines. */
	public static HashMap<String, Boolean> switchStates;

	/** The signed-in user (token, logo, ...). */
	public static LinkedTreeMap<String, String> selectedItem;
	/** Goods detail. */
	public static LinkedTreeMap<String, Object> selectedEntry;
	/** Shop service configuration. */
	public static LinkedTreeMap<String, String> currentItem;
	/** Chosen delivery address. */
	public static LinkedTreeMap<String, String> selectedPair;
	/** Skin configuration. */
	public static LinkedTreeMap<String, Object> pendingEntry;

	/**
	 * Each list is null until assigned, so a reader must check for null before iterating.
	 */
	public static ArrayList<LinkedTreeMap<String, String>> extraItems;
	public static ArrayList<LinkedTreeMap<String, Object>> pendingItems;
	public static ArrayList<LinkedTreeMap<String, String>> pendingItems2;
	public static ArrayList<LinkedTreeMap<String, Object>> pendingItems3;
	public static ArrayList<LinkedTreeMap<String, Object>> pendingItems4;
	public static ArrayList<LinkedTreeMap<String, Object>> pendingItems6;
	public static ArrayList<LinkedTreeMap<String, Object>> cartItems;
	public static ArrayList<LinkedTreeMap<String, String>> categoryItems;
	public static ArrayList<LinkedTreeMap<String, String>> bannerItems;
	public static ArrayList<LinkedTreeMap<String, String>> tagItems;
	public static ArrayList<LinkedTreeMap<String, String>> menuItems;
	public static ArrayList<LinkedTreeMap<String, String>> sortItems;
	public static ArrayList<LinkedTreeMap<String, String>> filterItems;
	public static ArrayList<LinkedTreeMap<String, String>> favoriteItems;
	public static ArrayList<LinkedTreeMap<String, Object>> historyItems;
	public static ArrayList<LinkedTreeMap<String, Object>> recentItems;
	public static ArrayList<LinkedTreeMap<String, Object>> orderItems;
	public static ArrayList<LinkedTreeMap<String, Object>> gameItems;
	public static ArrayList<LinkedTreeMap<String, Object>> gameRankingItems;
}
