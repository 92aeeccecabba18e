package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shouji.tongping.zhiyue.R;

public class FragmentSameStepBinding extends BaseBinding {
    public ImageView a, b;
    public LinearLayout c, d, e, f, g, h;
    public RelativeLayout i, j;
    public TextView k, l, m, n, o;

    public FragmentSameStepBinding(View root) {
        super(root, R.id.ivReceiverService, R.id.ivSendFile, R.id.llApp, R.id.llAudio, R.id.llBar, R.id.llContact,
                R.id.llPic, R.id.llVideo, R.id.rlStat1, R.id.rlStat5, R.id.tvAudioNum, R.id.tvContactNum,
                R.id.tvPackageNum, R.id.tvPicNum, R.id.tvVideoNum);
    }
}
