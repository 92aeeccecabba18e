package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Hand-written bindings hold views only: fields a, b, c... are the views of the given ids. */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(View root, int... ids) {
        super(null, root, 0);
        try {
            for (int i = 0; i < ids.length; i++) {
                getClass().getField(String.valueOf((char) ('a' + i))).set(this, root.findViewById(ids[i]));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
