/*
 * Maps UserManagerInfo objects onto rows of a "UserManagerInfo" table with three INTEGER columns:
 * isadmin, freeze_action and freeze_user. Static code describes that table: VA8tVzllAq builds the
 * object schema and Qb67oysv_2 resolves each column key by name. Each instance keeps a state
 * object FrPD and column info V88UF, both filled by V88UF(); every getter and setter reads them,
 * so V88UF() must run first. F52qAk and FrPD copy plain objects into a realm through managed
 * setters. F8qmBTeygX, oOKgA and K14JzFb9Xl write straight into the table by row index. All of
 * them record each source object in a caller-supplied cache. x9f49uHF goes the other way and
 * builds detached copies limited by depth.
 */
package io.realm;

import com.dalretec.modellib.data.model.UserManagerInfo;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * UserManagerInfo 的代理类, 字段读写都经由代理状态访问表中的行
 */
@SuppressWarnings("all")
public class s7I0Vsvc extends UserManagerInfo
        implements io.realm.internal.F8qmBTeygX_2 {

    /**
     * Built once when the class loads. It is declared before DkPe391P6, so it is initialized first
     * in textual order.
     */
    public static final OsObjectSchemaInfo F52qAk = VA8tVzllAq();

    /**
     * Field names in the same order as the schema columns. The list is unmodifiable, so any add or
     * remove throws UnsupportedOperationException.
     */
    public static final List<String> DkPe391P6;
    static {
        List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("isadmin");
        fieldNames.add("freeze_action");
        fieldNames.add("freeze_user");
        DkPe391P6 = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column keys for the three fields, read by every getter and setter.
     */
    public s7I0Vsvc.Qb67oysv_2 V88UF;
    public xWkXeXafx_2<UserManagerInfo> FrPD;

    public s7I0Vsvc() {
        FrPD.eh21ZF78M();
    }

    // 从当前线程的上下文中取得列信息并建立代理状态
    @Override
    public void V88UF() {
        // The early return makes repeated calls keep the first state and column info.
        if (FrPD != null) {
            return;
        }
        final x9f49uHF_2.DkPe391P6_2 context = x9f49uHF_2.ScOgR.get();
        // context.FrPD() must hold a Qb67oysv_2; any other column info type throws
        // ClassCastException here.
        V88UF = (s7I0Vsvc.Qb67oysv_2) context.FrPD();
        FrPD = new xWkXeXafx_2<UserManagerInfo>(this);
        FrPD.jftyJfkCWM(context.DkPe391P6());
        FrPD.moetJKsC8(context.x9f49uHF());
        FrPD.pRwiSbBT(context.V88UF());
        FrPD.aAm3WIJR(context.F52qAk());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$isadmin() {
        // Each getter first calls FrPD.x9f49uHF().VA8tVzllAq(). It then reads the isadmin column
        // (key V88UF.FrPD) as a long and narrows it to int, so for example 4294967297 becomes 1.
        FrPD.x9f49uHF().VA8tVzllAq();
        return (int) FrPD.VA8tVzllAq().eh21ZF78M(V88UF.FrPD);
    }

    @Override
    public void realmSet$isadmin(int value) {
        // Two paths. When FrPD.W9B2Zp8G9() is true, the value is written through the row's table,
        // but only if FrPD.F52qAk() is also true; otherwise the call does nothing. When it is
        // false, the same check as the getter runs and the row is written directly.
        if (FrPD.W9B2Zp8G9()) {
            if (FrPD.F52qAk()) {
                io.realm.internal.oOKgA_2 row = this.FrPD.VA8tVzllAq();
                row.V88UF().i5cMH60(V88UF.FrPD, row.getIndex(), value, true);
            }
        } else {
            FrPD.x9f49uHF().VA8tVzllAq();
            FrPD.VA8tVzllAq().F52qAk(V88UF.FrPD, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$freeze_action() {
        FrPD.x9f49uHF().VA8tVzllAq();
        // freeze_action uses the key in V88UF.F52qAk.
        return (int) FrPD.VA8tVzllAq().eh21ZF78M(V88UF.F52qAk);
    }

    @Override
    public void realmSet$freeze_action(int value) {
        if (FrPD.W9B2Zp8G9()) {
            if (FrPD.F52qAk()) {
                io.realm.internal.oOKgA_2 row = this.FrPD.VA8tVzllAq();
                // Same two-path write as realmSet$isadmin, against the freeze_action column.
                row.V88UF().i5cMH60(V88UF.F52qAk, row.getIndex(), value, true);
            }
        } else {
            FrPD.x9f49uHF().VA8tVzllAq();
            FrPD.VA8tVzllAq().F52qAk(V88UF.F52qAk, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$freeze_user() {
        FrPD.x9f49uHF().VA8tVzllAq();
        // freeze_user uses the key in V88UF.DkPe391P6.
        return (int) FrPD.VA8tVzllAq().eh21ZF78M(V88UF.DkPe391P6);
    }

    @Override
    public void realmSet$freeze_user(int value) {
        if (FrPD.W9B2Zp8G9()) {
            if (FrPD.F52qAk()) {
                io.realm.internal.oOKgA_2 row = this.FrPD.VA8tVzllAq();
                // Same two-path write as realmSet$isadmin, against the freeze_user column.
                row.V88UF().i5cMH60(V88UF.DkPe391P6, row.getIndex(), value, true);
            }
        } else {
            FrPD.x9f49uHF().VA8tVzllAq();
            FrPD.VA8tVzllAq().F52qAk(V88UF.DkPe391P6, value);
        }
    }

    // 生成不受管理的副本, 超过最大深度时返回null
    public static UserManagerInfo x9f49uHF(UserManagerInfo realmObject, int currentDepth, int maxDepth, Map<SkeX2mqVhX_2, io.realm.internal.F8qmBTeygX_2.Qb67oysv_2<SkeX2mqVhX_2>> cache) {
        // With currentDepth 2 and maxDepth 1 the result is null. A null source also gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        UserManagerInfo unmanagedObject;
        // The cache maps each source object to the depth where its copy was made, so shared
        // references return one copy.
        io.realm.internal.F8qmBTeygX_2.Qb67oysv_2<SkeX2mqVhX_2> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new UserManagerInfo();
            cache.put(realmObject, new io.realm.internal.F8qmBTeygX_2.Qb67oysv_2<SkeX2mqVhX_2>(currentDepth, unmanagedObject));
        } else {
            // If the cached depth is 1 and currentDepth is 2, the cached copy is returned as is.
            // If the cached depth is 3 and currentDepth is 1, the copy is refilled and its depth
            // lowered to 1.
            if (currentDepth >= cachedObject.Qb67oysv) {
                return (UserManagerInfo) cachedObject.V88UF;
            }
            unmanagedObject = (UserManagerInfo) cachedObject.V88UF;
            cachedObject.Qb67oysv = currentDepth;
        }
        // Copies through the source's getters, so a managed source runs its getter checks for each
        // field.
        unmanagedObject.realmSet$isadmin(realmObject.realmGet$isadmin());
        unmanagedObject.realmSet$freeze_action(realmObject.realmGet$freeze_action());
        unmanagedObject.realmSet$freeze_user(realmObject.realmGet$freeze_user());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Objects that fail kpMx37Fx_2.isValid print a fixed text and are never read.
        if (!kpMx37Fx_2.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, "UserManagerInfo =
        // proxy[{isadmin:1},{freeze_action:0},{freeze_user:0}]".
        StringBuilder stringBuilder = new StringBuilder("UserManagerInfo = proxy[");
        stringBuilder.append("{isadmin:");
        stringBuilder.append(realmGet$isadmin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeze_action:");
        stringBuilder.append(realmGet$freeze_action());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeze_user:");
        stringBuilder.append(realmGet$freeze_user());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public xWkXeXafx_2<?> Qb67oysv() {
        return FrPD;
    }

    @Override
    public int hashCode() {
        // Hashes the same three parts that equals compares, so equal proxies get equal hashes.
        String realmName = FrPD.x9f49uHF().aAm3WIJR();
        String tableName = FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
        long rowIndex = FrPD.VA8tVzllAq().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. With null names and row 5 the result is
        // 31*(31*17)+5 = 16342.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly this proxy class, so a plain UserManagerInfo never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        s7I0Vsvc aUserManagerInfo = (s7I0Vsvc)o;

        String path = FrPD.x9f49uHF().aAm3WIJR();
        String otherPath = aUserManagerInfo.FrPD.x9f49uHF().aAm3WIJR();
        // Two null paths count as equal; one null path against a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
        String otherTableName = aUserManagerInfo.FrPD.VA8tVzllAq().V88UF().aAm3WIJR();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and same table still need the same row index to be equal.
        return FrPD.VA8tVzllAq().getIndex() == aUserManagerInfo.FrPD.VA8tVzllAq().getIndex();
    }

    public static String ScOgR() {
        // Returns the same class name that the schema builder and Qb67oysv_2 use.
        return "UserManagerInfo";

    }

    /**
     * Maps the fields to columns: FrPD is isadmin, F52qAk is freeze_action and DkPe391P6 is
     * freeze_user.
     */
    public static final class Qb67oysv_2 extends io.realm.internal.FrPD_2 {
        public long FrPD;
        public long F52qAk;
        public long DkPe391P6;

        public Qb67oysv_2(OsSchemaInfo schemaInfo) {
            // The 3 given to super matches the three column keys below.
            super(3);
            // 按 schema 中的类名取得表结构
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.V88UF("UserManagerInfo");
            this.FrPD = Qb67oysv("isadmin", objectSchemaInfo);
            this.F52qAk = Qb67oysv("freeze_action", objectSchemaInfo);
            this.DkPe391P6 = Qb67oysv("freeze_user", objectSchemaInfo);
        }

        @Override
        public final void V88UF(io.realm.internal.FrPD_2 src, io.realm.internal.FrPD_2 dst) {
            final s7I0Vsvc.Qb67oysv_2 src1 = (s7I0Vsvc.Qb67oysv_2) src;
            final s7I0Vsvc.Qb67oysv_2 dst1 = (s7I0Vsvc.Qb67oysv_2) dst;
            dst1.FrPD = src1.FrPD;
            dst1.F52qAk = src1.F52qAk;
            dst1.DkPe391P6 = src1.DkPe391P6;
        }
    }

    public static OsObjectSchemaInfo NAhSy() {
        return F52qAk;
    }

    public static OsObjectSchemaInfo VA8tVzllAq() {
        // Schema named "UserManagerInfo", with 3 and 0 as the builder's counts.
        OsObjectSchemaInfo.V88UF_2 builder = new OsObjectSchemaInfo.V88UF_2("UserManagerInfo", 3, 0);
        // All three columns are added with the same INTEGER type and the same flags: false, false,
        // true.
        builder.V88UF("isadmin", RealmFieldType.INTEGER, false, false, true);
        builder.V88UF("freeze_action", RealmFieldType.INTEGER, false, false, true);
        builder.V88UF("freeze_user", RealmFieldType.INTEGER, false, false, true);
        return builder.F52qAk();
    }

    public static s7I0Vsvc.Qb67oysv_2 DkPe391P6(OsSchemaInfo schemaInfo) {
        // Builds a new column info object from the schema on every call.
        return new s7I0Vsvc.Qb67oysv_2(schemaInfo);
    }

    // 复制到当前Realm: 已属于同一Realm的对象直接返回, 已缓存的返回缓存
    @SuppressWarnings("cast")
    public static UserManagerInfo F52qAk(iMiH6bFZ_2 realm, UserManagerInfo object, boolean update, Map<SkeX2mqVhX_2, io.realm.internal.F8qmBTeygX_2> cache) {
        // A proxy's own realm is read through its state. A plain object, or a proxy without a
        // realm, skips these checks.
        if (object instanceof io.realm.internal.F8qmBTeygX_2) {
            final x9f49uHF_2 otherRealm = ((io.realm.internal.F8qmBTeygX_2) object).Qb67oysv().x9f49uHF();
            if (otherRealm != null) {
                // The realms' V88UF fields are compared by reference; if they differ, the copy is
                // refused with IllegalArgumentException.
                if (otherRealm.V88UF != realm.V88UF) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Equal aAm3WIJR() values mean the object already lives in this realm, so it is
                // returned unchanged.
                if (otherRealm.aAm3WIJR().equals(realm.aAm3WIJR())) {
                    return object;
                }
            }
        }
        final x9f49uHF_2.DkPe391P6_2 objectContext = x9f49uHF_2.ScOgR.get();
        // A source already in the cache returns its earlier managed copy instead of creating a
        // second one.
        io.realm.internal.F8qmBTeygX_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserManagerInfo) cachedRealmObject;
        } else {
            return FrPD(realm, object, update, cache);
        }
    }

    // 新建一行写入字段并记录行索引; 已属于同一Realm的对象直接返回其行索引
    public static long F8qmBTeygX(iMiH6bFZ_2 realm, UserManagerInfo object, Map<SkeX2mqVhX_2, Long> cache) {
        // An object already managed under the same realm aAm3WIJR() value returns its own row
        // index, and nothing is written or cached.
        if (object instanceof io.realm.internal.F8qmBTeygX_2 && ((io.realm.internal.F8qmBTeygX_2)object).Qb67oysv().x9f49uHF() != null && ((io.realm.internal.F8qmBTeygX_2)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
            return ((io.realm.internal.F8qmBTeygX_2)object).Qb67oysv().VA8tVzllAq().getIndex();
        }
        Table table = realm.e0MRGv1Vi(UserManagerInfo.class);
        long tableNativePtr = table.getNativePtr();
        s7I0Vsvc.Qb67oysv_2 columnInfo = (s7I0Vsvc.Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(UserManagerInfo.class);
        // The new row is cached before its fields are set, so the cache holds the index even if a
        // write below throws.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Each field is written by native table pointer, column key and row index, with false as
        // the last argument.
        Table.nativeSetLong(tableNativePtr, columnInfo.FrPD, rowIndex, object.realmGet$isadmin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.F52qAk, rowIndex, object.realmGet$freeze_action(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.DkPe391P6, rowIndex, object.realmGet$freeze_user(), false);
        return rowIndex;
    }


    public static UserManagerInfo FrPD(iMiH6bFZ_2 realm, UserManagerInfo newObject, boolean update, Map<SkeX2mqVhX_2, io.realm.internal.F8qmBTeygX_2> cache) {
        io.realm.internal.F8qmBTeygX_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserManagerInfo) cachedRealmObject;
        }


        // Creates a new managed UserManagerInfo through realm.UqgIjN before any field is copied.
        UserManagerInfo realmObject = realm.UqgIjN(UserManagerInfo.class, false, Collections.emptyList());

        // Cached before the setters run, so a later lookup of newObject finds this managed object.
        cache.put(newObject, (io.realm.internal.F8qmBTeygX_2) realmObject);


        realmObject.realmSet$isadmin(newObject.realmGet$isadmin());
        realmObject.realmSet$freeze_action(newObject.realmGet$freeze_action());
        realmObject.realmSet$freeze_user(newObject.realmGet$freeze_user());
        return realmObject;
    }

    @SuppressWarnings("cast")
    public static void K14JzFb9Xl(iMiH6bFZ_2 realm, Iterator<? extends SkeX2mqVhX_2> object, Map<SkeX2mqVhX_2, Long> cache) {
        // The table, its native pointer and the column info are looked up once for the whole
        // iteration.
        Table table = realm.e0MRGv1Vi(UserManagerInfo.class);
        long tableNativePtr = table.getNativePtr();
        s7I0Vsvc.Qb67oysv_2 columnInfo = (s7I0Vsvc.Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(UserManagerInfo.class);
        UserManagerInfo line;
        while (object.hasNext()) {
            // Every element is cast to UserManagerInfo, so another SkeX2mqVhX_2 type throws
            // ClassCastException.
            line = (UserManagerInfo) object.next();
            // containsKey skips objects handled earlier, so an object repeated in the iterator
            // gets only one row.
            if (cache.containsKey(line)) {
                continue;
            }
            if (line instanceof io.realm.internal.F8qmBTeygX_2 && ((io.realm.internal.F8qmBTeygX_2)line).Qb67oysv().x9f49uHF() != null && ((io.realm.internal.F8qmBTeygX_2)line).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
                // Objects already in this realm are cached with their existing row index instead
                // of getting a new row.
                cache.put(line, ((io.realm.internal.F8qmBTeygX_2)line).Qb67oysv().VA8tVzllAq().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            // Cached before the field writes, as in F8qmBTeygX.
            cache.put(line, rowIndex);

            Table.nativeSetLong(tableNativePtr, columnInfo.FrPD, rowIndex, line.realmGet$isadmin(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.F52qAk, rowIndex, line.realmGet$freeze_action(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.DkPe391P6, rowIndex, line.realmGet$freeze_user(), false);
        }
    }

    // 与 F8qmBTeygX 相同: 新建一行写入字段并记录行索引
    public static long oOKgA(iMiH6bFZ_2 realm, UserManagerInfo object, Map<SkeX2mqVhX_2, Long> cache) {
        if (object instanceof io.realm.internal.F8qmBTeygX_2 && ((io.realm.internal.F8qmBTeygX_2)object).Qb67oysv().x9f49uHF() != null && ((io.realm.internal.F8qmBTeygX_2)object).Qb67oysv().x9f49uHF().aAm3WIJR().equals(realm.aAm3WIJR())) {
            return ((io.realm.internal.F8qmBTeygX_2)object).Qb67oysv().VA8tVzllAq().getIndex();
        }
        Table table = realm.e0MRGv1Vi(UserManagerInfo.class);
        long tableNativePtr = table.getNativePtr();
        s7I0Vsvc.Qb67oysv_2 columnInfo = (s7I0Vsvc.Qb67oysv_2) realm.jftyJfkCWM().DkPe391P6(UserManagerInfo.class);

        long rowIndex;
            // Creates and caches the row and writes the three columns exactly as F8qmBTeygX does.
            rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.FrPD, rowIndex, object.realmGet$isadmin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.F52qAk, rowIndex, object.realmGet$freeze_action(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.DkPe391P6, rowIndex, object.realmGet$freeze_user(), false);
        return rowIndex;
    }

}
