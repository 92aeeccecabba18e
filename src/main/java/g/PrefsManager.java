package g;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PrefsManager {
    public final SharedPreferences prefs = Utils.getApp().getSharedPreferences("prefs", Context.MODE_PRIVATE);

    // The platform caches SharedPreferences, so each instance shares the same data.
    public static PrefsManager getInstance() {
        return new PrefsManager();
    }
}
