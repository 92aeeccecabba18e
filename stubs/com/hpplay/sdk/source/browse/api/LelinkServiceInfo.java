package com.hpplay.sdk.source.browse.api;

/** Stand-in for the cast SDK: a TV on the network. */
public class LelinkServiceInfo {
    private final String mName;

    public LelinkServiceInfo(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
