/*
 * Holds one cast SDK object and the connected device for the whole process. init wires the SDK's
 * browse callbacks to listener and tracks connection changes in mSelServiceInfo, which isConnected
 * reads. listener must be set before browsing starts, since the callback calls it without a null
 * check.
 */
package y4;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class CastManager {
    private static final CastManager INSTANCE = new CastManager();

    public final LelinkSourceSDK lelinkSourceSDK = new LelinkSourceSDK();
    /**
     * Null when nothing is connected; each connect event replaces it.
     */
    public LelinkServiceInfo mSelServiceInfo;
    public Listener listener;

    public static CastManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        lelinkSourceSDK.setBrowseListener((resultCode, list) -> {
            // The start event goes to onStartBrowse; every other result code, with its device
            // list, goes to onBrowse.
            if (resultCode == LelinkSourceSDK.BROWSE_START) {
                listener.onStartBrowse();
            } else {
                listener.onBrowse(resultCode, list);
            }
        });
        lelinkSourceSDK.setConnectListener((info, connected) -> mSelServiceInfo = connected ? info : null);
    }

    public boolean isConnected() {
        return mSelServiceInfo != null;
    }

    public interface Listener {
        void onStartBrowse();

        void onBrowse(int browseResultType, List<LelinkServiceInfo> lelinkServiceInfos);
    }
}
