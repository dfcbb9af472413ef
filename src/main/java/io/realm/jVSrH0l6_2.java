/*
 * Maps InitConfig_Config onto a Realm table row, so that each realmGet$/realmSet$ accessor reads
 * or writes one column of the row bound through the FrPD proxy state, using column indices held in
 * a Qb67oysv_2 instance. V88UF() must run before any accessor, because it fills both the column
 * info and the proxy state from the current object context. Static helpers build the twelve-column
 * schema, copy detached objects into a realm (F52qAk, then FrPD), insert them as raw rows
 * (F8qmBTeygX, K14JzFb9Xl, oOKgA) and copy managed objects back out (x9f49uHF). Each of these
 * follows the three link fields into the proxies of the linked types and shares one identity cache
 * across that recursion.
 */
package io.realm;

import com.dalretec.modellib.data.model.InitConfig_Config;
import com.dalretec.modellib.data.model.InitConfig_Config_LiveModeSecondary;
import com.dalretec.modellib.data.model.InitConfig_Config_Pron;
import com.dalretec.modellib.data.model.InitConfig_Screenshot;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class jVSrH0l6_2 extends InitConfig_Config
    implements RealmObjectProxy {

  /**
   * Two proxies are equal only when they share the realm's aAm3WIJR() string, the name of their
   * row's table and the row index. Equality is therefore by stored row, not by field values: two
   * rows holding identical data compare unequal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    jVSrH0l6_2 aInitConfigConfig = (jVSrH0l6_2)o;

    String path = FrPD.x9f49uHF().aAm3WIJR();
    String otherPath = aInitConfigConfig.FrPD.x9f49uHF().aAm3WIJR();
    // Null-safe comparison: two null strings match, but a null and a non-null string do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }

    String tableName = FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
    String otherTableName = aInitConfigConfig.FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }

    // The row index is compared last, after both strings, and is the only numeric part of
    // equality.
    if (FrPD.VA8tVzllAq().getIndex() != aInitConfigConfig.FrPD.VA8tVzllAq().getIndex()) {
      return false;
    }
    return true;
  }

  /**
   * Combines the same three parts that equals compares, so equal proxies get equal hashes. For
   * example, with both strings null and row index 5: 31*17+0 = 527, then 31*527+0 = 16337, then
   * 31*16337+5 = 506452.
   */
  @Override public int hashCode() {
    String realmName = FrPD.x9f49uHF().aAm3WIJR();
    String tableName = FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
    long rowIndex = FrPD.VA8tVzllAq().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits by XORing its high half into its low half. For
    // indices below 2^32 the high half is zero, so the index itself is added.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  // Column indices, in field order: limited, qq, pron, liveshow, fastAvShow, fastAvTips,
  // livemode, chat_msg_show, LiveSecondaryMode, screenshot, grade_show, is_search.
  public static final class Qb67oysv_2 extends ColumnInfo {
    /**
     * Each field holds the long index that Qb67oysv returned for its named column. The accessors
     * and the static insert methods pass these indices to every row and table call, so a
     * mismatched index writes to another column.
     */
    public long FrPD;
    public long F52qAk;
    public long DkPe391P6;
    public long x9f49uHF;
    public long VA8tVzllAq;
    public long NAhSy;
    public long W9B2Zp8G9;
    public long ScOgR;
    public long F8qmBTeygX;
    public long K14JzFb9Xl;
    public long oOKgA;
    public long a6Ztd1;

    public Qb67oysv_2(OsSchemaInfo schemaInfo) {
      // The count passed here matches the twelve lookups below and the twelve names in DkPe391P6.
      super(12);
      // Looks up the object schema under "InitConfig_Config", the same name that ScOgR() returns
      // and that VA8tVzllAq() builds.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.V88UF("InitConfig_Config");
      this.FrPD = Qb67oysv("limited", objectSchemaInfo);
      this.F52qAk = Qb67oysv("qq", objectSchemaInfo);
      this.DkPe391P6 = Qb67oysv("pron", objectSchemaInfo);
      this.x9f49uHF = Qb67oysv("liveshow", objectSchemaInfo);
      this.VA8tVzllAq = Qb67oysv("fastAvShow", objectSchemaInfo);
      this.NAhSy = Qb67oysv("fastAvTips", objectSchemaInfo);
      this.W9B2Zp8G9 = Qb67oysv("livemode", objectSchemaInfo);
      this.ScOgR = Qb67oysv("chat_msg_show", objectSchemaInfo);
      this.F8qmBTeygX = Qb67oysv("LiveSecondaryMode", objectSchemaInfo);
      this.K14JzFb9Xl = Qb67oysv("screenshot", objectSchemaInfo);
      this.oOKgA = Qb67oysv("grade_show", objectSchemaInfo);
      this.a6Ztd1 = Qb67oysv("is_search", objectSchemaInfo);
    }

    // Copies all column indices from one column info to another.
    @Override
    public final void V88UF(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must be Qb67oysv_2 instances; any other ColumnInfo makes these casts throw
      // ClassCastException before anything is copied.
      final Qb67oysv_2 src = (Qb67oysv_2) rawSrc;
      final Qb67oysv_2 dst = (Qb67oysv_2) rawDst;
      dst.FrPD = src.FrPD;
      dst.F52qAk = src.F52qAk;
      dst.DkPe391P6 = src.DkPe391P6;
      dst.x9f49uHF = src.x9f49uHF;
      dst.VA8tVzllAq = src.VA8tVzllAq;
      dst.NAhSy = src.NAhSy;
      dst.W9B2Zp8G9 = src.W9B2Zp8G9;
      dst.ScOgR = src.ScOgR;
      dst.F8qmBTeygX = src.F8qmBTeygX;
      dst.K14JzFb9Xl = src.K14JzFb9Xl;
      dst.oOKgA = src.oOKgA;
      dst.a6Ztd1 = src.a6Ztd1;
    }
  }

  /**
   * Built once when the class loads by calling VA8tVzllAq(); NAhSy() hands out this same instance
   * on every call.
   */
  public static final OsObjectSchemaInfo F52qAk = VA8tVzllAq();
  /**
   * Column indices for this proxy, assigned by V88UF() from the object context and null until
   * then; every accessor dereferences it.
   */
  public Qb67oysv_2 V88UF;
  /**
   * Proxy state that ties this object to its realm and row. The static helpers reach it on other
   * proxies through Qb67oysv().
   */
  public ProxyState<InitConfig_Config> FrPD;
  /**
   * Field names in schema column order, wrapped as unmodifiable, so add or remove calls on it
   * throw UnsupportedOperationException.
   */
  public static final List<String> DkPe391P6;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("limited");
    fieldNames.add("qq");
    fieldNames.add("pron");
    fieldNames.add("liveshow");
    fieldNames.add("fastAvShow");
    fieldNames.add("fastAvTips");
    fieldNames.add("livemode");
    fieldNames.add("chat_msg_show");
    fieldNames.add("LiveSecondaryMode");
    fieldNames.add("screenshot");
    fieldNames.add("grade_show");
    fieldNames.add("is_search");
    DkPe391P6 = Collections.unmodifiableList(fieldNames);
  }

  public jVSrH0l6_2() {
    FrPD.eh21ZF78M();
  }

  // Binds this proxy to the realm, row and column info of the current object context.
  @Override
  public void V88UF() {
    // Returns early once bound, so a second call keeps the existing state and column info instead
    // of replacing them with whatever context is current.
    if (this.FrPD != null) {
      return;
    }
    // The context's FrPD() becomes the column info, and its other four values go into the new
    // ProxyState in the order shown. The context must therefore already describe this object
    // before this runs.
    final BaseRealm.RealmObjectContext context = BaseRealm.ScOgR.get();
    // The cast throws ClassCastException if the context holds column info of another type.
    this.V88UF = (Qb67oysv_2) context.FrPD();
    this.FrPD = new ProxyState<InitConfig_Config>(this);
    FrPD.jftyJfkCWM(context.DkPe391P6());
    FrPD.moetJKsC8(context.x9f49uHF());
    FrPD.pRwiSbBT(context.V88UF());
    FrPD.aAm3WIJR(context.F52qAk());
  }

  /**
   * Getters first call VA8tVzllAq() on the realm from FrPD.x9f49uHF(), then read from the row at
   * the stored column index. The (int) cast keeps only the low 32 bits of whatever integral value
   * the row returns.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$limited() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return (int) FrPD.VA8tVzllAq().eh21ZF78M(V88UF.FrPD);
  }

  /**
   * There are two write paths. When FrPD.W9B2Zp8G9() is true, the value goes through the row's
   * table together with the row index and a trailing true, but only if FrPD.F52qAk() is also true.
   * When W9B2Zp8G9() is false, the realm's VA8tVzllAq() runs first and the value is written
   * directly to the row. Every setter here uses this split.
   */
  @Override
  public void realmSet$limited(int value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        // Silent return: the caller gets no error and the column keeps its previous value.
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      row.V88UF().i5cMH60(V88UF.FrPD, row.getIndex(), value, true);
      return;
    }

    // Same preliminary realm call that the getters make, placed before the direct row write.
    FrPD.x9f49uHF().VA8tVzllAq();
    FrPD.VA8tVzllAq().F52qAk(V88UF.FrPD, value);
  }

  @Override
  public String realmGet$qq() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return FrPD.VA8tVzllAq().Uym4Bmfhi(V88UF.F52qAk);
  }

  /**
   * The string column accepts null, so a null goes to a separate null-writing call (FEPLxx on the
   * table, VA8tVzllAq on the row) instead of the string setter in both paths. The other string
   * setters follow the same split.
   */
  @Override
  public void realmSet$qq(String value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      if (value == null) {
        row.V88UF().FEPLxx(V88UF.F52qAk, row.getIndex(), true);
      } else {
        row.V88UF().zopsugLAck(V88UF.F52qAk, row.getIndex(), value, true);
      }
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().VA8tVzllAq(V88UF.F52qAk);
    } else {
      FrPD.VA8tVzllAq().Qb67oysv(V88UF.F52qAk, value);
    }
  }

  /**
   * Returns null when eFqu reports an empty link at the column. Otherwise it asks the realm's
   * oOKgA for an InitConfig_Config_Pron bound to the linked row index read by F8qmBTeygX, passing
   * false and an empty list.
   */
  @Override
  public InitConfig_Config_Pron realmGet$pron() {
    FrPD.x9f49uHF().VA8tVzllAq();
    if (FrPD.VA8tVzllAq().eFqu(V88UF.DkPe391P6)) {
      return null;
    }
    return FrPD.x9f49uHF().oOKgA(InitConfig_Config_Pron.class, FrPD.VA8tVzllAq().F8qmBTeygX(V88UF.DkPe391P6), false, Collections.<String>emptyList());
  }

  /**
   * In the W9B2Zp8G9 path, the link write is skipped when F52qAk() is false or when "pron" appears
   * in FrPD.DkPe391P6(). In both skip cases nothing is written and no error is raised.
   */
  @Override
  public void realmSet$pron(InitConfig_Config_Pron value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      if (FrPD.DkPe391P6().contains("pron")) {
        return;
      }

      // Only an unmanaged value is swapped for the object returned by the realm's FEPLxx, so that
      // the link then points at a row of this realm; managed values pass through as they are.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) FrPD.x9f49uHF()).FEPLxx(value);
      }

      final Row row = FrPD.VA8tVzllAq();

      // A null value clears the link with eLbgkkVU9 instead of storing a row index.
      if (value == null) {
        row.eLbgkkVU9(V88UF.DkPe391P6);
        return;
      }

      // FrPD(value) runs on this proxy state before the link is written. The stored link is the
      // row index taken from the value's own proxy state, so value must be a RealmObjectProxy here
      // or the cast throws.
      FrPD.FrPD(value);
      row.V88UF().PTqus5d6NK(V88UF.DkPe391P6, row.getIndex(), ((RealmObjectProxy) value).Qb67oysv().VA8tVzllAq().getIndex(), true);
      return;
    }

    // This path does no unmanaged-to-managed conversion; the cast below needs value to already be
    // a RealmObjectProxy.
    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().eLbgkkVU9(V88UF.DkPe391P6);
      return;
    }
    FrPD.FrPD(value);
    FrPD.VA8tVzllAq().FrPD(V88UF.DkPe391P6, ((RealmObjectProxy) value).Qb67oysv().VA8tVzllAq().getIndex());
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$liveshow() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return (int) FrPD.VA8tVzllAq().eh21ZF78M(V88UF.x9f49uHF);
  }

  @Override
  public void realmSet$liveshow(int value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      row.V88UF().i5cMH60(V88UF.x9f49uHF, row.getIndex(), value, true);
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    FrPD.VA8tVzllAq().F52qAk(V88UF.x9f49uHF, value);
  }

  @Override
  public String realmGet$fastAvShow() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return FrPD.VA8tVzllAq().Uym4Bmfhi(V88UF.VA8tVzllAq);
  }

  @Override
  public void realmSet$fastAvShow(String value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      if (value == null) {
        row.V88UF().FEPLxx(V88UF.VA8tVzllAq, row.getIndex(), true);
      } else {
        row.V88UF().zopsugLAck(V88UF.VA8tVzllAq, row.getIndex(), value, true);
      }
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().VA8tVzllAq(V88UF.VA8tVzllAq);
    } else {
      FrPD.VA8tVzllAq().Qb67oysv(V88UF.VA8tVzllAq, value);
    }
  }

  @Override
  public String realmGet$fastAvTips() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return FrPD.VA8tVzllAq().Uym4Bmfhi(V88UF.NAhSy);
  }

  @Override
  public void realmSet$fastAvTips(String value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      if (value == null) {
        row.V88UF().FEPLxx(V88UF.NAhSy, row.getIndex(), true);
      } else {
        row.V88UF().zopsugLAck(V88UF.NAhSy, row.getIndex(), value, true);
      }
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().VA8tVzllAq(V88UF.NAhSy);
    } else {
      FrPD.VA8tVzllAq().Qb67oysv(V88UF.NAhSy, value);
    }
  }

  @Override
  public String realmGet$livemode() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return FrPD.VA8tVzllAq().Uym4Bmfhi(V88UF.W9B2Zp8G9);
  }

  @Override
  public void realmSet$livemode(String value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      if (value == null) {
        row.V88UF().FEPLxx(V88UF.W9B2Zp8G9, row.getIndex(), true);
      } else {
        row.V88UF().zopsugLAck(V88UF.W9B2Zp8G9, row.getIndex(), value, true);
      }
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().VA8tVzllAq(V88UF.W9B2Zp8G9);
    } else {
      FrPD.VA8tVzllAq().Qb67oysv(V88UF.W9B2Zp8G9, value);
    }
  }

  @Override
  public String realmGet$chat_msg_show() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return FrPD.VA8tVzllAq().Uym4Bmfhi(V88UF.ScOgR);
  }

  @Override
  public void realmSet$chat_msg_show(String value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      if (value == null) {
        row.V88UF().FEPLxx(V88UF.ScOgR, row.getIndex(), true);
      } else {
        row.V88UF().zopsugLAck(V88UF.ScOgR, row.getIndex(), value, true);
      }
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().VA8tVzllAq(V88UF.ScOgR);
    } else {
      FrPD.VA8tVzllAq().Qb67oysv(V88UF.ScOgR, value);
    }
  }

  /**
   * Same link read as pron, for column F8qmBTeygX and type InitConfig_Config_LiveModeSecondary.
   */
  @Override
  public InitConfig_Config_LiveModeSecondary realmGet$LiveSecondaryMode() {
    FrPD.x9f49uHF().VA8tVzllAq();
    if (FrPD.VA8tVzllAq().eFqu(V88UF.F8qmBTeygX)) {
      return null;
    }
    return FrPD.x9f49uHF().oOKgA(InitConfig_Config_LiveModeSecondary.class, FrPD.VA8tVzllAq().F8qmBTeygX(V88UF.F8qmBTeygX), false, Collections.<String>emptyList());
  }

  /**
   * Same link write as pron, using column F8qmBTeygX and the skip name "LiveSecondaryMode".
   */
  @Override
  public void realmSet$LiveSecondaryMode(InitConfig_Config_LiveModeSecondary value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      if (FrPD.DkPe391P6().contains("LiveSecondaryMode")) {
        return;
      }

      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) FrPD.x9f49uHF()).FEPLxx(value);
      }

      final Row row = FrPD.VA8tVzllAq();

      if (value == null) {
        row.eLbgkkVU9(V88UF.F8qmBTeygX);
        return;
      }

      FrPD.FrPD(value);
      row.V88UF().PTqus5d6NK(V88UF.F8qmBTeygX, row.getIndex(), ((RealmObjectProxy) value).Qb67oysv().VA8tVzllAq().getIndex(), true);
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().eLbgkkVU9(V88UF.F8qmBTeygX);
      return;
    }
    FrPD.FrPD(value);
    FrPD.VA8tVzllAq().FrPD(V88UF.F8qmBTeygX, ((RealmObjectProxy) value).Qb67oysv().VA8tVzllAq().getIndex());
  }

  /**
   * Same link read as pron, for column K14JzFb9Xl and type InitConfig_Screenshot.
   */
  @Override
  public InitConfig_Screenshot realmGet$screenshot() {
    FrPD.x9f49uHF().VA8tVzllAq();
    if (FrPD.VA8tVzllAq().eFqu(V88UF.K14JzFb9Xl)) {
      return null;
    }
    return FrPD.x9f49uHF().oOKgA(InitConfig_Screenshot.class, FrPD.VA8tVzllAq().F8qmBTeygX(V88UF.K14JzFb9Xl), false, Collections.<String>emptyList());
  }

  /**
   * Same link write as pron, using column K14JzFb9Xl and the skip name "screenshot".
   */
  @Override
  public void realmSet$screenshot(InitConfig_Screenshot value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      if (FrPD.DkPe391P6().contains("screenshot")) {
        return;
      }

      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) FrPD.x9f49uHF()).FEPLxx(value);
      }

      final Row row = FrPD.VA8tVzllAq();

      if (value == null) {
        row.eLbgkkVU9(V88UF.K14JzFb9Xl);
        return;
      }

      FrPD.FrPD(value);
      row.V88UF().PTqus5d6NK(V88UF.K14JzFb9Xl, row.getIndex(), ((RealmObjectProxy) value).Qb67oysv().VA8tVzllAq().getIndex(), true);
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().eLbgkkVU9(V88UF.K14JzFb9Xl);
      return;
    }
    FrPD.FrPD(value);
    FrPD.VA8tVzllAq().FrPD(V88UF.K14JzFb9Xl, ((RealmObjectProxy) value).Qb67oysv().VA8tVzllAq().getIndex());
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$grade_show() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return (int) FrPD.VA8tVzllAq().eh21ZF78M(V88UF.oOKgA);
  }

  @Override
  public void realmSet$grade_show(int value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      row.V88UF().i5cMH60(V88UF.oOKgA, row.getIndex(), value, true);
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    FrPD.VA8tVzllAq().F52qAk(V88UF.oOKgA, value);
  }

  @Override
  public String realmGet$is_search() {
    FrPD.x9f49uHF().VA8tVzllAq();
    return FrPD.VA8tVzllAq().Uym4Bmfhi(V88UF.a6Ztd1);
  }

  @Override
  public void realmSet$is_search(String value) {
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }

      Row row = FrPD.VA8tVzllAq();
      if (value == null) {
        row.V88UF().FEPLxx(V88UF.a6Ztd1, row.getIndex(), true);
      } else {
        row.V88UF().zopsugLAck(V88UF.a6Ztd1, row.getIndex(), value, true);
      }
      return;
    }

    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().VA8tVzllAq(V88UF.a6Ztd1);
    } else {
      FrPD.VA8tVzllAq().Qb67oysv(V88UF.a6Ztd1, value);
    }
  }

  // Builds the expected schema of InitConfig_Config.
  public static OsObjectSchemaInfo VA8tVzllAq() {
    // Declares twelve properties in the same order as DkPe391P6 and the Qb67oysv_2 lookups; the
    // counts in all three places agree.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InitConfig_Config", 12, 0);
    RealmFieldType integerType = RealmFieldType.INTEGER;
    // Integer columns pass true as the last flag and string columns pass false, matching the
    // setters: only the string setters have a null-writing path.
    builder.V88UF("limited", integerType, false, false, true);
    RealmFieldType stringType = RealmFieldType.STRING;
    builder.V88UF("qq", stringType, false, false, false);
    RealmFieldType objectType = RealmFieldType.OBJECT;
    // Link columns use a separate builder call that names the target class instead of taking
    // flags.
    builder.Qb67oysv("pron", objectType, "InitConfig_Config_Pron");
    builder.V88UF("liveshow", integerType, false, false, true);
    builder.V88UF("fastAvShow", stringType, false, false, false);
    builder.V88UF("fastAvTips", stringType, false, false, false);
    builder.V88UF("livemode", stringType, false, false, false);
    builder.V88UF("chat_msg_show", stringType, false, false, false);
    builder.Qb67oysv("LiveSecondaryMode", objectType, "InitConfig_Config_LiveModeSecondary");
    builder.Qb67oysv("screenshot", objectType, "InitConfig_Screenshot");
    builder.V88UF("grade_show", integerType, false, false, true);
    builder.V88UF("is_search", stringType, false, false, false);
    return builder.F52qAk();
  }

  // Returns the expected schema built once at class load.
  public static OsObjectSchemaInfo NAhSy() {
    return F52qAk;
  }

  // Creates the column info for this class from the given schema.
  public static Qb67oysv_2 DkPe391P6(OsSchemaInfo schemaInfo) {
    // Each call makes a new Qb67oysv_2, which resolves all twelve indices from schemaInfo; nothing
    // is cached here.
    return new Qb67oysv_2(schemaInfo);
  }

  // Returns the simple class name of the model.
  public static String ScOgR() {
    // This literal matches the schema name used by the builder and the column-info lookup.
    return "InitConfig_Config";
  }

  // Returns the object itself if it already belongs to this realm, a cached copy, or a new copy.
  public static InitConfig_Config F52qAk(Realm realm, InitConfig_Config object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    // Realms are compared by their V88UF field with !=. A proxy whose realm differs there is
    // rejected with IllegalArgumentException before any lookup or copy.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF().V88UF != realm.V88UF) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // An object already managed by a realm with an equal aAm3WIJR() string is returned unchanged,
    // so copying it again creates no second row.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.ScOgR.get();
    // The cache maps source objects to the managed copies made earlier in the same run. A hit
    // returns that copy, so an object reachable twice is written only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (InitConfig_Config) cachedRealmObject;
    } else {
      return FrPD(realm, object, update, cache);
    }
  }

  // Creates a managed copy of the object, linked objects included.
  public static InitConfig_Config FrPD(Realm realm, InitConfig_Config newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (InitConfig_Config) cachedRealmObject;
    } else {
      // Creates the managed row via UqgIjN (with false and an empty list) and registers it in the
      // cache before any field is copied. A link chain that leads back to newObject then finds
      // this copy in the cache instead of recursing without end.
      InitConfig_Config realmObject = realm.UqgIjN(InitConfig_Config.class, false, Collections.<String>emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);
      realmObject.realmSet$limited(newObject.realmGet$limited());
      realmObject.realmSet$qq(newObject.realmGet$qq());

      // Each link has three cases: null clears the link, an object already in the cache reuses its
      // managed copy, and anything else is copied by the linked type's own F52qAk with the same
      // realm, update flag and cache.
      InitConfig_Config_Pron pronObj = newObject.realmGet$pron();
      if (pronObj != null) {
        InitConfig_Config_Pron cachepron = (InitConfig_Config_Pron) cache.get(pronObj);
        if (cachepron != null) {
          realmObject.realmSet$pron(cachepron);
        } else {
          realmObject.realmSet$pron(Se3J_2.F52qAk(realm, pronObj, update, cache));
        }
      } else {
        realmObject.realmSet$pron(null);
      }
      realmObject.realmSet$liveshow(newObject.realmGet$liveshow());
      realmObject.realmSet$fastAvShow(newObject.realmGet$fastAvShow());
      realmObject.realmSet$fastAvTips(newObject.realmGet$fastAvTips());
      realmObject.realmSet$livemode(newObject.realmGet$livemode());
      realmObject.realmSet$chat_msg_show(newObject.realmGet$chat_msg_show());

      InitConfig_Config_LiveModeSecondary LiveSecondaryModeObj = newObject.realmGet$LiveSecondaryMode();
      if (LiveSecondaryModeObj != null) {
        InitConfig_Config_LiveModeSecondary cacheLiveSecondaryMode = (InitConfig_Config_LiveModeSecondary) cache.get(LiveSecondaryModeObj);
        if (cacheLiveSecondaryMode != null) {
          realmObject.realmSet$LiveSecondaryMode(cacheLiveSecondaryMode);
        } else {
          realmObject.realmSet$LiveSecondaryMode(vFtHulhdT_2.F52qAk(realm, LiveSecondaryModeObj, update, cache));
        }
      } else {
        realmObject.realmSet$LiveSecondaryMode(null);
      }

      InitConfig_Screenshot screenshotObj = newObject.realmGet$screenshot();
      if (screenshotObj != null) {
        InitConfig_Screenshot cachescreenshot = (InitConfig_Screenshot) cache.get(screenshotObj);
        if (cachescreenshot != null) {
          realmObject.realmSet$screenshot(cachescreenshot);
        } else {
          realmObject.realmSet$screenshot(InitConfig_ScreenshotRealmProxy.F52qAk(realm, screenshotObj, update, cache));
        }
      } else {
        realmObject.realmSet$screenshot(null);
      }
      realmObject.realmSet$grade_show(newObject.realmGet$grade_show());
      realmObject.realmSet$is_search(newObject.realmGet$is_search());
      return realmObject;
    }
  }

  // Inserts the object as a new row, leaving null values unset; returns the row index.
  public static long F8qmBTeygX(Realm realm, InitConfig_Config object, Map<RealmModel,Long> cache) {
    // Same shortcut as F52qAk: an object already in this realm gets no new row, and its existing
    // row index is returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
      return ((RealmObjectProxy)object).Qb67oysv().VA8tVzllAq().getIndex();
    }
    // The table, its native pointer and the column info are fetched once; every write below passes
    // the pointer, a column index, the new row index and false.
    Table table = realm.e0MRGv1Vi(InitConfig_Config.class);
    long tableNativePtr = table.getNativePtr();
    Qb67oysv_2 columnInfo = (Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(InitConfig_Config.class);
    // The row index is cached before links are followed, so a link cycle back to this object gets
    // this index instead of inserting another row.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    // Integer fields are written unconditionally. Null strings are skipped, so those columns keep
    // whatever the new row starts with, unlike oOKgA, which writes null explicitly.
    Table.nativeSetLong(tableNativePtr, columnInfo.FrPD, rowIndex, object.realmGet$limited(), false);
    String realmGet$qq = object.realmGet$qq();
    if (realmGet$qq != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.F52qAk, rowIndex, realmGet$qq, false);
    }

    InitConfig_Config_Pron pronObj = object.realmGet$pron();
    // A linked object not yet cached is inserted first by its own proxy's F8qmBTeygX, which
    // returns its row index; that index becomes the link. A null link is left unset.
    if (pronObj != null) {
      Long cachepron = cache.get(pronObj);
      if (cachepron == null) {
        cachepron = Se3J_2.F8qmBTeygX(realm, pronObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.DkPe391P6, rowIndex, cachepron, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.x9f49uHF, rowIndex, object.realmGet$liveshow(), false);
    String realmGet$fastAvShow = object.realmGet$fastAvShow();
    if (realmGet$fastAvShow != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.VA8tVzllAq, rowIndex, realmGet$fastAvShow, false);
    }
    String realmGet$fastAvTips = object.realmGet$fastAvTips();
    if (realmGet$fastAvTips != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.NAhSy, rowIndex, realmGet$fastAvTips, false);
    }
    String realmGet$livemode = object.realmGet$livemode();
    if (realmGet$livemode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.W9B2Zp8G9, rowIndex, realmGet$livemode, false);
    }
    String realmGet$chat_msg_show = object.realmGet$chat_msg_show();
    if (realmGet$chat_msg_show != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ScOgR, rowIndex, realmGet$chat_msg_show, false);
    }

    InitConfig_Config_LiveModeSecondary LiveSecondaryModeObj = object.realmGet$LiveSecondaryMode();
    if (LiveSecondaryModeObj != null) {
      Long cacheLiveSecondaryMode = cache.get(LiveSecondaryModeObj);
      if (cacheLiveSecondaryMode == null) {
        cacheLiveSecondaryMode = vFtHulhdT_2.F8qmBTeygX(realm, LiveSecondaryModeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.F8qmBTeygX, rowIndex, cacheLiveSecondaryMode, false);
    }

    InitConfig_Screenshot screenshotObj = object.realmGet$screenshot();
    if (screenshotObj != null) {
      Long cachescreenshot = cache.get(screenshotObj);
      if (cachescreenshot == null) {
        cachescreenshot = InitConfig_ScreenshotRealmProxy.F8qmBTeygX(realm, screenshotObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.K14JzFb9Xl, rowIndex, cachescreenshot, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.oOKgA, rowIndex, object.realmGet$grade_show(), false);
    String realmGet$is_search = object.realmGet$is_search();
    if (realmGet$is_search != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.a6Ztd1, rowIndex, realmGet$is_search, false);
    }
    return rowIndex;
  }

  // Inserts every object not yet in the cache, leaving null values unset.
  public static void K14JzFb9Xl(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    // The table, pointer and column info are fetched once for the whole batch, not once per
    // object.
    Table table = realm.e0MRGv1Vi(InitConfig_Config.class);
    long tableNativePtr = table.getNativePtr();
    Qb67oysv_2 columnInfo = (Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(InitConfig_Config.class);
    InitConfig_Config object = null;
    while (objects.hasNext()) {
      object = (InitConfig_Config) objects.next();
      // Objects already in the cache, whether inserted earlier in this batch or reached through a
      // link, are skipped. For example, iterating A, B, A inserts two rows, and the second A
      // writes nothing.
      if(!cache.containsKey(object)) {
        // An object already in this realm only records its existing row index in the cache, so
        // later links to it reuse that row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
          cache.put(object, ((RealmObjectProxy)object).Qb67oysv().VA8tVzllAq().getIndex());
          continue;
        }
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.FrPD, rowIndex, object.realmGet$limited(), false);
        String realmGet$qq = object.realmGet$qq();
        if (realmGet$qq != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.F52qAk, rowIndex, realmGet$qq, false);
        }

        InitConfig_Config_Pron pronObj = object.realmGet$pron();
        if (pronObj != null) {
          Long cachepron = cache.get(pronObj);
          if (cachepron == null) {
            cachepron = Se3J_2.F8qmBTeygX(realm, pronObj, cache);
          }
          // Links in the batch are set through table.PTqus5d6NK on the Table object, not through
          // nativeSetLink on the pointer, with the same column, row, target index and false.
          table.PTqus5d6NK(columnInfo.DkPe391P6, rowIndex, cachepron, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.x9f49uHF, rowIndex, object.realmGet$liveshow(), false);
        String realmGet$fastAvShow = object.realmGet$fastAvShow();
        if (realmGet$fastAvShow != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.VA8tVzllAq, rowIndex, realmGet$fastAvShow, false);
        }
        String realmGet$fastAvTips = object.realmGet$fastAvTips();
        if (realmGet$fastAvTips != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.NAhSy, rowIndex, realmGet$fastAvTips, false);
        }
        String realmGet$livemode = object.realmGet$livemode();
        if (realmGet$livemode != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.W9B2Zp8G9, rowIndex, realmGet$livemode, false);
        }
        String realmGet$chat_msg_show = object.realmGet$chat_msg_show();
        if (realmGet$chat_msg_show != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.ScOgR, rowIndex, realmGet$chat_msg_show, false);
        }

        InitConfig_Config_LiveModeSecondary LiveSecondaryModeObj = object.realmGet$LiveSecondaryMode();
        if (LiveSecondaryModeObj != null) {
          Long cacheLiveSecondaryMode = cache.get(LiveSecondaryModeObj);
          if (cacheLiveSecondaryMode == null) {
            cacheLiveSecondaryMode = vFtHulhdT_2.F8qmBTeygX(realm, LiveSecondaryModeObj, cache);
          }
          table.PTqus5d6NK(columnInfo.F8qmBTeygX, rowIndex, cacheLiveSecondaryMode, false);
        }

        InitConfig_Screenshot screenshotObj = object.realmGet$screenshot();
        if (screenshotObj != null) {
          Long cachescreenshot = cache.get(screenshotObj);
          if (cachescreenshot == null) {
            cachescreenshot = InitConfig_ScreenshotRealmProxy.F8qmBTeygX(realm, screenshotObj, cache);
          }
          table.PTqus5d6NK(columnInfo.K14JzFb9Xl, rowIndex, cachescreenshot, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.oOKgA, rowIndex, object.realmGet$grade_show(), false);
        String realmGet$is_search = object.realmGet$is_search();
        if (realmGet$is_search != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.a6Ztd1, rowIndex, realmGet$is_search, false);
        }
      }
    }
  }

  // Inserts the object as a new row, writing nulls and cleared links explicitly; returns the row index.
  public static long oOKgA(Realm realm, InitConfig_Config object,
      Map<RealmModel,Long> cache) {
    // Differs from F8qmBTeygX in that every null is written: null strings via nativeSetNull and
    // null links via nativeNullifyLink. Linked objects are inserted through the linked proxies'
    // oOKgA, so they get explicit nulls too.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
      return ((RealmObjectProxy)object).Qb67oysv().VA8tVzllAq().getIndex();
    }
    Table table = realm.e0MRGv1Vi(InitConfig_Config.class);
    long tableNativePtr = table.getNativePtr();
    Qb67oysv_2 columnInfo = (Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(InitConfig_Config.class);
    long rowIndex = OsObject.createRow(table);
    // Cached before links are followed, for the same cycle reason as in F8qmBTeygX.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.FrPD, rowIndex, object.realmGet$limited(), false);
    String realmGet$qq = object.realmGet$qq();
    if (realmGet$qq != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.F52qAk, rowIndex, realmGet$qq, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.F52qAk, rowIndex, false);
    }

    InitConfig_Config_Pron pronObj = object.realmGet$pron();
    if (pronObj != null) {
      Long cachepron = cache.get(pronObj);
      if (cachepron == null) {
        cachepron = Se3J_2.oOKgA(realm, pronObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.DkPe391P6, rowIndex, cachepron, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.DkPe391P6, rowIndex);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.x9f49uHF, rowIndex, object.realmGet$liveshow(), false);
    String realmGet$fastAvShow = object.realmGet$fastAvShow();
    if (realmGet$fastAvShow != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.VA8tVzllAq, rowIndex, realmGet$fastAvShow, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.VA8tVzllAq, rowIndex, false);
    }
    String realmGet$fastAvTips = object.realmGet$fastAvTips();
    if (realmGet$fastAvTips != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.NAhSy, rowIndex, realmGet$fastAvTips, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.NAhSy, rowIndex, false);
    }
    String realmGet$livemode = object.realmGet$livemode();
    if (realmGet$livemode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.W9B2Zp8G9, rowIndex, realmGet$livemode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.W9B2Zp8G9, rowIndex, false);
    }
    String realmGet$chat_msg_show = object.realmGet$chat_msg_show();
    if (realmGet$chat_msg_show != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ScOgR, rowIndex, realmGet$chat_msg_show, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ScOgR, rowIndex, false);
    }

    InitConfig_Config_LiveModeSecondary LiveSecondaryModeObj = object.realmGet$LiveSecondaryMode();
    if (LiveSecondaryModeObj != null) {
      Long cacheLiveSecondaryMode = cache.get(LiveSecondaryModeObj);
      if (cacheLiveSecondaryMode == null) {
        cacheLiveSecondaryMode = vFtHulhdT_2.oOKgA(realm, LiveSecondaryModeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.F8qmBTeygX, rowIndex, cacheLiveSecondaryMode, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.F8qmBTeygX, rowIndex);
    }

    InitConfig_Screenshot screenshotObj = object.realmGet$screenshot();
    if (screenshotObj != null) {
      Long cachescreenshot = cache.get(screenshotObj);
      if (cachescreenshot == null) {
        cachescreenshot = InitConfig_ScreenshotRealmProxy.oOKgA(realm, screenshotObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.K14JzFb9Xl, rowIndex, cachescreenshot, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.K14JzFb9Xl, rowIndex);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.oOKgA, rowIndex, object.realmGet$grade_show(), false);
    String realmGet$is_search = object.realmGet$is_search();
    if (realmGet$is_search != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.a6Ztd1, rowIndex, realmGet$is_search, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.a6Ztd1, rowIndex, false);
    }
    return rowIndex;
  }

  // Creates an unmanaged copy down to maxDepth levels of links.
  public static InitConfig_Config x9f49uHF(InitConfig_Config realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null once currentDepth passes maxDepth, which cuts off deeper links, and also for a
    // null source. With maxDepth 1, the root is copied at depth 0, pron at depth 1, and pron's own
    // links are requested at depth 2 and come back null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    InitConfig_Config unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object, or fill it again because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.Qb67oysv) {
        // A copy made at the same or a shallower depth already holds at least as many levels, so
        // it is returned untouched.
        return (InitConfig_Config) cachedObject.V88UF;
      } else {
        // The stored depth drops to the current one and the fields below are copied again. An
        // object first reached at depth 2 and now at depth 1 thereby gains one more level of
        // links.
        unmanagedObject = (InitConfig_Config) cachedObject.V88UF;
        cachedObject.Qb67oysv = currentDepth;
      }
    } else {
      // New copies are cached with their depth before fields are copied, so a link back to this
      // object reuses the copy instead of recursing.
      unmanagedObject = new InitConfig_Config();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    unmanagedObject.realmSet$limited(realmObject.realmGet$limited());
    unmanagedObject.realmSet$qq(realmObject.realmGet$qq());

    // Deep copy of pron
    unmanagedObject.realmSet$pron(Se3J_2.x9f49uHF(realmObject.realmGet$pron(), currentDepth + 1, maxDepth, cache));
    unmanagedObject.realmSet$liveshow(realmObject.realmGet$liveshow());
    unmanagedObject.realmSet$fastAvShow(realmObject.realmGet$fastAvShow());
    unmanagedObject.realmSet$fastAvTips(realmObject.realmGet$fastAvTips());
    unmanagedObject.realmSet$livemode(realmObject.realmGet$livemode());
    unmanagedObject.realmSet$chat_msg_show(realmObject.realmGet$chat_msg_show());

    // Deep copy of LiveSecondaryMode
    unmanagedObject.realmSet$LiveSecondaryMode(vFtHulhdT_2.x9f49uHF(realmObject.realmGet$LiveSecondaryMode(), currentDepth + 1, maxDepth, cache));

    // Deep copy of screenshot
    unmanagedObject.realmSet$screenshot(InitConfig_ScreenshotRealmProxy.x9f49uHF(realmObject.realmGet$screenshot(), currentDepth + 1, maxDepth, cache));
    unmanagedObject.realmSet$grade_show(realmObject.realmGet$grade_show());
    unmanagedObject.realmSet$is_search(realmObject.realmGet$is_search());
    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An object that fails RealmObject.isValid prints "Invalid object" and no field is read.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("InitConfig_Config = proxy[");
    stringBuilder.append("{limited:");
    stringBuilder.append(realmGet$limited());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{qq:");
    // Each non-null string is read from the row twice, once for the null test and once for the
    // append.
    stringBuilder.append(realmGet$qq() != null ? realmGet$qq() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pron:");
    // Links print only the linked type's name or "null", so printing never walks into linked
    // objects and a link cycle cannot recurse.
    stringBuilder.append(realmGet$pron() != null ? "InitConfig_Config_Pron" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{liveshow:");
    stringBuilder.append(realmGet$liveshow());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fastAvShow:");
    stringBuilder.append(realmGet$fastAvShow() != null ? realmGet$fastAvShow() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fastAvTips:");
    stringBuilder.append(realmGet$fastAvTips() != null ? realmGet$fastAvTips() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{livemode:");
    stringBuilder.append(realmGet$livemode() != null ? realmGet$livemode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{chat_msg_show:");
    stringBuilder.append(realmGet$chat_msg_show() != null ? realmGet$chat_msg_show() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{LiveSecondaryMode:");
    stringBuilder.append(realmGet$LiveSecondaryMode() != null ? "InitConfig_Config_LiveModeSecondary" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{screenshot:");
    stringBuilder.append(realmGet$screenshot() != null ? "InitConfig_Screenshot" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{grade_show:");
    stringBuilder.append(realmGet$grade_show());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_search:");
    stringBuilder.append(realmGet$is_search() != null ? realmGet$is_search() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> Qb67oysv() {
    // Static helpers call this on any proxy to reach its realm and row; for example, the link
    // setters take the target row index from the value's Qb67oysv().VA8tVzllAq().getIndex().
    return FrPD;
  }
}
