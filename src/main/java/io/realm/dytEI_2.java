/*
 * Proxy for TeamMsgBodyInfo, a model whose only persisted field is an info link to TeamMsgInfo. It
 * reads and writes that link through a bound row, and copies objects into, out of and within
 * realms. V88UF() must fill the proxy state (FrPD) and the column info (V88UF) from the object
 * context before any accessor runs, since the accessors dereference both. The copy, insert and
 * detach methods put each visited object into a caller-supplied cache before following info, and
 * pass the TeamMsgInfo to the matching method of n4cbGEoYLL_2. Identity for equals and hashCode is
 * the realm path, the table name and the row index.
 */
package io.realm;

import com.dalretec.modellib.data.model.msg.TeamMsgBodyInfo;
import com.dalretec.modellib.data.model.msg.TeamMsgInfo;

import io.realm.ColumnInfo;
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

@SuppressWarnings("all")
public class dytEI_2 extends TeamMsgBodyInfo
    implements RealmObjectProxy {

  /**
   * Column indices of the TeamMsgBodyInfo table.
   */
  public static final class Qb67oysv_2 extends ColumnInfo {

    /**
     * Index of the info column; every read and write of the link in this proxy goes through this
     * value.
     */
    public long FrPD;

    public Qb67oysv_2(OsSchemaInfo schemaInfo) {
      super(1);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.V88UF("TeamMsgBodyInfo");
      // The index is looked up by the name "info" in the realm's schema, so renaming the field
      // here without changing the schema builder below breaks the lookup.
      this.FrPD = Qb67oysv("info", objectSchemaInfo);
    }

    @Override
    public final void V88UF(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final Qb67oysv_2 src = (Qb67oysv_2) rawSrc;
      final Qb67oysv_2 dst = (Qb67oysv_2) rawDst;
      dst.FrPD = src.FrPD;
    }
  }

  // Schema this class expects in the realm file.
  public static final OsObjectSchemaInfo F52qAk = VA8tVzllAq();
  // Names of the persisted fields.
  public static final List<String> DkPe391P6;
  static {
    // Holds the one persisted name; the unmodifiable wrapper makes add or remove calls throw
    // UnsupportedOperationException.
    List<String> fieldNames = new ArrayList<String>(1);
    fieldNames.add("info");
    DkPe391P6 = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column info for this proxy; null until V88UF() binds it.
   */
  public Qb67oysv_2 V88UF;
  /**
   * Proxy state holding the realm, row and field settings; null until V88UF() runs.
   */
  public ProxyState<TeamMsgBodyInfo> FrPD;

  public dytEI_2() {
    FrPD.eh21ZF78M();
  }

  /**
   * Binds this proxy to the object context of the current thread.
   */
  @Override
  public void V88UF() {
    // Binding happens once: a second call keeps the existing state and column info untouched.
    if (this.FrPD != null) {
      return;
    }
    // The context supplies the column info and the four values handed to the new ProxyState in the
    // lines below.
    final BaseRealm.RealmObjectContext context = BaseRealm.ScOgR.get();
    this.V88UF = (Qb67oysv_2) context.FrPD();
    this.FrPD = new ProxyState<TeamMsgBodyInfo>(this);
    FrPD.jftyJfkCWM(context.DkPe391P6());
    FrPD.moetJKsC8(context.x9f49uHF());
    FrPD.pRwiSbBT(context.V88UF());
    FrPD.aAm3WIJR(context.F52qAk());
  }

  @SuppressWarnings("cast")
  public TeamMsgInfo realmGet$info() {
    // The owning realm's VA8tVzllAq runs before the row is read, on every get.
    FrPD.x9f49uHF().VA8tVzllAq();
    // When the row's eFqu reports true for the info column, null is returned without resolving any
    // target object.
    if (FrPD.VA8tVzllAq().eFqu(V88UF.FrPD)) {
      return null;
    }
    // Turns the linked row index from F8qmBTeygX into a TeamMsgInfo through the realm's oOKgA,
    // passing false and an empty name list.
    return (TeamMsgInfo) FrPD.x9f49uHF().oOKgA(TeamMsgInfo.class, FrPD.VA8tVzllAq().F8qmBTeygX(V88UF.FrPD), false, Collections.<String>emptyList());
  }

  public void realmSet$info(TeamMsgInfo value) {
    // While W9B2Zp8G9 is true the write is skipped unless F52qAk is true and "info" is absent from
    // the DkPe391P6 name list.
    if (FrPD.W9B2Zp8G9()) {
      if (!FrPD.F52qAk()) {
        return;
      }
      if (FrPD.DkPe391P6().contains("info")) {
        return;
      }
      // A value that is not yet managed is first passed through the realm's FEPLxx, because the
      // link is written from the value's row index, which only a RealmObjectProxy has.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) FrPD.x9f49uHF()).FEPLxx(value);
      }
      final Row row = FrPD.VA8tVzllAq();
      if (value == null) {
        // Null clears the link with eLbgkkVU9 instead of writing a row index.
        row.eLbgkkVU9(V88UF.FrPD);
        return;
      }
      // FrPD(value) runs on the proxy state before the link is written, in both write paths.
      FrPD.FrPD(value);
      // Writes the link through the row's table, using this row's index and the target's row
      // index, with true as the last argument.
      row.V88UF().PTqus5d6NK(V88UF.FrPD, row.getIndex(), ((RealmObjectProxy)value).Qb67oysv().VA8tVzllAq().getIndex(), true);
      return;
    }

    // Ordinary path: the realm check runs first, then the link is cleared or set; a non-null value
    // must already be a RealmObjectProxy or the cast below throws.
    FrPD.x9f49uHF().VA8tVzllAq();
    if (value == null) {
      FrPD.VA8tVzllAq().eLbgkkVU9(V88UF.FrPD);
    } else {
      FrPD.FrPD(value);
      FrPD.VA8tVzllAq().FrPD(V88UF.FrPD, ((RealmObjectProxy)value).Qb67oysv().VA8tVzllAq().getIndex());
    }
  }

  /**
   * Builds the schema of the TeamMsgBodyInfo class.
   */
  public static OsObjectSchemaInfo VA8tVzllAq() {
    // One OBJECT property named info, targeting the TeamMsgInfo class; DkPe391P6 and the column
    // lookup use the same name.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TeamMsgBodyInfo", 1, 0);
    builder.Qb67oysv("info", RealmFieldType.OBJECT, "TeamMsgInfo");
    return builder.F52qAk();
  }

  // Returns the schema this class expects.
  public static OsObjectSchemaInfo NAhSy() {
    // Returns the schema built once during class initialisation, not a fresh one.
    return F52qAk;
  }

  // Creates the column info from the realm's schema.
  public static Qb67oysv_2 DkPe391P6(OsSchemaInfo schemaInfo) {
    return new Qb67oysv_2(schemaInfo);
  }

  // Returns the simple name of the model class.
  public static String ScOgR() {
    return "TeamMsgBodyInfo";
  }

  /**
   * Returns the object itself when it already belongs to this realm, a cached copy when there
   * is one, and a new managed copy otherwise.
   */
  public static TeamMsgBodyInfo F52qAk(Realm realm, TeamMsgBodyInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Only objects already bound to a realm are checked. A different V88UF on the source realm
    // throws, while an equal aAm3WIJR path means the object already lives in this realm, so it is
    // returned unchanged.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).Qb67oysv().x9f49uHF();
      if (otherRealm.V88UF != realm.V88UF) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.aAm3WIJR().equals(realm.aAm3WIJR())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.ScOgR.get();
    // An object already copied during this pass is reused, so one source object maps to one
    // managed copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (TeamMsgBodyInfo) cachedRealmObject;
    } else {
      return FrPD(realm, object, update, cache);
    }
  }

  /**
   * Creates a managed copy of the object, copying its linked info as well.
   */
  public static TeamMsgBodyInfo FrPD(Realm realm, TeamMsgBodyInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // The cache lookup comes first, so copying the same source twice in one pass returns the first
    // copy.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (TeamMsgBodyInfo) cachedRealmObject;
    } else {
      TeamMsgBodyInfo realmObject = realm.UqgIjN(TeamMsgBodyInfo.class, false, Collections.<String>emptyList());
      // The new object is cached before info is followed, so any later path back to newObject
      // through the same cache finds this copy instead of creating another.
      cache.put(newObject, (RealmObjectProxy) realmObject);

      // The link is resolved in three ways: null stays null, an already-copied TeamMsgInfo is
      // reused, and anything else goes to n4cbGEoYLL_2.F52qAk with the same update flag and cache.
      TeamMsgInfo infoObj = newObject.realmGet$info();
      if (infoObj == null) {
        realmObject.realmSet$info(null);
      } else {
        TeamMsgInfo cacheinfo = (TeamMsgInfo) cache.get(infoObj);
        if (cacheinfo != null) {
          realmObject.realmSet$info(cacheinfo);
        } else {
          realmObject.realmSet$info(n4cbGEoYLL_2.F52qAk(realm, infoObj, update, cache));
        }
      }
      return realmObject;
    }
  }

  /**
   * Inserts the object as a new row and returns the row index.
   */
  public static long F8qmBTeygX(Realm realm, TeamMsgBodyInfo object, Map<RealmModel,Long> cache) {
    // An object already managed by a realm with the same path is not inserted again; its existing
    // row index is returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
      return ((RealmObjectProxy)object).Qb67oysv().VA8tVzllAq().getIndex();
    }
    Table table = realm.e0MRGv1Vi(TeamMsgBodyInfo.class);
    long tableNativePtr = table.getNativePtr();
    Qb67oysv_2 columnInfo = (Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(TeamMsgBodyInfo.class);
    long rowIndex = OsObject.createRow(table);
    // The row is cached before the link is followed, so repeated or looping references to this
    // object reuse the row instead of inserting more.
    cache.put(object, rowIndex);
    TeamMsgInfo infoObj = object.realmGet$info();
    // With no info, the new row's link is left as created, with no explicit clear, unlike oOKgA.
    if (infoObj != null) {
      Long cacheinfo = cache.get(infoObj);
      if (cacheinfo == null) {
        // An uncached target is inserted first through n4cbGEoYLL_2.F8qmBTeygX, so that a row
        // index exists to link to.
        cacheinfo = n4cbGEoYLL_2.F8qmBTeygX(realm, infoObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.FrPD, rowIndex, cacheinfo, false);
    }
    return rowIndex;
  }

  /**
   * Inserts every object that is not in the cache yet.
   */
  public static void K14JzFb9Xl(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    // Table and column info are fetched once for the whole batch rather than once per object.
    Table table = realm.e0MRGv1Vi(TeamMsgBodyInfo.class);
    long tableNativePtr = table.getNativePtr();
    Qb67oysv_2 columnInfo = (Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(TeamMsgBodyInfo.class);
    TeamMsgBodyInfo object = null;
    while (objects.hasNext()) {
      // Every element is cast to TeamMsgBodyInfo, so any other model type in the iterator throws
      // ClassCastException.
      object = (TeamMsgBodyInfo) objects.next();
      // Cached objects are skipped, so an object repeated in the iterator gets a single row.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
          // An object already managed in this realm is only recorded with its current row index;
          // nothing is inserted for it.
          cache.put(object, ((RealmObjectProxy)object).Qb67oysv().VA8tVzllAq().getIndex());
          continue;
        }
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        TeamMsgInfo infoObj = object.realmGet$info();
        if (infoObj != null) {
          Long cacheinfo = cache.get(infoObj);
          if (cacheinfo == null) {
            cacheinfo = n4cbGEoYLL_2.F8qmBTeygX(realm, infoObj, cache);
          }
          table.PTqus5d6NK(columnInfo.FrPD, rowIndex, cacheinfo, false);
        }
      }
    }
  }

  /**
   * Inserts the object as a new row, clearing the link when it has no info.
   */
  public static long oOKgA(Realm realm, TeamMsgBodyInfo object, Map<RealmModel,Long> cache) {
    // Same shortcut as F8qmBTeygX for objects already managed in this realm.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF() != null && ((RealmObjectProxy)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
      return ((RealmObjectProxy)object).Qb67oysv().VA8tVzllAq().getIndex();
    }
    Table table = realm.e0MRGv1Vi(TeamMsgBodyInfo.class);
    long tableNativePtr = table.getNativePtr();
    Qb67oysv_2 columnInfo = (Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(TeamMsgBodyInfo.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    TeamMsgInfo infoObj = object.realmGet$info();
    if (infoObj != null) {
      Long cacheinfo = cache.get(infoObj);
      if (cacheinfo == null) {
        // Targets are inserted through n4cbGEoYLL_2.oOKgA, so the whole chain uses this variant.
        cacheinfo = n4cbGEoYLL_2.oOKgA(realm, infoObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.FrPD, rowIndex, cacheinfo, false);
    } else {
      // A null info explicitly nullifies the link on the new row.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.FrPD, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Creates an unmanaged copy of the object, following links down to maxDepth.
   */
  public static TeamMsgBodyInfo x9f49uHF(TeamMsgBodyInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Depth cut-off: with maxDepth 1, the top object (depth 0) and its info (depth 1) are copied,
    // and whatever info links to at depth 2 comes back null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    TeamMsgBodyInfo unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.Qb67oysv) {
        // The object was cached at this depth or shallower, so the earlier copy already reaches at
        // least as far and is returned as it is.
        return (TeamMsgBodyInfo)cachedObject.V88UF;
      } else {
        unmanagedObject = (TeamMsgBodyInfo)cachedObject.V88UF;
        // First seen deeper, for example at depth 2 and now at depth 1: the same instance is kept,
        // its recorded depth drops to 1, and info is copied again below, reaching one level
        // further.
        cachedObject.Qb67oysv = currentDepth;
      }
    } else {
      unmanagedObject = new TeamMsgBodyInfo();
      // Cached before recursing, so a cycle through info ends at this copy.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    // Deep copy of info;
    unmanagedObject.realmSet$info(n4cbGEoYLL_2.x9f49uHF(realmObject.realmGet$info(), currentDepth + 1, maxDepth, cache));
    return unmanagedObject;
  }

  @Override
  public String toString() {
    // An invalid object prints a fixed marker instead of reading its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("TeamMsgBodyInfo = proxy[");
    {
      stringBuilder.append("{info:");
      // Only whether info is set is shown, giving TeamMsgBodyInfo = proxy[{info:TeamMsgInfo}] or
      // proxy[{info:null}].
      stringBuilder.append(realmGet$info() != null ? "TeamMsgInfo" : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> Qb67oysv() {
    // Exposes the proxy state; the static methods read an object's realm and row through it.
    return FrPD;
  }

  @Override
  public int hashCode() {
    // Combines the same three values that equals compares, so equal proxies get equal hashes; a
    // null name adds 0.
    String realmName = FrPD.x9f49uHF().aAm3WIJR();
    String tableName = FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
    long rowIndex = FrPD.VA8tVzllAq().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into an int: row 5 adds 5, while row 2^32 + 5 gives 2^32 + (5 ^ 1),
    // which casts to 4.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another dytEI_2 can be equal; a plain TeamMsgBodyInfo never is.
    if (o == null || getClass() != o.getClass()) return false;

    dytEI_2 aTeamMsgBodyInfo = (dytEI_2)o;

    String path = FrPD.x9f49uHF().aAm3WIJR();
    String otherPath = aTeamMsgBodyInfo.FrPD.x9f49uHF().aAm3WIJR();
    // Paths are compared null-safely, so two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
    String otherTableName = aTeamMsgBodyInfo.FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Objects in the same realm and table still differ when their row indices differ.
    if (FrPD.VA8tVzllAq().getIndex() != aTeamMsgBodyInfo.FrPD.VA8tVzllAq().getIndex()) return false;

    return true;
  }

}
