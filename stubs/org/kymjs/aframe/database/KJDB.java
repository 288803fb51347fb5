/*
 * Small replacement of KJFrameForAndroid 1.x's database.KJDB, written for this app's callers:
 * an SQLite mapper on android.database.sqlite. Table = class name with dots as underscores; the
 * @Id field (else a field named "id") is the key, autoincrement when it is an int; the other
 * fields of simple types are the columns. Tables are created when first used.
 */
package org.kymjs.aframe.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.annotate.Id;

public class KJDB {

	/** Called from SQLiteOpenHelper.onUpgrade when the version given to create is raised. */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	/**
	 * Only these types become columns here, so Date, short, byte and char fields are neither
	 * stored nor read back, unlike the afinal-based library, whose mapper also treats them as
	 * column types.
	 */
	private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class,
			int.class, Integer.class, long.class, Long.class, double.class, Double.class,
			float.class, Float.class, boolean.class, Boolean.class);

	/** One handle per database name (and application). */
	private static final Map<String, KJDB> dbs = new HashMap<String, KJDB>();
	/** The name create(Context) opens: the last one created by name. */
	private static String defaultName = "KJLibrary.db";

	private final Context appContext;
	private final SQLiteDatabase db;

	private KJDB(Context appContext, String dbName, int version, final DbUpdateListener listener) {
		this.appContext = appContext;
		this.db = new SQLiteOpenHelper(appContext, dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase d) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
				// With no listener, a raised version leaves the database as it is in this stub,
				// while the library drops every table in that case.
				if (listener != null) {
					listener.onUpgrade(d, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	public static KJDB create(Context context) {
		return create(context, defaultName);
	}

	public static KJDB create(Context context, String dbName) {
		return create(context, dbName, false, 1, null);
	}

	/**
	 * isDebug is ignored in this stub, so no SQL statement is ever logged, unlike the library,
	 * which logs each statement it runs when isDebug is true.
	 */
	public static synchronized KJDB create(Context context, String dbName, boolean isDebug,
			int dbVersion, DbUpdateListener listener) {
		Context app = context.getApplicationContext();
		KJDB kjdb = dbs.get(dbName);
		if (kjdb == null || kjdb.appContext != app) {
			kjdb = new KJDB(app, dbName, dbVersion, listener);
			dbs.put(dbName, kjdb);
		}
		defaultName = dbName;
		return kjdb;
	}

	public void save(Object entity) {
		String table = checkTable(entity.getClass());
		List<String> names = new ArrayList<String>();
		List<Object> args = new ArrayList<Object>();
		values(entity, names, args);
		if (names.isEmpty()) {
			db.execSQL("INSERT INTO " + table + " DEFAULT VALUES");
			return;
		}
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			marks.append(i == 0 ? "?" : ",?");
		}
		db.execSQL("INSERT INTO " + table + " (" + join(names, "") + ") VALUES (" + marks + ")",
				args.toArray());
	}

	/** Updates the row whose key equals the entity's key. */
	public void update(Object entity) {
		Field pk = keyField(entity.getClass());
		update(entity, quote(pk.getName()) + "=?", get(pk, entity));
	}

	/** Writes every non-null field except the key into the rows matching where. */
	public void update(Object entity, String where) {
		update(entity, where, new Object[0]);
	}

	private void update(Object entity, String where, Object... whereArgs) {
		String table = checkTable(entity.getClass());
		List<String> names = new ArrayList<String>();
		List<Object> args = new ArrayList<Object>();
		values(entity, names, args);
		if (names.isEmpty()) {
			return;
		}
		args.addAll(Arrays.asList(whereArgs));
		db.execSQL("UPDATE " + table + " SET " + join(names, "=?") + " WHERE " + where,
				args.toArray());
	}

	public void delete(Object entity) {
		Field pk = keyField(entity.getClass());
		db.execSQL("DELETE FROM " + checkTable(entity.getClass()) + " WHERE "
				+ quote(pk.getName()) + "=?", new Object[] { get(pk, entity) });
	}

	public void deleteByWhere(Class<?> clazz, String where) {
		db.execSQL("DELETE FROM " + checkTable(clazz) + " WHERE " + where);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllByWhere(clazz, null, null);
	}

	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		return findAllByWhere(clazz, null, orderBy);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
		return findAllByWhere(clazz, where, null);
	}

	/** orderBy is appended as it is, so it may end with a limit. */
	public <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy) {
		String sql = "SELECT * FROM " + checkTable(clazz) + (where == null ? "" : " WHERE " + where)
				+ (orderBy == null ? "" : " ORDER BY " + orderBy);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			List<Field> fields = fields(clazz);
			while (cursor.moveToNext()) {
				T entity = clazz.getDeclaredConstructor().newInstance();
				for (Field f : fields) {
					int i = cursor.getColumnIndex(f.getName());
					if (i >= 0 && !cursor.isNull(i)) {
						f.set(entity, read(cursor, i, f.getType()));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static Object read(Cursor cursor, int i, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(i);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(i);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(i);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(i);
		}
		return cursor.getInt(i) != 0;
	}

	/** Creates the entity's table if it is missing and returns its name. */
	private String checkTable(Class<?> clazz) {
		String table = clazz.getName().replace('.', '_');
		Field pk = keyField(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
		boolean first = true;
		for (Field f : fields(clazz)) {
			Class<?> t = f.getType();
			String type = t == String.class ? "TEXT"
					: (t == double.class || t == Double.class || t == float.class || t == Float.class) ? "REAL"
					: "INTEGER";
			sql.append(first ? "" : ", ").append(quote(f.getName())).append(' ').append(type);
			if (f.equals(pk)) {
				sql.append(type.equals("INTEGER") ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			first = false;
		}
		db.execSQL(sql.append(')').toString());
		return table;
	}

	/** The non-null values of every column but the key. */
	private static void values(Object entity, List<String> names, List<Object> args) {
		Field pk = keyField(entity.getClass());
		for (Field f : fields(entity.getClass())) {
			Object value = get(f, entity);
			if (!f.equals(pk) && value != null) {
				names.add(quote(f.getName()));
				args.add(value);
			}
		}
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			int mod = f.getModifiers();
			if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && TYPES.contains(f.getType())) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	/** The @Id field, else the field named "id"; null when there is neither. */
	private static Field keyField(Class<?> clazz) {
		Field named = null;
		for (Field f : fields(clazz)) {
			if (f.isAnnotationPresent(Id.class)) {
				return f;
			}
			if (f.getName().equals("id")) {
				named = f;
			}
		}
		return named;
	}

	private static Object get(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	private static String join(List<String> names, String suffix) {
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			sb.append(sb.length() == 0 ? "" : ",").append(name).append(suffix);
		}
		return sb.toString();
	}
}
