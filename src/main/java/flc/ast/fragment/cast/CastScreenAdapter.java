/*
 * Binds cast target devices into a list, showing each device's name and a state icon that marks
 * the one row whose position equals selectedPosition.
 */
package flc.ast.fragment.cast;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import flc.ast.databinding.ItemCastScreenBinding;

import shouji.tongping.zhiyue.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class CastScreenAdapter extends BaseDBRVAdapter<LelinkServiceInfo, ItemCastScreenBinding> {

    /**
     * -1 means no row is highlighted; any value that is not a valid row index, such as the -3 the
     * cast dialog sets, likewise clears the highlight.
     */
    public int selectedPosition = -1;

    public CastScreenAdapter() {
        super(R.layout.item_cast_screen, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemCastScreenBinding> holder, LelinkServiceInfo lelinkServiceInfo) {
        super.convert(holder, lelinkServiceInfo);
        holder.getDataBinding().castName.setText(lelinkServiceInfo.getName());
    }

    @Override
    public void onBindViewHolder(BaseDataBindingHolder<ItemCastScreenBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs on every bind so the icon follows selectedPosition: the selected row gets qxlj1 and
        // every other row gets lj1.
        holder.getDataBinding().castState.setImageResource(selectedPosition == position ? R.drawable.qxlj1 : R.drawable.lj1);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips redundant redraws; a new value redraws every row, because both the old and the new
        // selected rows change icon.
        if (this.selectedPosition == selectedPosition) return;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
