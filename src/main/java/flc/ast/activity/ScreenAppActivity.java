/*
 * Lists launcher apps and lets the user toggle each one in a set of package names kept in
 * preferences under KEY; a marked row shows as selected. Each tap flips that package, writes the
 * whole set back and redraws only that row.
 */
package flc.ast.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g.PrefsManager;

import java.util.HashSet;
import java.util.Set;

import shouji.tongping.zhiyue.R;

public class ScreenAppActivity extends AppCompatActivity {
    /**
     * Preference key of the marked package set; it is public, so other code can read the same set.
     */
    public static final String KEY = "screenAppKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        PackageManager pm = getPackageManager();
        // Copied because the set returned by getStringSet must not be modified in place.
        Set<String> marked = new HashSet<>(PrefsManager.getInstance().prefs.getStringSet(KEY, new HashSet<>()));
        BaseQuickAdapter<ResolveInfo, BaseViewHolder> adapter = new BaseQuickAdapter<ResolveInfo, BaseViewHolder>(R.layout.item_app) {
            @Override
            protected void convert(BaseViewHolder holder, ResolveInfo info) {
                // item_app is shared with the usage list, so its progress bar is hidden here.
                holder.setImageDrawable(R.id.ivIcon, info.loadIcon(pm)).setText(R.id.tvName, info.loadLabel(pm)).setGone(R.id.pbShare, true);
                holder.itemView.setSelected(marked.contains(info.activityInfo.packageName));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            String pkg = adapter.getItem(position).activityInfo.packageName;
            // remove returns false when the package was not marked, so this one line both unmarks
            // and marks.
            if (!marked.remove(pkg)) marked.add(pkg);
            // A new set is written each time, so the stored value is never the live set edited on
            // later taps.
            PrefsManager.getInstance().prefs.edit().putStringSet(KEY, new HashSet<>(marked)).apply();
            adapter.notifyItemChanged(position);
        });
        ((RecyclerView) findViewById(R.id.rvList)).setAdapter(adapter);
        // Each launcher activity becomes a row; an app with two launcher activities appears twice,
        // and both rows toggle the same package.
        adapter.setList(pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
    }
}
