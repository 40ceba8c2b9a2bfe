/**
 * Stand-in for the in-house SQLite model: classes marked @Table with @Id and @Column fields are
 * stored one row per object. A table is created the first time its class is used. Values always
 * go to SQLite as bound parameters.
 */
package com.mivatec.mivatecUtil.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SQLiteUtil {
    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<>();

    public SQLiteUtil(Context context, String dbName, int version) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use of their class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        database = helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        helper.close();
    }

    public <T> Model<T> model(Class<T> cls) {
        return new Model<>(cls);
    }

    /** Inserts the object and writes the new row id into its @Id field. */
    public long insert(Object object) {
        Mapping mapping = mapping(object.getClass());
        long rowId = database.insert(quote(mapping.table), null, values(mapping, object));
        if (rowId != -1 && mapping.id != null) {
            try {
                if (mapping.id.getType() == long.class || mapping.id.getType() == Long.class) {
                    mapping.id.set(object, rowId);
                } else {
                    mapping.id.set(object, (int) rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return rowId;
    }

    /** Writes every column of the row whose @Id equals the object's. Returns the rows changed. */
    public int updateById(Object object) {
        Mapping mapping = mapping(object.getClass());
        if (mapping.id == null) {
            throw new IllegalArgumentException(object.getClass().getName() + " has no @Id");
        }
        try {
            return database.update(quote(mapping.table), values(mapping, object),
                    quote(mapping.id.getName()) + " = ?", new String[]{String.valueOf(mapping.id.get(object))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A query on one class: where(...) conditions joined with AND. */
    public class Model<T> {
        private final Class<T> cls;
        private final Mapping mapping;
        private final StringBuilder selection = new StringBuilder();
        private final List<String> args = new ArrayList<>();

        Model(Class<T> cls) {
            this.cls = cls;
            this.mapping = mapping(cls);
        }

        public Model<T> where(String column, Object value) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            if (value == null) {
                selection.append(quote(column)).append(" IS NULL");
            } else {
                selection.append(quote(column)).append(" = ?");
                args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
            return this;
        }

        /** The first matching row, or null. */
        public T first() {
            try (Cursor cursor = database.query(quote(mapping.table), null, selectionOrNull(),
                    args.toArray(new String[0]), null, null, null, "1")) {
                return cursor.moveToFirst() ? read(cursor) : null;
            }
        }

        /** Deletes the matching rows (all rows without a condition). Returns how many. */
        public int delete() {
            return database.delete(quote(mapping.table), selectionOrNull(), args.toArray(new String[0]));
        }

        private String selectionOrNull() {
            return selection.length() == 0 ? null : selection.toString();
        }

        private T read(Cursor cursor) {
            try {
                java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                T object = constructor.newInstance();
                for (int i = 0; i < mapping.fields.size(); i++) {
                    int index = cursor.getColumnIndex(mapping.columns.get(i));
                    if (index >= 0) {
                        setField(mapping.fields.get(i), object, cursor, index);
                    }
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + cls.getName(), e);
            }
        }
    }

    /** The table of a class: its name, the @Id field and the stored fields with their column names. */
    private static class Mapping {
        String table;
        Field id;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
    }

    private Mapping mapping(Class<?> cls) {
        Table table = cls.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(cls.getName() + " has no @Table");
        }
        Mapping mapping = new Mapping();
        mapping.table = table.name().isEmpty() ? cls.getSimpleName() : table.name();
        for (Field field : cls.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            boolean isId = field.isAnnotationPresent(Id.class);
            if (column == null && !isId) {
                continue;
            }
            field.setAccessible(true);
            if (isId) {
                mapping.id = field;
            }
            mapping.fields.add(field);
            mapping.columns.add(column == null || column.name().isEmpty() ? field.getName() : column.name());
        }
        createTable(mapping);
        return mapping;
    }

    private void createTable(Mapping mapping) {
        if (!createdTables.add(mapping.table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(mapping.table)).append(" (");
        for (int i = 0; i < mapping.fields.size(); i++) {
            Field field = mapping.fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(mapping.columns.get(i)));
            if (field == mapping.id) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(' ').append(sqlType(field.getType()));
            }
        }
        database.execSQL(sql.append(')').toString());
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /** Every column but the @Id, which SQLite assigns. */
    private static ContentValues values(Mapping mapping, Object object) {
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < mapping.fields.size(); i++) {
                Field field = mapping.fields.get(i);
                if (field == mapping.id) {
                    continue;
                }
                String column = mapping.columns.get(i);
                Object value = field.get(object);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value instanceof Long) {
                    values.put(column, (Long) value);
                } else if (value instanceof Integer) {
                    values.put(column, (Integer) value);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void setField(Field field, Object object, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(object, null);
            }
        } else if (type == String.class) {
            field.set(object, cursor.getString(index));
        } else if (type == long.class || type == Long.class) {
            field.set(object, cursor.getLong(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(object, cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(object, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(object, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(object, cursor.getDouble(index));
        }
    }

    /** Names come from annotations and field names; quoting keeps them apart from SQL words. */
    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }
}
