/*
 * Full-screen bottom dialog that lists cast devices and connects to or disconnects from one on
 * tap. On creation it takes the CastManager singleton and calls init. It then installs a listener
 * that turns browse start and results into the searching, list and empty views, and either shows
 * the already-connected device alone or starts browsing. The static mDeviceName keeps the
 * connected device's name across dialog instances and decides whether a row tap connects or
 * disconnects. A broadcast receiver, registered in initView and unregistered in onDestroyView,
 * lets other code force a disconnect, and a row-tap disconnect sends its own broadcast outward.
 */
package flc.ast.fragment.cast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

import shouji.tongping.zhiyue.R;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

import y4.CastManager;

public class CastScreenFragment extends DialogFragment implements View.OnClickListener {
    private StkLinearLayout llDismiss;

    public StkRecycleView mRvCastScreen;
    public StkLinearLayout mLlNotData;
    public StkLinearLayout mLlCastSearching;
    public ImageView mIvCastScreenSuccessAgain;
    public CastScreenAdapter mCastScreenAdapter;
    public List<LelinkServiceInfo> connectList = new ArrayList<>();
    public CastManager mCastScreenManager;
    /**
     * Device picked in this dialog; disconnects use the manager's mSelServiceInfo instead.
     */
    private LelinkServiceInfo mSelServiceInfo;

    /**
     * Static, so it outlives the dialog: non-null means a row tap disconnects rather than
     * connects.
     */
    public static String mDeviceName;
    public static boolean isDisconnect;

    /**
     * Handles the castDialogDisconnect broadcast, where only the value "3" acts. It clears the row
     * highlight, disconnects the manager's selected device if there is one, and clears mDeviceName
     * so the next tap connects again.
     */
    public BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String broadcastData = extras.getString("castDialogDisconnect");
            if ("3".equals(broadcastData)) {
                // -3 matches no row position, so no row keeps the connected icon.
                mCastScreenAdapter.setSelectedPosition(-3);
                LelinkServiceInfo connectedInfo = mCastScreenManager.mSelServiceInfo;
                if (connectedInfo != null) {
                    mCastScreenManager.lelinkSourceSDK.disconnect(connectedInfo);
                }
                mDeviceName = null;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llClose) {
            dismiss();
        } else if (id == R.id.ivCastScreenSuccessAgain) {
            mLlCastSearching.setVisibility(View.VISIBLE);
            mRvCastScreen.setVisibility(View.GONE);
            mIvCastScreenSuccessAgain.setVisibility(View.GONE);
            mLlNotData.setVisibility(View.GONE);
            mCastScreenManager.lelinkSourceSDK.startBrowse();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_cast_screen, null);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        //解决dialog拉不占满屏幕宽度
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.getDecorView().setPadding(0, 0, 0, 0);
        // Sizes the window to the full display width and height and anchors it to the bottom; the
        // transparent background and zero decor padding stop the default dialog frame from
        // insetting it.
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);

        // initView runs before the listener is set and before the connected check, because both
        // touch the views it looks up.
        mCastScreenManager = CastManager.getInstance();
        mCastScreenManager.init();
        initView(v);
        // Assigning replaces any listener an earlier dialog instance left on the shared manager,
        // so browse results reach this dialog.
        mCastScreenManager.listener = new CastManager.Listener() {
            @Override
            public void onStartBrowse() {
                mLlCastSearching.setVisibility(View.VISIBLE);
                mRvCastScreen.setVisibility(View.GONE);
                mIvCastScreenSuccessAgain.setVisibility(View.GONE);
                mLlNotData.setVisibility(View.GONE);
            }

            @Override
            public void onBrowse(int browseResultType, List<LelinkServiceInfo> lelinkServiceInfos) {
                updateDevices(lelinkServiceInfos);
            }

        };
        //已连接投屏设备
        if (mCastScreenManager.isConnected()) {
            // When already connected, the list holds only the manager's current device, and the
            // rescan button is shown so the user can browse again.
            mLlCastSearching.setVisibility(View.GONE);
            mLlNotData.setVisibility(View.GONE);
            mRvCastScreen.setVisibility(View.VISIBLE);
            mIvCastScreenSuccessAgain.setVisibility(View.VISIBLE);
            List<LelinkServiceInfo> listDeviceConnect = new ArrayList<>();
            listDeviceConnect.add(mCastScreenManager.mSelServiceInfo);
            mCastScreenAdapter.setNewInstance(listDeviceConnect);
        } else {
            // Otherwise browsing starts at once, and the listener fills the list.
            mCastScreenManager.lelinkSourceSDK.startBrowse();
        }
        return v;
    }

    /**
     * Looks up the views, wires clicks and the adapter, and registers the disconnect receiver; the
     * registration is paired with unregisterReceiver in onDestroyView, so each view creation has
     * to pass through here once.
     */
    private void initView(View v) {
        mLlCastSearching = v.findViewById(R.id.llCastSearching);
        mLlNotData = v.findViewById(R.id.llNotData);
        mRvCastScreen = v.findViewById(R.id.rvCastScreen);
        mIvCastScreenSuccessAgain = v.findViewById(R.id.ivCastScreenSuccessAgain);
        llDismiss = v.findViewById(R.id.llClose);
        llDismiss.setOnClickListener(this);
        mIvCastScreenSuccessAgain.setOnClickListener(this);
        mRvCastScreen.setLayoutManager(new LinearLayoutManager(getContext()));
        mCastScreenAdapter = new CastScreenAdapter();
        mRvCastScreen.setAdapter(mCastScreenAdapter);
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.castDialogDisconnect");
        getContext().registerReceiver(disconnectReceiver, intentFilter);

        mCastScreenAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A null name means nothing is connected through this dialog: the tapped device is
                // highlighted and connected, and its name is recorded.
                if (mDeviceName == null) {
                    mSelServiceInfo = mCastScreenAdapter.getItem(position);
                    mCastScreenAdapter.setSelectedPosition(position);
                    mCastScreenManager.lelinkSourceSDK.connect(mSelServiceInfo);
                    mDeviceName = mCastScreenAdapter.getItem(position).getName();
                } else {
                    // Any tap while connected disconnects, whichever row was tapped, and the
                    // device disconnected is the manager's selected one.
                    mCastScreenAdapter.setSelectedPosition(-3);
                    LelinkServiceInfo connectedInfo = mCastScreenManager.mSelServiceInfo;
                    if (connectedInfo != null) {
                        mCastScreenManager.lelinkSourceSDK.disconnect(connectedInfo);
                    }
                    mDeviceName = null;
                    isDisconnect = false;
                    // Tells listeners of castDisconnect that the user disconnected here, using the
                    // value "2".
                    Intent intent = new Intent("jason.broadcast.castDisconnect");
                    intent.putExtra("castDisconnect", "2");
                    getActivity().sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registerReceiver call in initView.
        getContext().unregisterReceiver(disconnectReceiver);
    }

    private void updateDevices(List<LelinkServiceInfo> list) {
        // An empty result shows the empty view; a non-empty one replaces the list. The empty view
        // is not hidden here, so this relies on onStartBrowse or the rescan click having hidden it
        // first.
        if (list.size() > 0) {
            mLlCastSearching.setVisibility(View.GONE);
            mRvCastScreen.setVisibility(View.VISIBLE);
            mCastScreenAdapter.setList(list);
        } else {
            mLlCastSearching.setVisibility(View.GONE);
            mLlNotData.setVisibility(View.VISIBLE);
        }
    }
}
