/*
 * Floating-window choice: index 0 turns the floating window on, and any other index turns it off.
 */
package flc.ast.popup;

import android.content.Context;

import com.stark.screenshot.SettingManager;

import shouji.tongping.zhiyue.R;

public class FloatPopup extends ChoicePopup<FloatPopup.Listener> {

    public FloatPopup(Context context) {
        super(context, R.array.float_arr, index -> SettingManager.setShowFloat(index == 0));
    }

    public interface Listener {
    }
}
