/*
 * Recording sound choice: index 1 mutes recording, and any other index records sound.
 */
package flc.ast.popup;

import android.content.Context;

import com.stark.screenshot.SettingManager;

import shouji.tongping.zhiyue.R;

public class VoicePopup extends ChoicePopup<VoicePopup.Listener> {

    public VoicePopup(Context context) {
        super(context, R.array.voice_arr, index -> SettingManager.setRecMute(index == 1));
    }

    public interface Listener {
    }
}
