// Stands in for Realm Java's io.realm.Realm: the real library needs its native library and its
// bytecode transformer, neither of which runs on a JVM. This one keeps rows in memory, one store
// per configuration name, shared by every thread. Queries return the stored objects themselves;
// writes need a write transaction, and write transactions are serialised across threads.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static final Map<String, Realm> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static Context application;

    /** Held by the thread in a write transaction; a thread may write only while it holds it. */
    private final ReentrantLock writeLock = new ReentrantLock();
    /** Rows per model class, in insertion order; guarded by itself. */
    private final Map<Class<?>, List<RealmObject>> rows = new HashMap<>();

    private Realm() {
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * Rows live in memory, so they last as long as the application: a new application (a new
     * process) starts with empty stores and no default configuration.
     */
    public static synchronized void init(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            STORES.clear();
            defaultConfiguration = null;
        }
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.name, name -> new Realm());
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException(
                    "Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(defaultConfiguration);
    }

    public void beginTransaction() {
        writeLock.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        writeLock.unlock();
    }

    /** Ends the write transaction; rows can't be rolled back here, so changes already made stay. */
    public void cancelTransaction() {
        checkInTransaction();
        writeLock.unlock();
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Every instance of a configuration is its one in-memory store, so closing releases nothing. */
    public void close() {
    }

    /**
     * Runs the transaction at once on the calling thread (Realm would run it on a background
     * thread). Inside a transaction already begun on this thread, it joins that transaction. If
     * the transaction throws, the lock is released but changes already made stay.
     */
    public void executeTransactionAsync(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            writeLock.unlock();
        }
    }

    /** As above, then tells onSuccess, or onError with what the transaction threw. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                       Transaction.OnError onError) {
        try {
            executeTransactionAsync(transaction);
        } catch (RuntimeException e) {
            onError.onError(e);
            return;
        }
        onSuccess.onSuccess();
    }

    /** Upserts by primary key; throws IllegalArgumentException for a class without one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return upsert(object);
    }

    /** With a primary key, replaces the row with the same key; without one, appends a row. */
    public void insertOrUpdate(RealmObject object) {
        upsert(object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            upsert(object);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** A detached copy: changes to it don't reach the store. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copyFields(object, null);
    }

    /** The rows stored for a class, copied into new results. */
    @SuppressWarnings("unchecked")
    <E> RealmResults<E> rows(Class<E> clazz) {
        synchronized (rows) {
            return new RealmResults<>((List<E>) table(clazz));
        }
    }

    boolean holds(RealmObject object) {
        synchronized (rows) {
            return indexOf(table(object.getClass()), object) >= 0;
        }
    }

    void delete(RealmObject object) {
        checkInTransaction();
        synchronized (rows) {
            List<RealmObject> table = table(object.getClass());
            int index = indexOf(table, object);
            if (index >= 0) {
                table.remove(index);
            }
        }
    }

    /** Stores a copy of the object, or copies its values into the stored row with the same key. */
    private <E extends RealmObject> E upsert(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        synchronized (rows) {
            List<RealmObject> table = table(object.getClass());
            for (int i = 0; key != null && i < table.size(); i++) {
                @SuppressWarnings("unchecked")
                E row = (E) table.get(i);
                if (Objects.equals(fieldValue(row, key.getName()), fieldValue(object, key.getName()))) {
                    return copyFields(object, row);
                }
            }
            E row = copyFields(object, null);
            row.realm = this;
            table.add(row);
            return row;
        }
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        return rows.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** Index by identity: models may define equals over their values. */
    private static int indexOf(List<RealmObject> table, RealmObject object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The model's persisted fields: every non-static, non-transient field below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Copies the persisted fields of source into target, or into a new unmanaged object. */
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyFields(E source, E target) {
        try {
            if (target == null) {
                Constructor<?> constructor = source.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                target = (E) constructor.newInstance();
            }
            for (Field field : fields(source.getClass())) {
                field.set(target, field.get(source));
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static Object fieldValue(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + row.getClass());
    }
}
