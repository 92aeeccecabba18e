package flc.ast.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import shouji.tongping.zhiyue.R;

/**
 * Shows strings as text rows, with the row at selectedIndex drawn as selected; used both for tab
 * strips and for plain name lists.
 */
public class ScreenTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is selected until the caller changes it; -1 selects none.
     */
    public int selectedIndex;

    public ScreenTabAdapter() {
        super(R.layout.item_tab);
    }

    @Override
    protected void convert(BaseViewHolder holder, String name) {
        holder.setText(R.id.tvTab, name);
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedIndex);
    }
}
