/*
 * Shows send and receive entry points plus per-category counts of collected transfer items. The
 * counts come from CollectManager's list and are rebuilt in onResume, so they refresh each time
 * the page returns to the foreground, such as after a transfer screen closes. Category rows open
 * TransferRecordActivity with a numeric code. Receiving first asks for camera access and only then
 * opens the QR scanner.
 */
package flc.ast.fragment;

import android.Manifest;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.SendFileActivity;
import flc.ast.activity.TransferRecordActivity;
import flc.ast.databinding.FragmentSameStepBinding;

import java.util.List;

import o5.CollectItem;

import p5.CollectManager;

import shouji.tongping.zhiyue.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.StkPermissionHelper;

public class SameStepFragment extends BaseNoModelFragment<FragmentSameStepBinding> {
    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_same_step;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mDataBinding.llBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlStat1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlStat5);

        mDataBinding.ivSendFile.setOnClickListener(this);
        mDataBinding.ivReceiverService.setOnClickListener(this);
        mDataBinding.llApp.setOnClickListener(this);
        mDataBinding.llVideo.setOnClickListener(this);
        mDataBinding.llPic.setOnClickListener(this);
        mDataBinding.llAudio.setOnClickListener(this);
        mDataBinding.llContact.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so items collected while another screen was
        // open show up on return.
        getData();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivSendFile:
                startActivity(SendFileActivity.class);
                break;
            case R.id.ivReceiverService:
                // Only the granted case has a callback, so a denial leaves the user on this page.
                StkPermissionHelper.permission(Manifest.permission.CAMERA, "stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.req_cam_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            startActivity(FileScanQrActivity.class);
                        }
                    }).request();
                break;
            case R.id.llPic:
                TransferRecordActivity.start(mContext, 2);
                break;
            case R.id.llAudio:
                TransferRecordActivity.start(mContext, 1);
                break;
            case R.id.llVideo:
                TransferRecordActivity.start(mContext, 0);
                break;
            case R.id.llApp:
                TransferRecordActivity.start(mContext, 4);
                break;
            case R.id.llContact:
                TransferRecordActivity.start(mContext, 3);
                break;
        }
    }

    /**
     * Tallies item types 1 to 5 into five counters and skips any other type. Example: types [1, 1,
     * 5, 9] give picture 2, audio 1 and 0 for the rest, with the 9 ignored.
     */
    private void setClassifyCount(List<CollectItem> collectItemList) {
        int audioCount = 0;
        int picCount = 0;
        int videoCount = 0;
        int contactCount = 0;
        int appCount = 0;

        for (CollectItem collectItem : collectItemList) {
            switch (collectItem.type) {
                case 5:
                    audioCount++;
                    break;
                case 1:
                    picCount++;
                    break;
                case 2:
                    videoCount++;
                    break;
                case 4:
                    contactCount++;
                    break;
                case 3:
                    appCount++;
                    break;
            }
        }
        // Counts are shown in parentheses, e.g. "(2)".
        mDataBinding.tvAudioNum.setText("(" + audioCount + ")");
        mDataBinding.tvPicNum.setText("(" + picCount + ")");
        mDataBinding.tvVideoNum.setText("(" + videoCount + ")");
        mDataBinding.tvContactNum.setText("(" + contactCount + ")");
        mDataBinding.tvPackageNum.setText("(" + appCount + ")");
    }

    private void getData() {
        List<CollectItem> collectItemList = CollectManager.getInstance().getCollectList();
        // Null or empty lists take the else branch, which shows a bare "0" without parentheses.
        if (!CollectionUtils.isEmpty(collectItemList)) {
            setClassifyCount(collectItemList);
        } else {
            mDataBinding.tvAudioNum.setText("0");
            mDataBinding.tvPicNum.setText("0");
            mDataBinding.tvContactNum.setText("0");
            mDataBinding.tvPackageNum.setText("0");
            mDataBinding.tvVideoNum.setText("0");
        }
    }
}
