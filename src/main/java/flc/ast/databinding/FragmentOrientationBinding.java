/*
 * View handles for the orientation page, one public field per view id, filled by BaseBinding
 * through the field names, so each name must match its id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FragmentOrientationBinding extends BaseBinding {
    public FrameLayout flAuto;
    public ImageView ivAuto, ivExtendSwitch, ivLockSwitch, ivOrientationSwitch, ivToastSwitch;
    public LinearLayout llBar;
    public RelativeLayout rlStat1, rlStat5;
    public RecyclerView rvOrientation;
    public TextView tvLockTips, tvOrientationTips, tvSet, tvToastTips;

    public FragmentOrientationBinding(View root) {
        super(root);
    }
}
