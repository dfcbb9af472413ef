/*
 * Declares Realm get/set accessor pairs for a configuration model that mixes String and int values
 * with links to three other model classes. Each stored field has one realmGet$ method and one
 * realmSet$ method of the same type.
 */
package io.realm;

import com.dalretec.modellib.data.model.InitConfig_Config_LiveModeSecondary;
import com.dalretec.modellib.data.model.InitConfig_Config_Pron;
import com.dalretec.modellib.data.model.InitConfig_Screenshot;

public interface InitConfig_ConfigRealmProxyInterface {
    /**
     * is_search is typed as a String, while limited, liveshow and grade_show are ints, so callers
     * compare it as text rather than as a number.
     */
    String realmGet$is_search();

    void realmSet$is_search(String is_search);

    int realmGet$limited();

    void realmSet$limited(int limited);

    int realmGet$liveshow();

    void realmSet$liveshow(int liveshow);

    int realmGet$grade_show();

    void realmSet$grade_show(int grade_show);

    String realmGet$chat_msg_show();

    void realmSet$chat_msg_show(String chat_msg_show);

    String realmGet$fastAvShow();

    void realmSet$fastAvShow(String fastAvShow);

    String realmGet$fastAvTips();

    void realmSet$fastAvTips(String fastAvTips);

    /**
     * screenshot, pron and LiveSecondaryMode hold other model objects rather than plain values, so
     * their getters return whole linked objects.
     */
    InitConfig_Screenshot realmGet$screenshot();

    void realmSet$screenshot(InitConfig_Screenshot screenshot);

    InitConfig_Config_Pron realmGet$pron();

    void realmSet$pron(InitConfig_Config_Pron pron);

    String realmGet$qq();

    void realmSet$qq(String qq);

    String realmGet$livemode();

    void realmSet$livemode(String livemode);

    /**
     * The accessor suffix keeps the capital L of LiveSecondaryMode, which differs from the
     * setter's parameter name liveModeSecondary.
     */
    InitConfig_Config_LiveModeSecondary realmGet$LiveSecondaryMode();

    void realmSet$LiveSecondaryMode(InitConfig_Config_LiveModeSecondary liveModeSecondary);
}
