/*
 * View handles for the usage-time page, named after their ids so that BaseBinding can fill them by
 * reflection.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FragmentTimeBinding extends BaseBinding {
    public ImageView ivChart;
    public LinearLayout llBar;
    public RelativeLayout rlStat1, rlStat5;
    public RecyclerView rvAppUse, rvTab;
    public TextView tvDate, tvNotData, tvRefresh, tvTotalTime;

    public FragmentTimeBinding(View root) {
        super(root);
    }
}
