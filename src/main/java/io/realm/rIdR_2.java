/*
 * Builds and runs a query over the table of one model class. The constructor resolves the table
 * info F52qAk, the table Qb67oysv and a fresh TableQuery FrPD from the realm's schema, but only
 * when the class is a SkeX2mqVhX_2 type; otherwise all three stay null and VA8tVzllAq is set. Each
 * condition method adds to the same FrPD and returns this, so conditions chain and must all be
 * added before a result method runs. W9B2Zp8G9 and NAhSy wrap FrPD and the two SortDescriptor
 * fields in results through V88UF(...). ScOgR and F8qmBTeygX produce only the first match.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.OsResults;
import io.realm.internal.SortDescriptor;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.util.Collections;

/**
 * 查询构建类, 各变量含义如下:
 * V88UF 当前的Realm对象
 * DkPe391P6 当前查询表对应的实体类, 比如 User.class
 * x9f49uHF 当前查询的表名
 * F52qAk 该实体在schema中的表信息, 用于按字段名取得列信息
 * Qb67oysv 对应的表
 * FrPD 该表上的查询, 可多次附加查询条件
 * ScOgR / W9B2Zp8G9 生成结果时传给 OsResults 的两个 SortDescriptor
 * VA8tVzllAq 实体类型是否没有实现 SkeX2mqVhX_2
 */
@SuppressWarnings("unused")
public class rIdR_2<E> {

    public final x9f49uHF_2 V88UF;


    public Class<E> DkPe391P6;


    public String x9f49uHF;


    public final hLcq_2 F52qAk;


    public final Table Qb67oysv;
    public final OsList NAhSy;
    public final TableQuery FrPD;


    public SortDescriptor ScOgR;


    public SortDescriptor W9B2Zp8G9;


    public final boolean VA8tVzllAq;


    /**
     * Static factory that only accepts SkeX2mqVhX_2 types, while the public constructor takes any
     * class.
     */
    public static <E extends SkeX2mqVhX_2> rIdR_2<E> Qb67oysv(iMiH6bFZ_2 realm, Class<E> clazz) {
        return new rIdR_2<>(realm, clazz);
    }


    /**
     * True when clazz is SkeX2mqVhX_2 itself or a subtype of it.
     */
    public static boolean oOKgA(Class<?> clazz) {
        return SkeX2mqVhX_2.class.isAssignableFrom(clazz);
    }



    public rIdR_2(iMiH6bFZ_2 realm, Class<E> clazz) {
        this.V88UF = realm;
        this.DkPe391P6 = clazz;
        // Negation of oOKgA: true means the class has no table, so no table info or query can be
        // built.
        VA8tVzllAq = !oOKgA(clazz);
        if (VA8tVzllAq) {

            // 1、没有表信息table
            F52qAk = null;
            Qb67oysv = null;
            NAhSy = null;
            FrPD = null;
        } else {

            // 2、如果是数据库表则
            // 获取表信息
            F52qAk = realm.jftyJfkCWM().VA8tVzllAq((Class) clazz);
            Qb67oysv = F52qAk.W9B2Zp8G9();
            NAhSy = null;

            // 查询条件
            FrPD = Qb67oysv.PHMcYCwE();
        }
    }

    // ----------------------------------针对查询条件,支持链式调用-------------------------------------------

    // 1、只传字段名和条件值, 不传Case, 对比时默认大小写敏感
    public rIdR_2<E> F52qAk(String fieldName, String value) {
        // Uses Case.SENSITIVE as the default casing.
        return DkPe391P6(fieldName, value, Case.SENSITIVE);
    }

    // 2、参数fieldName、条件值和参数Case(是否大小写敏感)
    public rIdR_2<E> DkPe391P6(String fieldName, String value, Case casing) {
        // The non-final condition and result methods all call V88UF.VA8tVzllAq() before touching
        // the query; the final helpers below do not.
        V88UF.VA8tVzllAq();
        return VA8tVzllAq(fieldName, value, casing);
    }

    // 3、参数Integer value
    public rIdR_2<E> FrPD(String fieldName, Integer value) {
        V88UF.VA8tVzllAq();
        return x9f49uHF(fieldName, value);
    }

    //----------------------------------查询结果-------------------------------------------

    // 查询全部结果
    public H1r6OlVrng_2<E> W9B2Zp8G9() {
        V88UF.VA8tVzllAq();
        // W9B2Zp8G9 fills the distinct slot and ScOgR the sort slot of V88UF(...). The constructor
        // sets neither field, so both are null unless assigned from outside.
        return V88UF(FrPD, W9B2Zp8G9, ScOgR, false);
    }


    // 查询全部结果, isAsync 为 true, 先检查当前线程能否创建异步查询
    public H1r6OlVrng_2<E> NAhSy() {
        V88UF.VA8tVzllAq();
        // The capability check runs before any results are built.
        V88UF.DkPe391P6.capabilities.Qb67oysv("Async query cannot be created on current thread.");
        return V88UF(FrPD, W9B2Zp8G9, ScOgR, true);
    }

    public E ScOgR() {

        V88UF.VA8tVzllAq();

        // A non-model type has a null FrPD, so this returns null instead of querying.
        if (VA8tVzllAq) {
            return null;
        }

        // 在realm层查找
        long rowIndex = K14JzFb9Xl();
        // A negative index from K14JzFb9Xl means no row matched.
        if (rowIndex >= 0) {
            return V88UF.a6Ztd1(DkPe391P6, x9f49uHF, rowIndex);
        } else {
            return null;
        }
    }



    // 异步查询第一条数据
    public E F8qmBTeygX() {
        V88UF.VA8tVzllAq();

        if (VA8tVzllAq) {
            // Unlike ScOgR, which returns null for a non-model type, this throws.
            throw new UnsupportedOperationException("findFirstAsync() available only when type parameter 'E' is implementing RealmModel.");
        }

        V88UF.DkPe391P6.capabilities.Qb67oysv("Async query cannot be created on current thread.");

        final io.realm.internal.oOKgA_2 result;
        // V88UF.eLbgkkVU9() picks the result kind: true takes the first row of a new OsResults;
        // false builds a W9B2Zp8G9_2 from the query and the a6Ztd1() flag.
        if (V88UF.eLbgkkVU9()) {
            result = OsResults.x9f49uHF(V88UF.DkPe391P6, FrPD).W9B2Zp8G9();
        } else {
            result = new io.realm.internal.W9B2Zp8G9_2(V88UF.DkPe391P6, FrPD, null, a6Ztd1());
        }

        SkeX2mqVhX_2 realmObject = null;
        // With a table name set, the result is wrapped in N8J8U4_2. Otherwise the realm's proxy
        // factory builds a typed proxy from the class's column info.
        if (a6Ztd1()) {
            realmObject = new N8J8U4_2(V88UF, result);

        } else {

            Class<E> clazz = this.DkPe391P6;
            io.realm.internal.K14JzFb9Xl_2 proxyFactory = V88UF.eh21ZF78M().pRwiSbBT();
            x9f49uHF_2 baseRealm = V88UF;

            //创建代理对象
            realmObject = proxyFactory.oOKgA(clazz, baseRealm, result, baseRealm.jftyJfkCWM().DkPe391P6((Class) clazz), false, Collections.emptyList());

        }

        // 结果为 W9B2Zp8G9_2 时, 把代理对象的状态交给它
        if (result instanceof io.realm.internal.W9B2Zp8G9_2) {
            io.realm.internal.F8qmBTeygX_2 proxy = (io.realm.internal.F8qmBTeygX_2) realmObject;
            ((io.realm.internal.W9B2Zp8G9_2) result).VU6akcgn(proxy.Qb67oysv());
        }

        return (E) realmObject;
    }


    // -------------------------------------------具体实现--------------------------------------------

    // 使用query生成查询结果
    public final H1r6OlVrng_2<E> V88UF(
            TableQuery query,
            SortDescriptor distinctDescriptor,
            SortDescriptor sortDescriptor,
            boolean isAsync){

        // 具体查询 (TableQuery 与两个 SortDescriptor)
        OsResults sync = OsResults.VA8tVzllAq(V88UF.DkPe391P6, query, distinctDescriptor, sortDescriptor);

        // 返回内容
        H1r6OlVrng_2 result;
        // A set table name selects the constructor that takes the name; otherwise the class is
        // passed.
        if (a6Ztd1()) {
            result = new H1r6OlVrng_2<>(V88UF, sync, x9f49uHF);
        } else {
            result = new H1r6OlVrng_2<>(V88UF, sync, DkPe391P6);
        }

        // 判断是否是异步启动任务
        if (isAsync) {
            // Only the async path calls result.NAhSy(). The sync path returns the results as
            // built.
            result.NAhSy();
        }

        return result;
    }

    public final boolean a6Ztd1() {
        // The constructor never assigns x9f49uHF, so this is false unless the public field is set
        // after construction.
        return x9f49uHF != null;
    }


    public final rIdR_2<E> VA8tVzllAq(String fieldName, String value, Case casing) {

        // 按字段名和类型取得列信息
        JJrt.FrPD_2 columnIndices = F52qAk.VA8tVzllAq(fieldName, RealmFieldType.STRING);

        // 构建查询条件
        FrPD.V88UF(columnIndices.DkPe391P6(), columnIndices.NAhSy(), value, casing);
        return this;
    }


    public final rIdR_2<E> x9f49uHF(String fieldName, Integer value) {
        JJrt.FrPD_2 columnIndices = F52qAk.VA8tVzllAq(fieldName, RealmFieldType.INTEGER);

        // 构建查询条件, 值为null时单独处理
        if (value == null) {
            FrPD.DkPe391P6(columnIndices.DkPe391P6(), columnIndices.NAhSy());
        } else {
            FrPD.Qb67oysv(columnIndices.DkPe391P6(), columnIndices.NAhSy(), value);
        }
        return this;
    }

    // 查找第一条匹配行的索引
    public final long K14JzFb9Xl() {
        // ScOgR treats the returned number as a row index, with a negative value meaning no match.
        return FrPD.FrPD();
    }
}
