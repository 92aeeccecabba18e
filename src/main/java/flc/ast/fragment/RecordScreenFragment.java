/*
 * Drives screen recording through a shared ScreenRecorder singleton and opens four settings
 * popups. Start and stop go out as commands to ScreenRecordService via ScreenShotEntry. The
 * recorder reports state back through mStateListener, which starts or stops a half-second timer
 * that writes the elapsed duration into tvTime. When a recording ends with an output path, the
 * file is copied to public storage. The listener and timer are attached in initView and detached
 * in onDestroyView, so the views are only touched while they exist.
 */
package flc.ast.fragment;

import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.stark.screenshot.RecAction;
import com.stark.screenshot.RecordState;
import com.stark.screenshot.ResolutionMode;
import com.stark.screenshot.ScreenRecordService;
import com.stark.screenshot.ScreenShotEntry;
import com.stark.screenshot.SettingManager;

import f5.ScreenRecorder;

import flc.ast.databinding.FragmentRecordScreenBinding;
import flc.ast.popup.FloatPopup;
import flc.ast.popup.OrientationPopup;
import flc.ast.popup.ResolutionRatioPopup;
import flc.ast.popup.VoicePopup;

import shouji.tongping.zhiyue.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.TimeUtil;

public class RecordScreenFragment extends BaseNoModelFragment<FragmentRecordScreenBinding> {
    private FloatPopup mFloatPopup;
    private OrientationPopup mOrientationPopup;
    private ResolutionRatioPopup mResolutionRatioPopup;
    private VoicePopup mVoicePopup;

    /**
     * A shared singleton, so recording state and duration outlive this fragment's view being
     * rebuilt.
     */
    private ScreenRecorder mScreenRecorder = ScreenRecorder.getInstance();
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, so the timer runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Reposts itself every 500 ms, so once posted it keeps running until removeCallbacks removes
     * it.
     */
    private Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            String time = TimeUtil.getHHmmss(mScreenRecorder.getDuration());
            mDataBinding.tvTime.setText(time);
            mHandler.postDelayed(this, 500);
        }
    };

    private ScreenRecorder.StateListener mStateListener = new ScreenRecorder.StateListener() {
        @Override
        public void onStateChanged(RecordState state) {
            // PAUSE only freezes the timer. Every state other than RECORDING and PAUSE counts as
            // finished: the label resets, the timer stops, and any output is saved.
            if (state == RecordState.RECORDING) {
                mHandler.post(mTaskUpdateTime);
            } else if (state == RecordState.PAUSE) {
                mHandler.removeCallbacks(mTaskUpdateTime);
            } else {
                mDataBinding.tvTime.setText(R.string.kslz_text);
                mHandler.removeCallbacks(mTaskUpdateTime);
                String outputPath = mScreenRecorder.outputPath;
                // A null path means there is no file to save, so there is neither a copy nor a
                // toast.
                if (outputPath != null) {
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, outputPath);
                    ToastUtils.showShort(R.string.save_album_shot_tips);
                }
            }
        }
    };

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_record_screen;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mDataBinding.llBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlStat1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlStat5);

        // Resets the recording settings to 1080p, sound on and portrait each time the view is
        // built.
        SettingManager.setResolutionMode(ResolutionMode.RES_1080P);
        SettingManager.setRecMute(false);
        SettingManager.setIsLandscape(false);

        mDataBinding.flRecordingScreen.setOnClickListener(this);
        mDataBinding.flRate.setOnClickListener(this);
        mDataBinding.flVoice.setOnClickListener(this);
        mDataBinding.flOrientation.setOnClickListener(this);
        mDataBinding.flFloat.setOnClickListener(this);

        // Stored in a static field of ScreenShotEntry, so the view built most recently decides
        // which activity class is kept there.
        ScreenShotEntry.sNotifyEnterActivityClass = getActivity().getClass();
        mScreenRecorder.addStateListener(mStateListener);
        // Calls the listener once with the current state so the label and timer match a recording
        // already in progress, for example when the view is recreated mid-recording.
        mStateListener.onStateChanged(mScreenRecorder.state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mScreenRecorder.removeStateListener(mStateListener);
        // Stops the self-reposting timer so it no longer writes to tvTime once the views are gone.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.flRate:
                showRatePopup();
                break;
            case R.id.flOrientation:
                showOrientationPopup();
                break;
            case R.id.flFloat:
                showFloatPopup();
                break;
            case R.id.flVoice:
                showVoicePopup();
                break;
            case R.id.flRecordingScreen:
                clickRecording();
                break;
        }
    }

    /**
     * IDLE starts a recording. Any other state, PAUSE included, is a stop request, which is
     * refused while getDuration() is under 5000. Example: at 3200 the record_limit toast shows and
     * recording continues; at 5000 it stops.
     */
    private void clickRecording() {
        RecordState recordState = mScreenRecorder.state;
        if (recordState == RecordState.IDLE) {
            ScreenShotEntry.screenRecStartRecord(ScreenRecordService.class);
            // Starts the timer at once rather than waiting for the state callback.
            mHandler.post(mTaskUpdateTime);
        } else if (mScreenRecorder.getDuration() < 5000) {
            ToastUtils.showShort(R.string.record_limit);
        } else {
            ScreenShotEntry.screenRecExcCmd(ScreenRecordService.class, RecAction.STOP_REC);
            mHandler.removeCallbacks(mTaskUpdateTime);
        }
    }

    /**
     * 显示悬浮窗弹窗
     */
    private void showFloatPopup() {
        // Built once and kept, and with isDestroyOnDismiss(false) later opens reuse the same popup
        // instance; the other three popups follow the same pattern.
        if (mFloatPopup == null) {
            mFloatPopup = new FloatPopup(mContext);
        }
        mFloatPopup.setListener(new FloatPopup.Listener() {

        });
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .asCustom(mFloatPopup)
            .show();
    }

    /**
     * 显示屏幕方向弹窗
     */
    private void showOrientationPopup() {
        if (mOrientationPopup == null) {
            mOrientationPopup = new OrientationPopup(mContext);
        }
        mOrientationPopup.setListener(new OrientationPopup.Listener() {

        });
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .asCustom(mOrientationPopup)
            .show();
    }

    /**
     * 显示分辨率弹窗
     */
    private void showRatePopup() {
        if (mResolutionRatioPopup == null) {
            mResolutionRatioPopup = new ResolutionRatioPopup(mContext);
        }
        mResolutionRatioPopup.setListener(new ResolutionRatioPopup.Listener() {

        });
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .asCustom(mResolutionRatioPopup)
            .show();
    }

    /**
     * 显示声音弹窗
     */
    private void showVoicePopup() {
        if (mVoicePopup == null) {
            mVoicePopup = new VoicePopup(mContext);
        }
        mVoicePopup.setListener(new VoicePopup.Listener() {

        });
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .asCustom(mVoicePopup)
            .show();
    }

}
