/*
 * Maps the InitConfigDomainResult model onto a table with three string columns, tips, dm and ca.
 * The nested column-info class looks up each column's index from the schema entry of that name.
 * V88UF binds a proxy instance to the context returned by BaseRealm.ScOgR.get(), and the accessors
 * dereference proxyState, so it must run before any of them. The static copy, insert, insertList
 * and insertOrUpdate paths move a plain object's three values into a new row, using a
 * caller-supplied cache so an object met twice maps to one copy or row. createDetachedCopy reads
 * the values back into a new unmanaged InitConfigDomainResult, and equals and hashCode both derive
 * from the realm path, table name and row index.
 */
package io.realm;

import com.dalretec.modellib.data.model.InitConfigDomainResult;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InitConfigDomainResultRealmProxy extends InitConfigDomainResult
        implements io.realm.internal.F8qmBTeygX_2 {

    /**
     * Holds one column index per stored field, and passes 3 to the base class to match those three
     * fields.
     */
    public static final class InitConfigDomainResultColumnInfo extends io.realm.internal.FrPD_2 {

        public long tipsIndex;
        public long dmIndex;
        public long caIndex;

        public InitConfigDomainResultColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            // The schema entry name must match the one used in createRealmObjectSchema and
            // getSimpleClassName, or the three index lookups below read from a different entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.V88UF("InitConfigDomainResult");
            this.tipsIndex = Qb67oysv("tips", objectSchemaInfo);
            this.dmIndex = Qb67oysv("dm", objectSchemaInfo);
            this.caIndex = Qb67oysv("ca", objectSchemaInfo);
        }

        /**
         * Copies all three indices from src into dst; both arguments must be this concrete class,
         * or the casts throw ClassCastException.
         */
        @Override
        public final void V88UF(io.realm.internal.FrPD_2 src, io.realm.internal.FrPD_2 dst) {
            final InitConfigDomainResultColumnInfo srcInfo = (InitConfigDomainResultColumnInfo) src;
            final InitConfigDomainResultColumnInfo dstInfo = (InitConfigDomainResultColumnInfo) dst;
            dstInfo.tipsIndex = srcInfo.tipsIndex;
            dstInfo.dmIndex = srcInfo.dmIndex;
            dstInfo.caIndex = srcInfo.caIndex;
        }
    }

    /**
     * Built once when the class loads; it does not depend on FIELD_NAMES, so it is safe for it to
     * be initialised before the static block that fills that list.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createRealmObjectSchema();
    public InitConfigDomainResultColumnInfo columnInfo;
    public ProxyState<InitConfigDomainResult> proxyState;
    /**
     * Lists the field names in the same order as the schema declares them: tips, dm, ca. The list
     * is unmodifiable, so any attempt to add to it throws UnsupportedOperationException.
     */
    public static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("tips");
        fieldNames.add("dm");
        fieldNames.add("ca");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public InitConfigDomainResultRealmProxy() {
        proxyState.eh21ZF78M();
    }

    @Override
    public void V88UF() {
        // A non-null proxyState means this instance is already bound, so a later call returns
        // without replacing columnInfo or the state.
        if (proxyState != null) {
            return;
        }
        // The column info and four further values all come from the context object, so that
        // context must be filled for this model before the call; otherwise the cast or the state
        // values are wrong.
        final BaseRealm.RealmObjectContext context = BaseRealm.ScOgR.get();
        columnInfo = (InitConfigDomainResultColumnInfo) context.FrPD();
        proxyState = new ProxyState<InitConfigDomainResult>(this);
        proxyState.jftyJfkCWM(context.DkPe391P6());
        proxyState.moetJKsC8(context.x9f49uHF());
        proxyState.pRwiSbBT(context.V88UF());
        proxyState.aAm3WIJR(context.F52qAk());
    }

    @SuppressWarnings("cast")
    public String realmGet$tips() {
        // Calls x9f49uHF().VA8tVzllAq() on the owning realm before each read, then reads the row
        // value at tipsIndex and casts it to String. The dm and ca getters follow the same
        // pattern.
        proxyState.x9f49uHF().VA8tVzllAq();
        return (java.lang.String) proxyState.VA8tVzllAq().Uym4Bmfhi(columnInfo.tipsIndex);
    }

    public void realmSet$tips(String value) {
        // When W9B2Zp8G9() is true, the write is dropped unless F52qAk() also holds. Otherwise it
        // goes through the row's V88UF() object, keyed by column index and row index and passing
        // true.
        if (proxyState.W9B2Zp8G9()) {
            if (!proxyState.F52qAk()) {
                return;
            }
            io.realm.internal.oOKgA_2 row = proxyState.VA8tVzllAq();
            if (value == null) {
                row.V88UF().FEPLxx(columnInfo.tipsIndex, row.getIndex(), true);
            } else {
                row.V88UF().zopsugLAck(columnInfo.tipsIndex, row.getIndex(), value, true);
            }
        } else {
            // In the other branch the realm check runs first and the row is written directly. A
            // null value takes a separate call in both branches, never the string call. The dm and
            // ca setters repeat this with their own index.
            proxyState.x9f49uHF().VA8tVzllAq();
            if (value == null) {
                proxyState.VA8tVzllAq().VA8tVzllAq(columnInfo.tipsIndex);
            } else {
                proxyState.VA8tVzllAq().Qb67oysv(columnInfo.tipsIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$dm() {
        proxyState.x9f49uHF().VA8tVzllAq();
        return (java.lang.String) proxyState.VA8tVzllAq().Uym4Bmfhi(columnInfo.dmIndex);
    }

    public void realmSet$dm(String value) {
        if (proxyState.W9B2Zp8G9()) {
            if (!proxyState.F52qAk()) {
                return;
            }
            io.realm.internal.oOKgA_2 row = proxyState.VA8tVzllAq();
            if (value == null) {
                row.V88UF().FEPLxx(columnInfo.dmIndex, row.getIndex(), true);
            } else {
                row.V88UF().zopsugLAck(columnInfo.dmIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.x9f49uHF().VA8tVzllAq();
            if (value == null) {
                proxyState.VA8tVzllAq().VA8tVzllAq(columnInfo.dmIndex);
            } else {
                proxyState.VA8tVzllAq().Qb67oysv(columnInfo.dmIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ca() {
        proxyState.x9f49uHF().VA8tVzllAq();
        return (java.lang.String) proxyState.VA8tVzllAq().Uym4Bmfhi(columnInfo.caIndex);
    }

    public void realmSet$ca(String value) {
        if (proxyState.W9B2Zp8G9()) {
            if (!proxyState.F52qAk()) {
                return;
            }
            io.realm.internal.oOKgA_2 row = proxyState.VA8tVzllAq();
            if (value == null) {
                row.V88UF().FEPLxx(columnInfo.caIndex, row.getIndex(), true);
            } else {
                row.V88UF().zopsugLAck(columnInfo.caIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.x9f49uHF().VA8tVzllAq();
            if (value == null) {
                proxyState.VA8tVzllAq().VA8tVzllAq(columnInfo.caIndex);
            } else {
                proxyState.VA8tVzllAq().Qb67oysv(columnInfo.caIndex, value);
            }
        }
    }

    public static OsObjectSchemaInfo createRealmObjectSchema() {
        // The count 3 passed here must stay in step with the three fields below, the column info
        // and FIELD_NAMES.
        OsObjectSchemaInfo.V88UF_2 builder = new OsObjectSchemaInfo.V88UF_2("InitConfigDomainResult", 3, 0);
        builder.V88UF("tips", RealmFieldType.STRING, false, false, false);
        builder.V88UF("dm", RealmFieldType.STRING, false, false, false);
        builder.V88UF("ca", RealmFieldType.STRING, false, false, false);
        return builder.F52qAk();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static InitConfigDomainResultColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InitConfigDomainResultColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "InitConfigDomainResult";
    }

    @SuppressWarnings("cast")
    public static InitConfigDomainResult copyOrUpdate(Realm realm, InitConfigDomainResult realmObject, boolean update, Map<RealmModel, io.realm.internal.F8qmBTeygX_2> cache) {
        // An object that already has a realm is checked first. A different V88UF value on that
        // realm throws, and a matching path returns the object itself, with no copy.
        if (realmObject instanceof io.realm.internal.F8qmBTeygX_2
            && ((io.realm.internal.F8qmBTeygX_2) realmObject).Qb67oysv().x9f49uHF() != null) {
            final BaseRealm realmSource = ((io.realm.internal.F8qmBTeygX_2) realmObject).Qb67oysv().x9f49uHF();
            if (realmSource.V88UF != realm.V88UF) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (realmSource.aAm3WIJR().equals(realm.aAm3WIJR())) {
                return realmObject;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.ScOgR.get();
        // A cache hit returns the copy already made for this source object during the same
        // operation.
        io.realm.internal.F8qmBTeygX_2 cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (InitConfigDomainResult) cachedRealmObject;
        }

        return copy(realm, realmObject, update, cache);
    }

    public static InitConfigDomainResult copy(Realm realm, InitConfigDomainResult newObject, boolean update, Map<RealmModel, io.realm.internal.F8qmBTeygX_2> cache) {
        // Checked again because copy can be called directly, without going through copyOrUpdate.
        io.realm.internal.F8qmBTeygX_2 realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (InitConfigDomainResult) realmObject;
        }

        InitConfigDomainResult realmObjectCopy = realm.UqgIjN(InitConfigDomainResult.class, false, Collections.emptyList());
        // The new object is registered in the cache before its fields are set, so any re-entry
        // with the same source gets this copy rather than a second row.
        cache.put(newObject, (io.realm.internal.F8qmBTeygX_2) realmObjectCopy);

        // Finally add all fields that are not Relation Types (because they can also be circular references)
        InitConfigDomainResult realmObjectSource = newObject;
        InitConfigDomainResult realmObjectCopy2 = realmObjectCopy;

        // Each value is read from the source and written through the copy's own setters, so it
        // takes the realmSet$ path shown above.
        realmObjectCopy2.realmSet$tips(realmObjectSource.realmGet$tips());
        realmObjectCopy2.realmSet$dm(realmObjectSource.realmGet$dm());
        realmObjectCopy2.realmSet$ca(realmObjectSource.realmGet$ca());
        return realmObjectCopy;
    }

    public static long insert(Realm realm, InitConfigDomainResult object, Map<RealmModel, Long> cache) {
        // An object already held by a realm with the same path keeps its row. Its index is
        // returned and nothing is written.
        if (object instanceof io.realm.internal.F8qmBTeygX_2 && ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().x9f49uHF() != null && ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
            return ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().VA8tVzllAq().getIndex();
        }
        Table table = realm.e0MRGv1Vi(InitConfigDomainResult.class);
        long tableNativePtr = table.getNativePtr();
        InitConfigDomainResultColumnInfo columnInfo = (InitConfigDomainResultColumnInfo) realm.jftyJfkCWM().DkPe391P6(InitConfigDomainResult.class);
        // The row is recorded in the cache before its fields are written. A null field gets no
        // write at all, so that column keeps whatever value the new row started with.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$tips = object.realmGet$tips();
        if (realmGet$tips != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipsIndex, rowIndex, realmGet$tips, false);
        }
        String realmGet$dm = object.realmGet$dm();
        if (realmGet$dm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dmIndex, rowIndex, realmGet$dm, false);
        }
        String realmGet$ca = object.realmGet$ca();
        if (realmGet$ca != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.caIndex, rowIndex, realmGet$ca, false);
        }
        return rowIndex;
    }

    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are fetched once before the loop, not
        // once per object.
        Table table = realm.e0MRGv1Vi(InitConfigDomainResult.class);
        long tableNativePtr = table.getNativePtr();
        InitConfigDomainResultColumnInfo columnInfo = (InitConfigDomainResultColumnInfo) realm.jftyJfkCWM().DkPe391P6(InitConfigDomainResult.class);
        InitConfigDomainResult object = null;
        while (objects.hasNext()) {
            object = (InitConfigDomainResult) objects.next();
            // For example, if the iterator yields unmanaged A, A, B, then A gets a new row r1, the
            // second A is skipped through the cache, and B gets r2.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.F8qmBTeygX_2 && ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().x9f49uHF() != null && ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
                // An object already in this realm is cached with its existing row index, so later
                // lookups find that row and no new one is created.
                cache.put(object, ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().VA8tVzllAq().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$tips = object.realmGet$tips();
            if (realmGet$tips != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tipsIndex, rowIndex, realmGet$tips, false);
            }
            String realmGet$dm = object.realmGet$dm();
            if (realmGet$dm != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dmIndex, rowIndex, realmGet$dm, false);
            }
            String realmGet$ca = object.realmGet$ca();
            if (realmGet$ca != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.caIndex, rowIndex, realmGet$ca, false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, InitConfigDomainResult object, Map<RealmModel, Long> cache) {
        // Works like insert, except that null fields are written explicitly as null. For an object
        // not already in this realm, it still creates a new row on each call.
        if (object instanceof io.realm.internal.F8qmBTeygX_2 && ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().x9f49uHF() != null && ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
            return ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().VA8tVzllAq().getIndex();
        }
        Table table = realm.e0MRGv1Vi(InitConfigDomainResult.class);
        long tableNativePtr = table.getNativePtr();
        InitConfigDomainResultColumnInfo columnInfo = (InitConfigDomainResultColumnInfo) realm.jftyJfkCWM().DkPe391P6(InitConfigDomainResult.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$tips = object.realmGet$tips();
        if (realmGet$tips != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipsIndex, rowIndex, realmGet$tips, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tipsIndex, rowIndex, false);
        }
        String realmGet$dm = object.realmGet$dm();
        if (realmGet$dm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dmIndex, rowIndex, realmGet$dm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dmIndex, rowIndex, false);
        }
        String realmGet$ca = object.realmGet$ca();
        if (realmGet$ca != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.caIndex, rowIndex, realmGet$ca, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.caIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static InitConfigDomainResult createDetachedCopy(InitConfigDomainResult realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.F8qmBTeygX_2.Qb67oysv_2<RealmModel>> cache) {
        // The depth limit is inclusive. With maxDepth 0, a call at depth 0 copies the object,
        // while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source object to its copy and the depth at which that copy was made.
        io.realm.internal.F8qmBTeygX_2.Qb67oysv_2<RealmModel> cachedObject = cache.get(realmObject);
        InitConfigDomainResult unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InitConfigDomainResult();
            cache.put(realmObject, new io.realm.internal.F8qmBTeygX_2.Qb67oysv_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.Qb67oysv) {
                return (InitConfigDomainResult) cachedObject.V88UF;
            } else {
                unmanagedObject = (InitConfigDomainResult) cachedObject.V88UF;
                cachedObject.Qb67oysv = currentDepth; // Reset current depth hint
            }
        }
        InitConfigDomainResult unmanagedCopy = unmanagedObject;
        InitConfigDomainResult realmSource = realmObject;
        // The values are set on every path that reaches here, including reuse at a shallower
        // depth, where they overwrite the earlier values.
        unmanagedCopy.realmSet$tips(realmSource.realmGet$tips());
        unmanagedCopy.realmSet$dm(realmSource.realmGet$dm());
        unmanagedCopy.realmSet$ca(realmSource.realmGet$ca());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> Qb67oysv() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain InitConfigDomainResult is never equal to a
        // proxy. Both proxies need a bound proxyState, or the lookups below throw
        // NullPointerException.
        if (o == null || getClass() != o.getClass()) return false;

        InitConfigDomainResultRealmProxy aInitConfigDomainResult = (InitConfigDomainResultRealmProxy)o;

        final BaseRealm realm = proxyState.x9f49uHF();
        final BaseRealm otherRealm = aInitConfigDomainResult.proxyState.x9f49uHF();
        String path = realm.aAm3WIJR();
        String otherPath = otherRealm.aAm3WIJR();
        // Two null paths count as equal, and a null path never equals a non-null one; the
        // table-name check below follows the same rule.
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;

        String tableName = proxyState.VA8tVzllAq().V88UF().aAm3WIJR();
        String otherTableName = aInitConfigDomainResult.proxyState.VA8tVzllAq().V88UF().aAm3WIJR();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Two proxies over the same row of the same table in the same realm file are equal, even
        // when they are separate instances.
        return proxyState.VA8tVzllAq().getIndex() == aInitConfigDomainResult.proxyState.VA8tVzllAq().getIndex();
    }

    @Override
    public int hashCode() {
        // Realm specific code
        String realmName = proxyState.x9f49uHF().aAm3WIJR();
        String tableName = proxyState.VA8tVzllAq().V88UF().aAm3WIJR();
        long rowIndex = proxyState.VA8tVzllAq().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half with its low half. For
        // example, row 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object for which kpMx37Fx_2.isValid returns false prints only this text, and its
        // getters are never called.
        if (!kpMx37Fx_2.isValid(this)) {
            return "Invalid object";
        }
        // For example, tips "a", dm null and ca "c" print as InitConfigDomainResult =
        // proxy[{tips:a},{dm:null},{ca:c}]. Each non-null getter is called twice.
        StringBuilder stringBuilder = new StringBuilder("InitConfigDomainResult = proxy[");
        stringBuilder.append("{tips:");
        stringBuilder.append(realmGet$tips() != null ? realmGet$tips() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dm:");
        stringBuilder.append(realmGet$dm() != null ? realmGet$dm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ca:");
        stringBuilder.append(realmGet$ca() != null ? realmGet$ca() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
