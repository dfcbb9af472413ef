package com.dalretec.modellib.data.model.config;

import U2qKjR.FrPD_2;

import io.realm.Jmr1gK3N_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * pron 配置
 */
public class InitConfig_Config_Pron extends RealmObject implements Jmr1gK3N_2 {

    /**
     * This class has no cascadeDelete of its own. InitConfig_Config.cascadeDelete removes it
     * directly with deleteFromRealm.
     */
    @FrPD_2("addr")
    public String addr;

    /**
     * An int, so a new instance holds 0 until a value is set.
     */
    @FrPD_2("shotinterval")
    public int shotinterval; // 截图间隔

    public InitConfig_Config_Pron() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$addr() {
        return addr;
    }

    @Override
    public int realmGet$shotinterval() {
        return shotinterval;
    }

    @Override
    public void realmSet$addr(String value) {
        addr = value;
    }

    @Override
    public void realmSet$shotinterval(int value) {
        shotinterval = value;
    }
}
