/*
 * A popup that lists the strings of one array resource as tappable rows; tapping row i passes i to
 * the callback and closes the popup. Subclasses fix the array and the callback, so the callback's
 * index meaning must follow the array's order.
 */
package flc.ast.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import java.util.function.IntConsumer;

import shouji.tongping.zhiyue.R;

public class ChoicePopup<L> extends BasePopupView {
    protected L mListener;

    public ChoicePopup(Context context, int arrayId, IntConsumer onChoose) {
        super(context);
        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        String[] names = context.getResources().getStringArray(arrayId);
        for (int i = 0; i < names.length; i++) {
            // The root of item_tab must be a TextView for this cast.
            TextView option = (TextView) getLayoutInflater().inflate(R.layout.item_tab, options, false);
            option.setText(names[i]);
            // A copy of i for the lambda, so each row reports its own index.
            int index = i;
            option.setOnClickListener(v -> {
                onChoose.accept(index);
                dismiss();
            });
            options.addView(option);
        }
        setContentView(options);
    }

    public void setListener(L listener) {
        mListener = listener;
    }
}
