/*
 * Shows per-app usage time for a period chosen from a four-column tab grid, along with that
 * period's total. Each time the fragment resumes, getData() checks the usage-stats app op. If it
 * is granted, the first tab is selected and its data loaded; if not, the tvNotData prompt is
 * shown, and clicking it leads to the system usage-access settings through a confirm popup. Tab
 * clicks and the refresh button go through getCurrentData, which sets the date label and calls
 * getData(int) with the tab index. mScreenTabAdapter.selectedIndex is the shared record of the
 * current period, and the chart button also passes it to UseStateActivity.
 */
package flc.ast.fragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import flc.ast.activity.UseStateActivity;
import flc.ast.adapter.ScreenAppUseAdapter;
import flc.ast.adapter.ScreenTabAdapter;
import flc.ast.databinding.FragmentTimeBinding;

import java.util.Arrays;
import java.util.List;

import o5.AppUsageLoader;

import shouji.tongping.zhiyue.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StatusBarUtils;

public class TimeFragment extends BaseNoModelFragment<FragmentTimeBinding> {

    private ScreenAppUseAdapter mScreenAppUseAdapter;
    private ScreenTabAdapter mScreenTabAdapter;

    public TimeFragment() {
    }

    @Override
    public void initView() {
        // Pads the top bar by the status-bar height so its content sits below the status bar.
        mDataBinding.llBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlStat1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlStat5);
        mDataBinding.tvRefresh.setOnClickListener(this);
        // Clicks on the usage list are routed to onItemClickCallback, which acts only on tab
        // clicks, so tapping an app row does nothing here.
        mScreenAppUseAdapter = new ScreenAppUseAdapter();
        mDataBinding.rvAppUse.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvAppUse.setAdapter(mScreenAppUseAdapter);
        mScreenAppUseAdapter.setOnItemClickListener(this);
        mScreenTabAdapter = new ScreenTabAdapter();
        // Four columns, matching the four periods getCurrentData handles (indices 0 to 3); a tab
        // at index 4 or higher would move the highlight but load nothing.
        mDataBinding.rvTab.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDataBinding.rvTab.setAdapter(mScreenTabAdapter);
        mScreenTabAdapter.setOnItemClickListener(this);
        // Tab labels come from a string array resource, and their order must match the index cases
        // in getCurrentData.
        String[] array = getResources().getStringArray(R.array.screen_use_arr);
        mScreenTabAdapter.setList(Arrays.asList(array));

        mDataBinding.ivChart.setOnClickListener(this);
        mDataBinding.tvNotData.setOnClickListener(this);
    }

    /**
     * Maps a tab index to a date label and a data load: 0 and 1 use fixed strings, 2 shows the
     * current month as two digits followed by 月 (for example "03月"), and 3 shows the four-digit
     * year followed by 年.
     */
    private void getCurrentData(int position) {
        switch (position) {
            case 0://当天
                mDataBinding.tvDate.setText(R.string.today_text);
                getData(0);
                break;
            case 1: //本周
                mDataBinding.tvDate.setText(R.string.bz_text);
                getData(1);
                break;
            case 2: //本月
                mDataBinding.tvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), "MM月"));
                getData(2);
                break;
            case 3://一年
                mDataBinding.tvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年"));
                getData(3);
                break;
        }
    }

    /**
     * Loads usage for the given period index and shows it; usageList and totalTime are read as
     * fields straight after the loader is constructed, with no callback.
     */
    private void getData(int position) {
        AppUsageLoader loader = new AppUsageLoader(mContext, position);


        List appDatas = loader.usageList;
        // The list is handed to the adapter even when it is null or empty; the empty case is only
        // logged.
        mScreenAppUseAdapter.setList(appDatas);
        long totalTime = loader.totalTime;
        // totalTime is in milliseconds and formatElapsedTime takes seconds: 3,725,000 ms becomes
        // 3725 s and shows as "1:02:05".
        mDataBinding.tvTotalTime.setText(DateUtils.formatElapsedTime(totalTime / 1000));
        if (appDatas == null || appDatas.isEmpty()) {
            Log.e("AppUsage", "No usage stats available");
        }
    }

    /**
     * Permission gate run on every resume, where only MODE_ALLOWED counts as granted. When granted
     * it resets the tab to index 0, so a period picked before leaving the screen is replaced by
     * today's data on return.
     */
    private void getData() {
        AppOpsManager appOpsManager = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), mContext.getPackageName());
        if (mode == AppOpsManager.MODE_ALLOWED) {
            //当天
            mScreenTabAdapter.selectedIndex = 0;
            // Full refresh so the tab adapter redraws its highlight for the new selectedIndex.
            mScreenTabAdapter.notifyDataSetChanged();
            mDataBinding.tvDate.setText(R.string.today_text);
            getData(0);
            mDataBinding.tvNotData.setVisibility(View.GONE);
        } else {
            // Without usage access the prompt stays visible and the list keeps whatever it last
            // showed.
            mDataBinding.tvNotData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on each resume so that coming back from the usage-access settings screen picks
        // up a newly granted permission.
        getData();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivChart:
                // Opens the chart screen for the currently selected period index.
                UseStateActivity.start(mContext, mScreenTabAdapter.selectedIndex);
                break;
            case R.id.tvNotData:
                // Same check as getData(): if access is already granted, today's data loads
                // directly; otherwise a confirm popup explains the need, and its confirm button
                // opens the system usage-access settings.
                AppOpsManager appOpsManager = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), mContext.getPackageName());
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    //当天
                    mScreenTabAdapter.selectedIndex = 0;
                    mScreenTabAdapter.notifyDataSetChanged();
                    mDataBinding.tvDate.setText(R.string.today_text);
                    getData(0);
                    mDataBinding.tvNotData.setVisibility(View.GONE);
                } else {
                    new XPopup.Builder(mContext).hasShadowBg(true).hasBlurBg(false).asConfirm(getString(R.string.tp_tip), getString(R.string.pmsy_tips), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            startActivity(intent);
                        }
                    }).show();
                }
                break;
            case R.id.tvRefresh:
                // Reloads the currently selected period; the toast shows whether or not any data
                // came back.
                getCurrentData(mScreenTabAdapter.selectedIndex);
                ToastUtils.showShort(R.string.refresh_success_tips);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only tab clicks are handled, and the position becomes the shared selectedIndex before
        // the load so that later refresh and chart clicks use it.
        if (adapter instanceof ScreenTabAdapter) {
            mScreenTabAdapter.selectedIndex = position;
            mScreenTabAdapter.notifyDataSetChanged();
            getCurrentData(position);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_time;
    }

    @Override
    public int getPageType() {
        return 5;
    }

}
