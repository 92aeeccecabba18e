/*
 * View handles for the record-screen page; each field is filled by BaseBinding from the id with
 * the same name.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FragmentRecordScreenBinding extends BaseBinding {
    public FrameLayout flFloat, flOrientation, flRate, flRecordingScreen, flVoice;
    public LinearLayout llBar;
    public RelativeLayout rlStat1, rlStat5;
    public TextView tvTime;

    public FragmentRecordScreenBinding(View root) {
        super(root);
    }
}
