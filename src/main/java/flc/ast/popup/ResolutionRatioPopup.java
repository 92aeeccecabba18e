/*
 * Resolution choice: row i selects the i-th ResolutionMode constant, so resolution_arr must list
 * its names in the enum's order and have no more entries than the enum has constants.
 */
package flc.ast.popup;

import android.content.Context;

import com.stark.screenshot.ResolutionMode;
import com.stark.screenshot.SettingManager;

import shouji.tongping.zhiyue.R;

public class ResolutionRatioPopup extends ChoicePopup<ResolutionRatioPopup.Listener> {

    public ResolutionRatioPopup(Context context) {
        super(context, R.array.resolution_arr, index -> SettingManager.setResolutionMode(ResolutionMode.values()[index]));
    }

    public interface Listener {
    }
}
