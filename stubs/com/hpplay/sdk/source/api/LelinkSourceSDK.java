package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the cast SDK, which talks to TVs: their network is DEVICES. */
public class LelinkSourceSDK {
    public static final int BROWSE_START = 0;
    public static final List<LelinkServiceInfo> DEVICES = new ArrayList<>();

    private BrowseListener mBrowseListener;
    private ConnectListener mConnectListener;

    public void setBrowseListener(BrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setConnectListener(ConnectListener listener) {
        mConnectListener = listener;
    }

    public void startBrowse() {
        mBrowseListener.onBrowse(BROWSE_START, new ArrayList<>());
        mBrowseListener.onBrowse(1, new ArrayList<>(DEVICES));
    }

    public void connect(LelinkServiceInfo info) {
        if (DEVICES.contains(info)) mConnectListener.onConnect(info, true);
    }

    public void disconnect(LelinkServiceInfo info) {
        mConnectListener.onConnect(info, false);
    }

    public interface BrowseListener {
        void onBrowse(int resultCode, List<LelinkServiceInfo> list);
    }

    public interface ConnectListener {
        void onConnect(LelinkServiceInfo info, boolean connected);
    }
}
