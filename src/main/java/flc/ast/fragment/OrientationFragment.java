/*
 * Shows a two-column grid of eight orientation tiles, an auto tile and four toggles, and applies
 * the chosen orientation to the host activity through setRequestedOrientation. The adapter's
 * selectedPos is the shared selection state. A tile tap sets it to the tapped position and the
 * auto tile sets it to -1. Both the tap handler and the broadcast receiver pass it to
 * clickScreenOrientation. The receiver is registered on the activity in initView and unregistered
 * in onDestroyView, so those two calls must stay paired, and the toggles keep their flags in
 * shared preferences, where toastKey gates most success toasts.
 */
package flc.ast.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.ScreenAppActivity;
import flc.ast.adapter.OrientationAdapter;
import flc.ast.databinding.FragmentOrientationBinding;

import g.PrefsManager;

import java.util.ArrayList;
import java.util.List;

import shouji.tongping.zhiyue.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StatusBarUtils;

public class OrientationFragment extends BaseNoModelFragment<FragmentOrientationBinding> {

    /**
     * Created in initView; every method that reads selectedPos relies on initView having run
     * first.
     */
    private OrientationAdapter mOrientationAdapter;

    /**
     * Listens on the activity for the action set up in initView. A true "type" extra re-applies
     * the current tile. A false or missing extra, which reads as false, only shows a hint toast.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean state = intent.getBooleanExtra("type", false);
            if (state) {
                changeRotate();
            } else {
                ToastUtils.showShort(getString(R.string.qxwkq_tips));
            }
        }
    };

    /** Applies the selected tile again, as a tap on it does. */
    private void changeRotate() {
        // When the auto tile is chosen, selectedPos is -1, which falls to the default case of
        // clickScreenOrientation and changes nothing.
        clickScreenOrientation(mOrientationAdapter.selectedPos);
    }

    @Override
    public int getPageType() {
        return 4;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_orientation;
    }

    /**
     * The order matters: entry i becomes adapter position i, which clickScreenOrientation maps to
     * an orientation, so moving an entry changes what its tile does.
     */
    private List<Integer> getIconList() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.fb1_a1);
        list.add(R.drawable.fb1_a8);
        list.add(R.drawable.fb1_a9);
        list.add(R.drawable.fb1_a7);
        list.add(R.drawable.fb1_a2);
        list.add(R.drawable.fb1_a4);
        list.add(R.drawable.fb1_a5);
        list.add(R.drawable.fb1_a3);
        return list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlStat1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlStat5);
        mDataBinding.llBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);

        mOrientationAdapter = new OrientationAdapter();
        // Two columns, so the eight icons form four rows.
        mDataBinding.rvOrientation.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvOrientation.setAdapter(mOrientationAdapter);
        mOrientationAdapter.setOnItemClickListener(this);
        mOrientationAdapter.setList(getIconList());

        mDataBinding.tvSet.setOnClickListener(this);
        mDataBinding.ivToastSwitch.setOnClickListener(this);
        mDataBinding.ivOrientationSwitch.setOnClickListener(this);
        mDataBinding.ivExtendSwitch.setOnClickListener(this);
        mDataBinding.ivLockSwitch.setOnClickListener(this);
        mDataBinding.flAuto.setOnClickListener(this);

        // Registered with the activity rather than the fragment, so onDestroyView must unregister
        // from that same activity before initView runs again.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.systemReqSuccess");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.flAuto:
                // -1 means no tile is selected, so the grid drops its highlight and ivAuto shows
                // instead. Unlike the tile path, this toast does not check toastKey.
                mOrientationAdapter.selectedPos = -1;
                mOrientationAdapter.notifyDataSetChanged();
                mDataBinding.ivAuto.setVisibility(View.VISIBLE);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                ToastUtils.showShort(R.string.set_success_tips);
                break;
            case R.id.tvSet:
                startActivity(ScreenAppActivity.class);
                break;
            case R.id.ivToastSwitch:
                // Each switch reads the stored flag, inverts it, updates its view, then saves with
                // apply(), which writes asynchronously. Nothing stored reads as off, as the views
                // start, so the first tap turns the switch on.
                boolean toastKey = !PrefsManager.getInstance().prefs.getBoolean("toastKey", false);
                mDataBinding.ivToastSwitch.setSelected(toastKey);
                mDataBinding.tvToastTips.setText(getString(toastKey ? R.string.show_toast_tips : R.string.bxs_toast_text));
                PrefsManager.getInstance().prefs.edit().putBoolean("toastKey", toastKey).apply();
                break;
            case R.id.ivOrientationSwitch:
                boolean appOrientationKey = !PrefsManager.getInstance().prefs.getBoolean("appOrientationKey", false);
                mDataBinding.ivOrientationSwitch.setSelected(appOrientationKey);
                mDataBinding.tvOrientationTips.setText(getString(appOrientationKey ? R.string.fx_on_tips : R.string.fx_off_tips));
                PrefsManager.getInstance().prefs.edit().putBoolean("appOrientationKey", appOrientationKey).apply();
                break;
            // This toggle has no tip text; only the switch's selected state changes.
            case R.id.ivExtendSwitch:
                boolean extendsKey = !PrefsManager.getInstance().prefs.getBoolean("extendsKey", false);
                mDataBinding.ivExtendSwitch.setSelected(extendsKey);
                PrefsManager.getInstance().prefs.edit().putBoolean("extendsKey", extendsKey).apply();
                break;
            case R.id.ivLockSwitch:
                boolean lockKey = !PrefsManager.getInstance().prefs.getBoolean("lockKey", false);
                mDataBinding.ivLockSwitch.setSelected(lockKey);
                mDataBinding.tvLockTips.setText(getString(lockKey ? R.string.lock_on_tips : R.string.lock_off_tips));
                PrefsManager.getInstance().prefs.edit().putBoolean("lockKey", lockKey).apply();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the orientation grid is handled; clicks from any other adapter are ignored.
        if (adapter instanceof OrientationAdapter) {
            // The auto marker is hidden and the highlight moved before applying, so the grid
            // reflects the choice even for positions that request nothing.
            mDataBinding.ivAuto.setVisibility(View.GONE);
            mOrientationAdapter.selectedPos = position;
            mOrientationAdapter.notifyDataSetChanged();

            clickScreenOrientation(position);
        }
    }

    private void clickScreenOrientation(int position) {
        // The success toast after a set orientation is only shown when toast hints are enabled
        boolean toastKey = PrefsManager.getInstance().prefs.getBoolean("toastKey", false);
        // Worked example with toastKey false: position 4 requests portrait and returns before the
        // toast. Position 0 requests UNSPECIFIED and breaks straight to the toast, so it shows one
        // whatever toastKey holds.
        switch (position) {
            case 0:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case 1:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
                if (!toastKey) return;
                break;
            // Positions 2 and 3 request no orientation and show no toast, though their tile still
            // gets highlighted.
            case 2:
            case 3:
                return;
            case 4:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (!toastKey) return;
                break;
            case 5:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                if (!toastKey) return;
                break;
            case 6:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (!toastKey) return;
                break;
            case 7:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                if (!toastKey) return;
                break;
            // Covers -1 from the auto tile and any position past 7.
            default:
                return;
        }
        ToastUtils.showShort(R.string.set_success_tips);
    }
}
