/*
 * Resolves a layout id to its binding class by reflection instead of a generated table: the
 * layout's resource entry name becomes a class name, and that class's View constructor is called.
 * Only the single-view lookup does real work; the other overrides return null or 0, and
 * getLayoutId knows one tag.
 */
package androidx.databinding;

import android.view.View;

import shouji.tongping.zhiyue.R;

/** Hand-written for the data-binding compiler: each layout binds to the class named after it. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The entry name is split on underscores and each part is capitalised, e.g.
        // "item_cast_screen" becomes "ItemCastScreen", and then "Binding" is appended.
        StringBuilder name = new StringBuilder("flc.ast.databinding.");
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(name + "Binding").getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/item_cast_screen_0".equals(tag) ? R.layout.item_cast_screen : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
