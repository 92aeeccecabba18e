/*
 * Shows orientation icons given as drawable ids; the row at position selectedPos draws as
 * selected, and -1 selects none. Callers change selectedPos and then notify the adapter.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import shouji.tongping.zhiyue.R;

public class OrientationAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public int selectedPos = -1;

    public OrientationAdapter() {
        super(R.layout.item_orientation);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer icon) {
        holder.setImageResource(R.id.ivIcon, icon);
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedPos);
    }
}
