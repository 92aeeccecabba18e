/*
 * Fills each subclass field by looking up the R.id constant with the same name and finding that
 * view under the root. The data-binding hooks do nothing.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;

import shouji.tongping.zhiyue.R;

/** Hand-written bindings hold views only: each field is the view of the id it is named after. */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(View root) {
        // Passes no component and no observed fields.
        super(null, root, 0);
        try {
            // Only the concrete class's own fields are visited, and each must be named exactly
            // like an id, or construction fails with IllegalStateException.
            for (Field field : getClass().getDeclaredFields()) {
                // Subclass fields must have no initializers, because those run after this
                // constructor and would overwrite the views found here. A view absent from the
                // root leaves its field null.
                field.set(this, root.findViewById(R.id.class.getField(field.getName()).getInt(null)));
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
