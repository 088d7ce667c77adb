/*
 * Gives entity classes a base for storing themselves in one SQLite database through the xUtils
 * DbUtils helper. Each operation gets a handle from getDB, builds a Selector or WhereBuilder
 * against the runtime subclass from getClass, and runs it. A DbException is caught and printed, so
 * callers get 0, null or no effect instead of an exception. Instance methods such as save, delete,
 * update and findById act on the entity's own fields and its getId value, so the subclass must
 * supply getId and be a table-mapped type.
 */
package com.jalroria.tlockscreen.data.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public abstract class DBXUtilsImpl<T> implements IBaseDB<T> {
    /**
     * Database file name shared by every subclass, so all entity tables live in the same file.
     */
    private static String DB_NAME = "tlockscreen.db";
    /**
     * Stays null when the no-argument constructor is used; getDB passes it to DbUtils.create as it
     * is.
     */
    private Context context;

    public DBXUtilsImpl() {
    }

    public DBXUtilsImpl(Context context) {
        this.context = context;
    }

    /**
     * 统计数据条数
     */
    public long count() {
        long count = 0;
        try {
            DbUtils db = getDB();
            // Counts rows in the table mapped to the runtime subclass, not to T; on failure the
            // result stays 0.
            count = db.count(this.getClass());
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 统计条件条数
     */
    public long count(WhereBuilder whereBuilder) {
        long count = 0;
        try {
            DbUtils db = getDB();
            // The where clause is applied to the subclass table; a failure also yields 0.
            Selector selector = Selector.from(this.getClass()).where(whereBuilder);
            count = db.count(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 删除单个
     */
    @Override
    public void delete() {
        try {
            DbUtils db = getDB();
            // Removes the row that corresponds to this instance itself.
            db.delete(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除条件数据
     */
    public void delete(WhereBuilder whereBuilder) {
        try {
            DbUtils db = getDB();
            db.delete(this.getClass(), whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表中所有数据
     */
    public void deleteTable() {
        try {
            DbUtils db = getDB();
            // A null WhereBuilder adds no condition, so every row is removed but the table stays,
            // unlike dropTable.
            db.delete(this.getClass(), null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表
     */
    public void dropTable() {
        try {
            DbUtils db = getDB();
            db.dropTable(this.getClass());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找单个 符合条件的数据
     */
    public T find(WhereBuilder whereBuilder) {
        T t = null;
        // getDB sits outside the try here, which compiles because getDB declares no DbException.
        DbUtils db = getDB();
        Selector selector = Selector.from(this.getClass()).where(whereBuilder);
        try {
            // Casts the first matching row to T; on error t stays null.
            t = (T) db.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 查找所有
     */
    public List<T> findAll() {
        // 创建Selector
        Selector selector = Selector.from(this.getClass()).orderBy("id", true);
        // The selector above sorts on the id column, and the boolean true asks for descending
        // order, so higher ids come first.
        return findAll(selector);
    }

    /**
     * 查找指定类型所有
     */
    public List<T> findAll(Selector selector) {
        List<T> findAll = null;
        try {
            DbUtils db = getDB();
            // Returns null rather than an empty list if the query throws, so callers should check
            // for null.
            findAll = db.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return findAll;
    }

    /**
     * 查找符合条件所有
     */
    public List<T> findAll(WhereBuilder whereBuilder, int limit) {
        Selector selector = Selector.from(this.getClass()).where(whereBuilder);
        // Caps the number of returned rows at limit.
        selector.limit(limit);
        return findAll(selector);
    }

    /**
     * 根据id查找
     */
    @Override
    public T findById(Class<T> clazz) {
        T result = null;
        try {
            // Looks up the row whose id equals this instance's getId, reading it as clazz rather
            // than the runtime class the other methods use.
            result = getDB().findById(clazz, this.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取数据库
     */
    protected DbUtils getDB() {
        // 创建数据库
        DbUtils db = DbUtils.create(context, DB_NAME);
        // Enables the library's transaction support for multi-row operations; a new handle is
        // built on each call.
        db.configAllowTransaction(true);
        // Turns on the library's debug output, which logs the SQL it runs.
        db.configDebug(true);
        return db;
    }

    /**
     * 保存单条数据
     */
    @Override
    public void save() {
        try {
            // Inserts this instance as a row of its table.
            getDB().save(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存多条数据
     */
    public void saveAll(List<T> entity) {
        try {
            getDB().saveAll(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存绑定id
     */
    public void saveBindingId() {
        try {
            // Saves this instance and writes the generated id back onto it, so getId returns it
            // afterwards.
            getDB().saveBindingId(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改指定条件数据column
     */
    public void update(WhereBuilder whereBuilder, String... columnNames) {
        try {
            // Writes only the named columns, taken from this instance's fields, to every row
            // matching whereBuilder.
            getDB().update(this, whereBuilder, columnNames);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restricts the update to this instance's own row; for example, id 5 gives the condition id =
     * 5.
     */
    @Override
    public void update(String... columnNames) {
        update(WhereBuilder.b("id", "=", getId()), columnNames);
    }

}
