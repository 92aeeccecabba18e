/*
 * View handles for one cast device row, found by id name through BaseBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemCastScreenBinding extends BaseBinding {
    public TextView castName;
    public ImageView castState;

    public ItemCastScreenBinding(View root) {
        super(root);
    }
}
