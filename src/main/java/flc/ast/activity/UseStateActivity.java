/*
 * A full-page usage list for one period. It loads per-app foreground time through AppUsageLoader,
 * titles the page with the period's name and the total time, and lists the apps most used first.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.adapter.ScreenAppUseAdapter;

import o5.AppUsageLoader;

import shouji.tongping.zhiyue.R;

public class UseStateActivity extends AppCompatActivity {

    public static void start(Context context, int period) {
        // The period, 0 to 3, indexes both screen_use_arr and the loader's periods.
        context.startActivity(new Intent(context, UseStateActivity.class).putExtra("period", period));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        int period = getIntent().getIntExtra("period", 0);
        AppUsageLoader loader = new AppUsageLoader(this, period);
        String name = getResources().getStringArray(R.array.screen_use_arr)[period];
        ((TextView) findViewById(R.id.tvTitle)).setText(name + " " + DateUtils.formatElapsedTime(loader.totalTime / 1000));
        ScreenAppUseAdapter adapter = new ScreenAppUseAdapter();
        ((RecyclerView) findViewById(R.id.rvList)).setAdapter(adapter);
        adapter.setList(loader.usageList);
    }
}
