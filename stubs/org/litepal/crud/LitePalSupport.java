// Replacement for LitePal's LitePalSupport (not served): saves a model's fields as a row, values as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePalSupport {
    private long baseObjId;

    public boolean save() {
        String table = createTable(getClass());
        baseObjId = LitePal.getDatabase().insert(table, null, values());
        return baseObjId != -1;
    }

    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        String table = createTable(getClass());
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        SQLiteDatabase db = LitePal.getDatabase();
        try (Cursor cursor = db.query(table, new String[]{"id"}, conditions[0], args, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return save();
            }
            baseObjId = cursor.getLong(0);
        }
        return db.update(table, values(), conditions[0], args) > 0;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        for (Field field : fields(getClass())) {
            Object value;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(field.getName(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    /**
     * Tables are made lazily from the class's fields on each save or find, and IF NOT EXISTS
     * leaves an existing table's columns unchanged; LitePal builds tables from the classes listed
     * in litepal.xml and alters them when the version is raised.
     */
    public static String createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            Class<?> type = field.getType();
            sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                    : type == double.class || type == float.class ? " REAL" : " INTEGER");
        }
        LitePal.getDatabase().execSQL(sql.append(")").toString());
        return modelClass.getSimpleName();
    }

    public static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            for (Field field : fields(modelClass)) {
                int i = cursor.getColumnIndex(field.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(model, cursor.getString(i));
                } else if (type == int.class) {
                    field.setInt(model, cursor.getInt(i));
                } else if (type == long.class) {
                    field.setLong(model, cursor.getLong(i));
                } else if (type == double.class) {
                    field.setDouble(model, cursor.getDouble(i));
                } else if (type == float.class) {
                    field.setFloat(model, cursor.getFloat(i));
                } else {
                    field.setBoolean(model, cursor.getInt(i) != 0);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only String and the six primitive types are stored; LitePal also maps boxed numbers, Date
     * and byte arrays and follows associations between models.
     */
    private static List<Field> fields(Class<?> modelClass) {
        List<Class<?>> types = Arrays.asList(String.class, int.class, long.class, double.class, float.class, boolean.class);
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && types.contains(field.getType())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
