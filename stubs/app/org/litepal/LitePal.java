/*
 * Stand-in for the LitePal ORM (org.litepal, not served): the members the app calls, over Android's SQLiteDatabase.
 * A model class is one table named after the class; each non-static field is a column.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (db != null) db.close();
        db = null;
    }

    /** The columns of a model class: its own non-static fields. */
    public static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** Opens the database and creates the model's table when it is not there yet. */
    public static SQLiteDatabase table(Class<?> type) {
        // The file name is fixed here rather than read from litepal.xml, and CREATE TABLE IF NOT
        // EXISTS never adds columns for fields a model gains later, unlike LitePal's versioned
        // upgrades.
        if (db == null) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName().toLowerCase() + " (");
        // No id primary key column is added, which LitePal gives every table.
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Class<?> t = fields.get(i).getType();
            String kind = t == String.class ? "TEXT" : (t == float.class || t == double.class) ? "REAL" : "INTEGER";
            sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append(' ').append(kind);
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String[] args(String... conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        return table(type).delete(type.getSimpleName().toLowerCase(), conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    public static int updateAll(Class<?> type, ContentValues values, String... conditions) {
        return table(type).update(type.getSimpleName().toLowerCase(), values, conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    public static <T> T findFirst(Class<T> type) {
        // The first row is taken by rowid, that is, in insertion order.
        try (Cursor c = table(type).query(type.getSimpleName().toLowerCase(), null, null, null, null, null, "rowid", "1")) {
            if (!c.moveToFirst()) return null;
            T row = type.newInstance();
            for (Field f : columns(type)) {
                int i = c.getColumnIndex(f.getName());
                Class<?> t = f.getType();
                if (i < 0 || c.isNull(i)) continue;
                if (t == String.class) f.set(row, c.getString(i));
                else if (t == int.class) f.setInt(row, c.getInt(i));
                else if (t == long.class) f.setLong(row, c.getLong(i));
                else if (t == boolean.class) f.setBoolean(row, c.getInt(i) != 0);
                else if (t == float.class) f.setFloat(row, c.getFloat(i));
                else if (t == double.class) f.setDouble(row, c.getDouble(i));
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
