package io.realm;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;

/**
 * Accessors for the persisted fields of a model class.
 */
public interface eImgEUph_2 {
     /**
      * Each element of this list is a linked DynamicModel object.
      */
     RealmList<DynamicModel> realmGet$dynamicList();
     String realmGet$tab();
     void realmSet$dynamicList(RealmList<DynamicModel> value);
     void realmSet$tab(String value);
}
