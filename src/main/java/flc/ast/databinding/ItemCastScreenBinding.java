package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import shouji.tongping.zhiyue.R;

public class ItemCastScreenBinding extends BaseBinding {
    public TextView a;
    public ImageView b;

    public ItemCastScreenBinding(View root) {
        super(root, R.id.castName, R.id.castState);
    }
}
