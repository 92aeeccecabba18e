/*
 * View handles for the file-transfer page, named after their ids so that BaseBinding can fill them
 * by reflection.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FragmentSameStepBinding extends BaseBinding {
    public ImageView ivReceiverService, ivSendFile;
    public LinearLayout llApp, llAudio, llBar, llContact, llPic, llVideo;
    public RelativeLayout rlStat1, rlStat5;
    public TextView tvAudioNum, tvContactNum, tvPackageNum, tvPicNum, tvVideoNum;

    public FragmentSameStepBinding(View root) {
        super(root);
    }
}
