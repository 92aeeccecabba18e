/*
 * Shows received files by kind: a row of tabs from transfer_tab_arr, and below it the names of
 * stored CollectItems whose type matches the chosen tab. Both lists use ScreenTabAdapter. The
 * starting tab comes from the "tab" extra.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.adapter.ScreenTabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o5.CollectItem;

import p5.CollectManager;

import shouji.tongping.zhiyue.R;

public class TransferRecordActivity extends AppCompatActivity {
    /** The CollectItem type of each tab: video, audio, picture, contact, app. */
    private static final int[] TYPES = {2, 5, 1, 4, 3};
    private final ScreenTabAdapter mTabAdapter = new ScreenTabAdapter();
    private final ScreenTabAdapter mRecordAdapter = new ScreenTabAdapter();

    public static void start(Context context, int tab) {
        // The tab must be an index into TYPES.
        context.startActivity(new Intent(context, TransferRecordActivity.class).putExtra("tab", tab));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView tabs = findViewById(R.id.rvTab);
        // One grid column per tab, so all the tabs sit in a single row.
        tabs.setLayoutManager(new GridLayoutManager(this, TYPES.length));
        tabs.setAdapter(mTabAdapter);
        mTabAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.transfer_tab_arr)));
        mTabAdapter.setOnItemClickListener((adapter, view, position) -> showTab(position));
        ((RecyclerView) findViewById(R.id.rvList)).setAdapter(mRecordAdapter);
        // -1 matches no layout position, so no record row is highlighted.
        mRecordAdapter.selectedIndex = -1;
        showTab(getIntent().getIntExtra("tab", 0));
    }

    /**
     * Rereads the stored list on every call, so files received meanwhile appear on the next tab
     * tap.
     */
    private void showTab(int tab) {
        mTabAdapter.selectedIndex = tab;
        mTabAdapter.notifyDataSetChanged();
        List<String> names = new ArrayList<>();
        for (CollectItem item : CollectManager.getInstance().getCollectList()) {
            // e.g. tab 2 looks up TYPES[2] = 1 and lists pictures.
            if (item.type == TYPES[tab]) names.add(item.name);
        }
        mRecordAdapter.setList(names);
    }
}
