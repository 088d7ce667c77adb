/*
 * Stand-in for xUtils 2's DbUtils, which no registry here serves, over Android's own SQLite: each
 * entity class is a table, its columns the entity's fields (its superclasses' too), id the
 * INTEGER PRIMARY KEY AUTOINCREMENT. Values always go in as SQL parameters.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final String TAG = "DbUtils";
    private static final Map<String, DbUtils> instances = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private final Set<String> tables = new HashSet<String>();
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** One instance for each database file. */
    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils dbUtils = instances.get(path);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            dbUtils = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            instances.put(path, dbUtils);
        }
        return dbUtils;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void save(Object entity) throws DbException {
        insert(entity);
    }

    /** Saves the entity and writes the new id into it. */
    public void saveBindingId(Object entity) throws DbException {
        long id = insert(entity);
        try {
            // Only a field named "id" is taken as the key in this stub; xUtils also accepts a
            // field named "_id" or one marked with @Id.
            Field idField = column(entity.getClass(), "id");
            idField.set(entity, idField.getType() == Long.class || idField.getType() == long.class ? (Object) id : (Object) (int) id);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (allowTransaction) {
            database.beginTransaction();
        }
        try {
            for (Object entity : entities) {
                insert(entity);
            }
            if (allowTransaction) {
                database.setTransactionSuccessful();
            }
        } finally {
            if (allowTransaction) {
                database.endTransaction();
            }
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> found = findAll(selector.limit(1));
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        return findFirst(Selector.from(entityType).where(WhereBuilder.b("id", "=", idValue)));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        String sql = "SELECT * FROM " + table(type) + selector.getTail();
        String[] args = args(selector.getWhereBuilder());
        log(sql, args);
        List<T> result = new ArrayList<T>();
        List<Field> fields = columns(type);
        try {
            Cursor cursor = database.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    result.add(load(type, fields, cursor));
                }
            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        WhereBuilder where = selector.getWhereBuilder();
        String sql = "SELECT COUNT(*) FROM " + table(selector.getEntityType()) + (where == null ? "" : " WHERE " + where.getClause());
        String[] args = args(where);
        log(sql, args);
        try {
            return DatabaseUtils.longForQuery(database, sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes the named columns of the entity into every row that matches; a null where is every row. */
    public void update(Object entity, WhereBuilder whereBuilder, String... columnNames) throws DbException {
        StringBuilder sql = new StringBuilder("UPDATE ").append(table(entity.getClass())).append(" SET ");
        List<Object> args = new ArrayList<Object>();
        try {
            for (String name : columnNames) {
                sql.append(args.isEmpty() ? "" : ", ").append(name).append(" = ?");
                args.add(column(entity.getClass(), name).get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        if (whereBuilder != null) {
            sql.append(" WHERE ").append(whereBuilder.getClause());
            args.addAll(Arrays.asList(whereBuilder.getArgs()));
        }
        execute(sql.toString(), args.toArray(), false);
    }

    /** Deletes the entity's row, by its id. */
    public void delete(Object entity) throws DbException {
        try {
            Object id = column(entity.getClass(), "id").get(entity);
            delete(entity.getClass(), WhereBuilder.b("id", "=", id));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** Deletes the rows that match; a null where is every row. */
    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        String sql = "DELETE FROM " + table(entityType) + (whereBuilder == null ? "" : " WHERE " + whereBuilder.getClause());
        execute(sql, args(whereBuilder), false);
    }

    public void dropTable(Class<?> entityType) throws DbException {
        execute("DROP TABLE IF EXISTS " + tableName(entityType), new Object[0], false);
        tables.remove(tableName(entityType));
    }

    private long insert(Object entity) throws DbException {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                // A null id is left to AUTOINCREMENT.
                if (field.getName().equals("id") && value == null) {
                    continue;
                }
                names.append(args.isEmpty() ? "" : ", ").append(field.getName());
                marks.append(args.isEmpty() ? "?" : ", ?");
                args.add(value);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        String sql = "INSERT INTO " + table(entity.getClass()) + " (" + names + ") VALUES (" + marks + ")";
        return execute(sql, args.toArray(), true);
    }

    private long execute(String sql, Object[] args, boolean insert) throws DbException {
        log(sql, args);
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                for (int i = 0; i < args.length; i++) {
                    DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
                }
                return insert ? statement.executeInsert() : statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void log(String sql, Object[] args) {
        if (debug) {
            Log.d(TAG, sql + " " + Arrays.toString(args));
        }
    }

    private static String[] args(WhereBuilder whereBuilder) {
        return whereBuilder == null ? new String[0] : whereBuilder.getArgs();
    }

    private static String tableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_');
    }

    /** The entity's table, made when it is first needed. */
    private String table(Class<?> entityType) throws DbException {
        if (tables.contains(tableName(entityType))) {
            return tableName(entityType);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(entityType))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(entityType)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
        }
        execute(sql.append(')').toString(), new Object[0], false);
        tables.add(tableName(entityType));
        return tableName(entityType);
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> type = entityType; type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field column(Class<?> entityType, String name) throws DbException {
        for (Field field : columns(entityType)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new DbException(new IllegalArgumentException("no column " + name + " in " + entityType.getName()));
    }

    /** The column type of a field's type; null for a type that makes no column. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        // Fields of any other type, such as java.util.Date or byte[], get no column in this stub
        // and are silently neither stored nor loaded, while xUtils maps such fields through its
        // column converters.
        return null;
    }

    private static <T> T load(Class<T> entityType, List<Field> fields, Cursor cursor) throws ReflectiveOperationException {
        T entity = entityType.getDeclaredConstructor().newInstance();
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getLong(index) != 0);
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else {
                field.set(entity, cursor.getDouble(index));
            }
        }
        return entity;
    }
}
