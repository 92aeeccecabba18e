/*
 * Computes per-app foreground time in the constructor. It finds the period start, aggregates usage
 * stats from then until now, and keeps only apps with time above zero. It then sorts them most
 * used first and gives each a whole-number percent of the total. Callers read the public fields
 * right after construction.
 */
package o5;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Foreground time per app since the start of period 0 today, 1 this week, 2 this month or 3 this year. */
public class AppUsageLoader {
    public final List<AppUsage> usageList = new ArrayList<>();
    public long totalTime;

    public AppUsageLoader(Context context, int period) {
        Calendar start = Calendar.getInstance();
        // Taken before start is moved back, and used as the end of the queried range.
        long now = start.getTimeInMillis();
        // Sets midnight today; period 0, and any unknown period, keeps this start.
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Goes back by the days since the locale's first weekday, e.g. Thursday (5) with Sunday
        // first (1) gives (5-1+7)%7 = 4. Adding 7 keeps the result non-negative, e.g. Sunday with
        // Monday first gives 6.
        if (period == 1) start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7));
        if (period == 2) start.set(Calendar.DAY_OF_MONTH, 1);
        if (period == 3) start.set(Calendar.DAY_OF_YEAR, 1);

        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        PackageManager pm = context.getPackageManager();
        manager.queryAndAggregateUsageStats(start.getTimeInMillis(), now).forEach((pkg, stats) -> {
            // Apps with no foreground time are left out and add nothing to totalTime.
            if (stats.getTotalTimeInForeground() <= 0) return;
            AppUsage usage = new AppUsage();
            usage.time = stats.getTotalTimeInForeground();
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                usage.label = info.loadLabel(pm).toString();
                usage.icon = info.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
                usage.label = pkg;
                usage.icon = pm.getDefaultActivityIcon();
            }
            totalTime += usage.time;
            usageList.add(usage);
        });
        // Sorts by time, largest first.
        usageList.sort((a, b) -> Long.compare(b.time, a.time));
        for (AppUsage usage : usageList) {
            // Truncates, e.g. 10000 and 5000 ms of 15000 give 66 and 33. The loop does not run on
            // an empty list, so a totalTime of 0 is never divided by.
            usage.percent = (int) (usage.time * 100 / totalTime);
        }
    }

    public static class AppUsage {
        public String label;
        public Drawable icon;
        public long time;
        public int percent;
    }
}
