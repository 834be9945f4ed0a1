/*
 * Chooses the message-box icon on the home screen from a MessageListTask result: the selected icon
 * when any message is new, the normal icon otherwise. Message ids are appended to
 * homeFragment.messageIds and compared with ids stored in preferences under OLD_MESID, while
 * OMESID holds a count. Each icon change tries loadImageFromFile first and sets the bundled
 * drawable when that call returns true.
 */
package com.mx.talbetia.lord.ui.activity;

import app.store.task.MessageListTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

class MessageBadgeCallback implements TaskCallback {
    MessageBadgeCallback(HomeFragment homefragment, MessageListTask goodslisttask2) {
        homeFragment = homefragment;
        result = goodslisttask2;
    }

    public void onSuccess() {
        // A missing or empty message list shows the normal icon.
        if(result.goods == null || result.goods.equals("") || result.goods.size() == 0) {
            if(PhoneMapUtils.loadImageFromFile(homeFragment.messageBoxImage, "home_xx_nor.png", android.widget.ImageView.ScaleType.FIT_CENTER, homeFragment.context))
                homeFragment.messageBoxImage.setImageResource(R.drawable.home_xx_nor);
        } else {
            for(int i = 0; i < result.goods.size(); i++)
                homeFragment.messageIds.add((String) result.goods.get(i).get("id"));

            String oldIdsText = AppPrefs.getInstance().getPreferences().getString("OLD_MESID", "");
            String oldCountText = AppPrefs.getInstance().getPreferences().getString("OMESID", "");
            // With no stored count, every message counts as new.
            if(oldCountText == null || oldCountText.equals("")) {
                if(PhoneMapUtils.loadImageFromFile(homeFragment.messageBoxImage, "home_xx_sel.png", android.widget.ImageView.ScaleType.FIT_CENTER, homeFragment.context))
                    homeFragment.messageBoxImage.setImageResource(R.drawable.home_xx_sel);
            } else {
                // The array starts as the stored count of null slots and is replaced by the parsed
                // list when ids are stored. Parsing drops the first and last characters, appends a
                // comma, removes spaces and splits on commas. For example, "[12, 15]" becomes
                // {"12", "15"}, since split discards the trailing empty piece. The count must
                // parse as an integer.
                String readIds[] = new String[Integer.valueOf(oldCountText).intValue()];
                if(oldIdsText != null && !oldIdsText.equals("") && oldIdsText.length() != 0)
                    readIds = oldIdsText.substring(1, oldIdsText.length() - 1).concat(",").replaceAll(" ", "").split(",");
                // A message id not found among the stored ids marks a new message
                for(int l = homeFragment.messageIds.size() - 1; l >= 0; l--)
                {
                    // The inner loop leaves isLoggedIn false on a match and true when every stored
                    // id differs. With stored {"12", "15"} and messages 12, 15, 20, message 20 is
                    // scanned first and matches nothing, so the selected icon is set and the
                    // method returns.
                    for(int j = readIds.length - 1; j >= 0; j--)
                    {
                        if(((String)homeFragment.messageIds.get(l)).equals(readIds[j])) {
                            homeFragment.isLoggedIn = false;
                            break;
                        }
                        homeFragment.isLoggedIn = true;
                    }

                    if(homeFragment.isLoggedIn) {
                        if(PhoneMapUtils.loadImageFromFile(homeFragment.messageBoxImage, "home_xx_sel.png", android.widget.ImageView.ScaleType.FIT_CENTER, homeFragment.context))
                            homeFragment.messageBoxImage.setImageResource(R.drawable.home_xx_sel);
                        return;
                    }
                    // A matched id sets the normal icon, which a later unmatched id can still
                    // replace before the method returns.
                    if(PhoneMapUtils.loadImageFromFile(homeFragment.messageBoxImage, "home_xx_nor.png", android.widget.ImageView.ScaleType.FIT_CENTER, homeFragment.context))
                        homeFragment.messageBoxImage.setImageResource(R.drawable.home_xx_nor);
                }
            }
        }
    }

    /**
     * A failed request shows the normal icon.
     */
    public void onFailure() {
        if(PhoneMapUtils.loadImageFromFile(homeFragment.messageBoxImage, "home_xx_nor.png", android.widget.ImageView.ScaleType.FIT_CENTER, homeFragment.context))
            homeFragment.messageBoxImage.setImageResource(R.drawable.home_xx_nor);
    }

    final HomeFragment homeFragment;
    private final MessageListTask result;
}
