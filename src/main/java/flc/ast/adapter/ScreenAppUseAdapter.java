/*
 * Binds AppUsageLoader results to item_app rows: icon, label, time and a bar filled to the app's
 * percent.
 */
package flc.ast.adapter;

import android.text.format.DateUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import o5.AppUsageLoader.AppUsage;

import shouji.tongping.zhiyue.R;

public class ScreenAppUseAdapter extends BaseQuickAdapter<AppUsage, BaseViewHolder> {

    public ScreenAppUseAdapter() {
        super(R.layout.item_app);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppUsage usage) {
        holder.setImageDrawable(R.id.ivIcon, usage.icon).setText(R.id.tvName, usage.label);
        // The time is in milliseconds and is divided to seconds, e.g. 10000 becomes "00:10".
        holder.setText(R.id.tvTime, DateUtils.formatElapsedTime(usage.time / 1000));
        ((ProgressBar) holder.getView(R.id.pbShare)).setProgress(usage.percent);
    }
}
