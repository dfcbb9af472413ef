/*
 * Holds shared state for gift combo banners through one lazily created instance: listeners told
 * when a combo ends, a list of pending prize records, and a cache of shell reward info keyed by
 * gift fields. Static helpers map a combo count onto tiered drawables or effect file names using
 * the same thresholds. Other static helpers build string keys from gift fields so callers can tell
 * whether two gift events belong to one combo. Unregistering any listener also empties the prize
 * list and the shell cache.
 */
package com.dalretec.apppublicmodule.anim.gift;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.gift.GiftModel;
import com.dalretec.modellib.data.model.gift.GiftPrizeModel;
import com.dalretec.modellib.data.model.gift.GiftReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GiftComboManager {

    /**
     * Set on the first call to getInstance; it is public, so other code can also read or assign it
     * directly.
     */
    public static GiftComboManager instance;
    public List<ComboListener> listeners = new ArrayList<>();
    public List<GiftPrizeModel> prizes = new ArrayList<>();
    public Map<String, ChatShellInfo> shellInfoCache = new HashMap<>();

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating one.
     */
    public static GiftComboManager getInstance() {
        if (instance == null) {
            synchronized (GiftComboManager.class) {
                if (instance == null) {
                    instance = new GiftComboManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes a finished combo's gift to each registered listener in registration order; a null
     * gift reaches no listener.
     */
    public void notifyListeners(GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }

        for (ComboListener listener : listeners) {
            listener.onGiftUpdated(giftModel);
        }
    }

    /**
     * Thresholds are tested from highest down, so the first match wins: 1500 fails 9999 and 3344
     * but passes 1314 and gets tier 3, while any count below 520, including zero or negative, gets
     * tier 1.
     */
    @DrawableRes
    public static int getComboDrawable(int number) {
        if (number >= 9999) {
            return R.drawable.bg_combo_gift_5;
        } else if (number >= 3344) {
            return R.drawable.bg_combo_gift_4;
        } else if (number >= 1314) {
            return R.drawable.bg_combo_gift_3;
        } else if (number >= 520) {
            return R.drawable.bg_combo_gift_2;
        } else {
            return R.drawable.bg_combo_gift_1;
        }
    }

    /**
     * Same tiers as getComboDrawable for the shell background; counts below 520 get the first
     * combo background drawable.
     */
    @DrawableRes
    public static int getShellDrawable(int number) {
        if (number >= 9999) {
            return R.drawable.bg_gift_shell_5;
        } else if (number >= 3344) {
            return R.drawable.bg_gift_shell_4;
        } else if (number >= 1314) {
            return R.drawable.bg_gift_shell_3;
        } else if (number >= 520) {
            return R.drawable.bg_gift_shell_2;
        } else {
            return R.drawable.bg_combo_gift_1;
        }
    }

    /**
     * Overlay per tier; below 520 it returns 0 instead of a resource id, meaning no overlay
     * applies.
     */
    @DrawableRes
    public static int getComboEffectDrawable(int number) {
        if (number >= 9999) {
            return R.drawable.bg_combo_gift_effect_5;
        } else if (number >= 3344) {
            return R.drawable.bg_combo_gift_effect_4;
        } else if (number >= 1314) {
            return R.drawable.bg_combo_gift_effect_3;
        } else if (number >= 520) {
            return R.drawable.bg_combo_gift_effect_2;
        } else {
            return 0;
        }
    }

    /**
     * Unlike the other tier maps this has an extra step at 30, giving six icons: 100 gets
     * ic_effect_1 and 29 gets ic_effect_n.
     */
    @DrawableRes
    public static int getEffectIcon(int number) {
        if (number >= 9999) {
            return R.drawable.ic_effect_5;
        } else if (number >= 3344) {
            return R.drawable.ic_effect_4;
        } else if (number >= 1314) {
            return R.drawable.ic_effect_3;
        } else if (number >= 520) {
            return R.drawable.ic_effect_2;
        } else if (number >= 30) {
            return R.drawable.ic_effect_1;
        } else {
            return R.drawable.ic_effect_n;
        }
    }

    /**
     * Animation file name per tier; the top tier's file follows a different naming pattern, and
     * below 520 the empty string is returned.
     */
    public static String getEffectFile(int number) {
        if (number >= 9999) {
            return "effect_max_3.svga";
        } else if (number >= 3344) {
            return "effect_4.svga";
        } else if (number >= 1314) {
            return "effect_3.svga";
        } else if (number >= 520) {
            return "effect_2.svga";
        } else {
            return "";
        }
    }


    /**
     * Gifts match when their keys built without the combo amount are equal; if either side is null
     * the result is false, so no empty key is compared.
     */
    public static boolean isSameGift(GiftModel giftModel, GiftModel matcher) {
        if (giftModel == null || matcher == null) {
            return false;
        }

        String key = buildKey(giftModel);
        String key2 = buildKey(matcher);
        return key.equals(key2);
    }

    /**
     * Like isSameGift, but single gifts also have to be at the same multi_amount to match.
     */
    public static boolean isSameGiftAmount(GiftModel giftModel, GiftModel matcher) {
        if (giftModel == null || matcher == null) {
            return false;
        }

        String key = buildGiftKey(giftModel, true);
        String key2 = buildGiftKey(matcher, true);
        return key.equals(key2);
    }

    public static String buildKey(GiftModel giftModel) {
        return buildGiftKey(giftModel, false);
    }

    /**
     * When giftCount is above 1, the key joins id, sender, forward, count and receiveTime, and
     * needNum has no effect, so such batch gifts match only when received at the same time. When
     * giftCount is 1 or less, receiveTime is left out, so repeated single sends from one sender to
     * one target share a key.
     */
    public static String buildGiftKey(GiftModel giftModel, boolean needNum) {
        if (giftModel == null) {
            return "";
        }

        if (giftModel.giftCount > 1) {
            return giftModel.id + giftModel.sendUserId + giftModel.forward + String.valueOf(giftModel.giftCount) + giftModel.receiveTime;
        } else {
            String multAmountStr = needNum ? String.valueOf(giftModel.multi_amount) : "";
            return giftModel.id + giftModel.sendUserId + giftModel.forward + multAmountStr;
        }
    }

    /**
     * Always includes multi_amount and receiveTime whatever the giftCount; the banner view looks
     * up and then removes cached shell info for one exact combo step with it.
     */
    public static String buildShellKey(GiftModel shellModel) {
        return shellModel.id + shellModel.sendUserId + shellModel.forward + shellModel.multi_amount + shellModel.receiveTime;
    }

    /**
     * Ignores empty keys and null info; a later put under the same key replaces the earlier info.
     */
    public void putShellInfo(String key, ChatShellInfo info) {
        if (TextUtils.isEmpty(key) || info == null || shellInfoCache == null) {
            return;
        }
        shellInfoCache.put(key, info);
    }

    /**
     * Returns null for an empty key or when nothing is cached under it.
     */
    public ChatShellInfo getShellInfo(String key) {
        if (TextUtils.isEmpty(key) || shellInfoCache == null) {
            return null;
        }
        return shellInfoCache.get(key);
    }

    public void removeShellInfo(String key) {
        if (TextUtils.isEmpty(key) || shellInfoCache == null) {
            return;
        }
        shellInfoCache.remove(key);
    }


    /**
     * On register=false, ArrayList.remove drops only the first occurrence, and the prize list and
     * shell cache are emptied even if other listeners remain; registering one listener twice makes
     * it notified twice per combo.
     */
    public void registerListener(ComboListener listener, boolean register) {
        if (listener == null) {
            return;
        }

        if (register) {
            listeners.add(listener);
        } else {
            clearPrizes();
            listeners.remove(listener);

            if (shellInfoCache != null) {
                shellInfoCache.clear();
            }
        }
    }

    public void clearPrizes() {
        if (prizes != null) {
            prizes.clear();
        }
    }

    /**
     * Removes every prize whose reward equals the given one on both sign and winning, deleting
     * through the iterator so removal during the walk does not throw
     * ConcurrentModificationException.
     */
    public void removePrize(GiftReward reward) {
        if (prizes == null || prizes.isEmpty() || reward == null) {
            return;
        }

        Iterator<GiftPrizeModel> iterator = prizes.iterator();
        while (iterator.hasNext()) {
            GiftReward preReward = iterator.next().reward;
            if (preReward.sign.equals(reward.sign) && preReward.winning.equals(reward.winning)) {
                iterator.remove();
            }
        }
    }

    public void addPrize(GiftPrizeModel prize) {
        if (prizes == null || prize == null) {
            return;
        }
        prizes.add(prize);
    }

    /**
     * Keeps the last prize whose forward equals uid and whose reward giftid equals giftId, so with
     * two matches the later-added reward wins; meeting a null entry or null reward returns null at
     * once, dropping any earlier match.
     */
    public GiftReward findReward(String uid, String giftId) {
        GiftReward reward = null;
        if (prizes == null || prizes.size() == 0) {
            return null;
        }

        for (int i = 0; i < prizes.size(); i++) {
            if (prizes.get(i) == null || prizes.get(i).reward == null) {
                return null;
            }
            GiftPrizeModel mode = prizes.get(i);
            if (mode.forward.equals(uid) && mode.reward.giftid.equals(giftId)) {
                reward = prizes.get(i).reward;
            }
        }

        return reward;
    }

    /**
     * Invoked through notifyListeners, which the banner view calls when its fade-out ends.
     */
    public interface ComboListener {
        void onGiftUpdated(GiftModel giftModel);
    }
}
