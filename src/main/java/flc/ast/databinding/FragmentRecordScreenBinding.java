package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shouji.tongping.zhiyue.R;

public class FragmentRecordScreenBinding extends BaseBinding {
    public FrameLayout a, b, c, d, e;
    public LinearLayout f;
    public RelativeLayout g, h;
    public TextView i;

    public FragmentRecordScreenBinding(View root) {
        super(root, R.id.flFloat, R.id.flOrientation, R.id.flRate, R.id.flRecordingScreen, R.id.flVoice, R.id.llBar,
                R.id.rlStat1, R.id.rlStat5, R.id.tvTime);
    }
}
