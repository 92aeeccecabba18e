package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shouji.tongping.zhiyue.R;

public class FragmentOrientationBinding extends BaseBinding {
    public FrameLayout a;
    public ImageView b, c, d, e, f;
    public LinearLayout g;
    public RelativeLayout h, i;
    public RecyclerView j;
    public TextView k, l, m, n;

    public FragmentOrientationBinding(View root) {
        super(root, R.id.flAuto, R.id.ivAuto, R.id.ivExtendSwitch, R.id.ivLockSwitch, R.id.ivOrientationSwitch,
                R.id.ivToastSwitch, R.id.llBar, R.id.rlStat1, R.id.rlStat5, R.id.rvOrientation, R.id.tvLockTips,
                R.id.tvOrientationTips, R.id.tvSet, R.id.tvToastTips);
    }
}
