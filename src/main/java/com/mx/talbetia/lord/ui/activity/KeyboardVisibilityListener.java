/*
 * Reacts to keyboard state changes from KeyboardListenRelativeLayout by showing or hiding the
 * activity's bottomBar. States other than -3 and -2 leave the bar as it is.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import com.mx.talbetia.lord.common.util.KeyboardListenRelativeLayout;

class KeyboardVisibilityListener  implements KeyboardListenRelativeLayout.KeyboardListener
{
    final MyPBCheckOrderActivity activity;

    KeyboardVisibilityListener(MyPBCheckOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state)
    {
        switch(state)
        {
        default:
            break;

        // State -3 hides the bar whatever payTypes holds.
        case -3: 
            activity.bottomBar.setVisibility(View.GONE);
            break;

        case -2: 
            // For -2 the bar shows only when payTypes is set and not "1".
            if(activity.payTypes == null || activity.payTypes.equals("") || activity.payTypes.length() == 0 || activity.payTypes.equals("1"))
                activity.bottomBar.setVisibility(View.GONE);
            else
                activity.bottomBar.setVisibility(View.VISIBLE);
            break;
        }
    }
}
