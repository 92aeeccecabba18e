package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shouji.tongping.zhiyue.R;

public class FragmentTimeBinding extends BaseBinding {
    public ImageView a;
    public LinearLayout b;
    public RelativeLayout c, d;
    public RecyclerView e, f;
    public TextView g, h, i, j;

    public FragmentTimeBinding(View root) {
        super(root, R.id.ivChart, R.id.llBar, R.id.rlStat1, R.id.rlStat5, R.id.rvAppUse, R.id.rvTab, R.id.tvDate,
                R.id.tvNotData, R.id.tvRefresh, R.id.tvTotalTime);
    }
}
