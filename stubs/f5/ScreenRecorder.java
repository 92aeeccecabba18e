package f5;

import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.FileIOUtils;
import com.stark.screenshot.RecordState;
import com.stark.screenshot.SettingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the maker's screen-recording module: a recording is a small file of its settings. */
public class ScreenRecorder {
    private static final ScreenRecorder INSTANCE = new ScreenRecorder();

    public RecordState state = RecordState.IDLE;
    /** The new recording, while the listeners hear of the stop. */
    public String outputPath;
    private long mStartTime;
    private final List<StateListener> mListeners = new ArrayList<>();

    public static ScreenRecorder getInstance() {
        return INSTANCE;
    }

    public void addStateListener(StateListener listener) {
        mListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        mListeners.remove(listener);
    }

    public long getDuration() {
        return state == RecordState.IDLE ? 0 : SystemClock.elapsedRealtime() - mStartTime;
    }

    public void start() {
        if (state != RecordState.IDLE) return;
        mStartTime = SystemClock.elapsedRealtime();
        setState(RecordState.RECORDING);
    }

    public void stop(Context context) {
        File file = new File(context.getFilesDir(), "rec_" + System.currentTimeMillis() + ".mp4");
        FileIOUtils.writeFileFromString(file, SettingManager.resolutionMode + " mute=" + SettingManager.recMute
                + " landscape=" + SettingManager.isLandscape + " float=" + SettingManager.showFloat + " ms=" + getDuration());
        outputPath = file.getPath();
        setState(RecordState.IDLE);
        outputPath = null;
    }

    private void setState(RecordState newState) {
        state = newState;
        for (StateListener listener : mListeners) {
            listener.onStateChanged(newState);
        }
    }

    public interface StateListener {
        void onStateChanged(RecordState state);
    }
}
