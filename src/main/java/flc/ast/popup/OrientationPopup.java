/*
 * Recording orientation choice: index 1 sets landscape, and any other index sets it to not
 * landscape.
 */
package flc.ast.popup;

import android.content.Context;

import com.stark.screenshot.SettingManager;

import shouji.tongping.zhiyue.R;

public class OrientationPopup extends ChoicePopup<OrientationPopup.Listener> {

    public OrientationPopup(Context context) {
        super(context, R.array.orientation_arr, index -> SettingManager.setIsLandscape(index == 1));
    }

    public interface Listener {
    }
}
