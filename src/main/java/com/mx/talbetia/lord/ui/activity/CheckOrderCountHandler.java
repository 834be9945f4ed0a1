/*
 * Handles quantity changes on the check-order screen. A message with what 1 carries count and
 * position strings in its Bundle. The new count is written into the matching cart item, and the
 * whole goodsList of gid/count/pid string maps is rebuilt from cartItems. The order summary is
 * then reloaded with that list. Any exception, such as a non-numeric string or an out-of-range
 * position, is printed, and the message is otherwise dropped.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

class CheckOrderCountHandler extends Handler {
    final MyCheckOrderActivity activity;

    CheckOrderCountHandler(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                case 1: {
                    // 重新加载页面商品数量个数
                    Bundle bundle = msg.getData();
                    // Both values arrive as strings, and Integer.valueOf throws
                    // NumberFormatException on null or non-numeric text. The outer catch absorbs
                    // that before cartItems is touched.
                    int count = Integer.valueOf(bundle.getString("count"));
                    int position = Integer
                            .valueOf(bundle.getString("position"));
                    ((LinkedTreeMap) activity.cartItems.get(position)).put("count", count);

                    // A fresh list replaces the old one rather than being patched, so each rebuild
                    // reflects every item's current values. For example, three cart items yield
                    // three maps in the same order.
                    activity.goodsList = new ArrayList<HashMap<String, String>>();
                    for (int i = 0; i < activity.cartItems.size(); i++) {
                        HashMap<String, String> commoditys = new HashMap<String, String>();
                        // An item whose gid equals the empty string gets an empty gid. Any other
                        // value is stringified with String.valueOf.
                        if (activity.cartItems != null
                                && activity.cartItems.get(i) != null
                                && !((LinkedTreeMap) activity.cartItems.get(i)).get("gid")
                                .equals("")) {
                            commoditys.put("gid", String.valueOf(((LinkedTreeMap) activity.cartItems
                                    .get(i)).get("gid")));
                        } else {
                            commoditys.put("gid", "");
                        }
                        if (activity.cartItems != null
                                && activity.cartItems.get(i) != null
                                && !((LinkedTreeMap) activity.cartItems.get(i)).get("count")
                                .equals("")) {
                            // The item just updated holds an Integer, so a count of 3 becomes "3".
                            // Other items are stringified from whatever type their map holds.
                            commoditys.put("count", String.valueOf(
                                    ((LinkedTreeMap) activity.cartItems.get(i)).get("count"))
                                    .toString());
                        } else {
                            commoditys.put("count", "");
                        }
                        // Unlike gid and count, pid is checked for null before equals, so a
                        // missing pid becomes an empty string instead of throwing.
                        if (activity.cartItems != null
                                && activity.cartItems.get(i) != null
                                && ((LinkedTreeMap) activity.cartItems.get(i)).get("pid") != null
                                && !((LinkedTreeMap) activity.cartItems.get(i)).get("pid")
                                .equals("")) {
                            commoditys.put("pid", String.valueOf(
                                    ((LinkedTreeMap) activity.cartItems.get(i)).get("pid"))
                                    .toString());
                        } else {
                            commoditys.put("pid", "");
                        }
                        activity.goodsList.add(commoditys);
                    }
                    // The summary reload is passed the list just rebuilt, and the same list stays
                    // on the activity as goodsList for the later order submission.
                    activity.loadCheckOrder(activity.goodsList);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
