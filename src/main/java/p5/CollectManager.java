/*
 * Keeps received files as one JSON array string under "collectList" in preferences. Each read
 * parses it anew, and each add rewrites the whole array. An empty store reads as "[]", which gives
 * an empty list.
 */
package p5;

import com.blankj.utilcode.util.GsonUtils;

import g.PrefsManager;

import java.util.List;

import o5.CollectItem;

public class CollectManager {
    private static final CollectManager INSTANCE = new CollectManager();

    public static CollectManager getInstance() {
        return INSTANCE;
    }

    public List<CollectItem> getCollectList() {
        String json = PrefsManager.getInstance().prefs.getString("collectList", "[]");
        // Returns a fresh list on each call; changes to it are stored only when add writes a list
        // back.
        return GsonUtils.fromJson(json, GsonUtils.getListType(CollectItem.class));
    }

    /**
     * Appends without checking for duplicates.
     */
    public void add(CollectItem item) {
        List<CollectItem> list = getCollectList();
        list.add(item);
        PrefsManager.getInstance().prefs.edit().putString("collectList", GsonUtils.toJson(list)).apply();
    }
}
