/*
 * Keeps the app's configured icon list in one shared instance and looks up icons, or their URLs,
 * by key. Lookups scan the list in order and return the first entry whose key matches; an empty
 * key, an unset list or no match gives null. The list is set through setIcons or replaced by any
 * non-null list passed to findIconInList.
 */
package app.manager;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig_Icon;

import io.realm.RealmList;

public class IconConfigManager {
    public static IconConfigManager instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static IconConfigManager getInstance() {
        if (instance == null) {
            instance = new IconConfigManager();
        }
        return instance;
    }

    public RealmList<InitConfig_Icon> getIcons() {
        return icons;
    }

    public String findIconUrl(String key,RealmList<InitConfig_Icon> icon) {
        if (TextUtils.isEmpty(key)) return null;
        if (icons == null) return null;
        IconInfo iconInfo = findIcon(key);
        if (iconInfo == null) return null;
        return findIcon(key).realmGet$url();
    }
    public String getIconUrl(String key) {
        return findIconUrl(key,null);
    }

    public IconInfo findIcon(String key) {
        return findIconInList(key, null);
    }

    public RealmList<InitConfig_Icon> icons;

    public IconInfo findIconInList(String key, RealmList<InitConfig_Icon> icon) {
        // A non-null list argument replaces the stored list before the search, so later lookups
        // use it too.
        if (icon != null) icons = icon;
        if (TextUtils.isEmpty(key)) return null;
        if (icons == null) return null;
        for (int i = 0; i < icons.size(); i++) {
            InitConfig_Icon icon1 = icons.get(i);
            // Null entries are skipped rather than ending the scan.
            if (icon1 == null) continue;
            if (key.equals(icon1.realmGet$key())) {
                return icon1.realmGet$icon();
            }
        }
        return null;
    }

    public void setIcons(RealmList<InitConfig_Icon> icons) {
        this.icons = icons;
    }
}
