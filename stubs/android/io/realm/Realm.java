// Stand-in for Realm's io.realm.Realm (its native library loads only on Android): objects are kept
// in memory per class and saved as JSON to <files>/realm/<ClassName>.json after each transaction.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static File dir;
    /** Bumped on every change, so that live results know to re-read. */
    static int version;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Points the store at the app's files folder; objects are read again from there on first use. */
    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "realm");
        store.clear();
        version++;
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> list(Class<E> cls) {
        List<Object> objects = store.get(cls);
        if (objects == null) {
            objects = new ArrayList<>();
            File file = new File(dir, cls.getSimpleName() + ".json");
            if (file.exists()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    objects.addAll((List<Object>) new Gson().fromJson(reader, TypeToken.getParameterized(List.class, cls).getType()));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            store.put(cls, objects);
        }
        return (List<E>) objects;
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        dir.mkdirs();
        for (Map.Entry<Class<?>, List<Object>> entry : store.entrySet()) {
            File file = new File(dir, entry.getKey().getSimpleName() + ".json");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                new Gson().toJson(entry.getValue(), writer);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <E> E copyToRealm(E object) {
        list((Class<E>) object.getClass()).add(object);
        version++;
        return object;
    }

    public <E> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(cls, null, null);
    }

    public void close() {
    }
}
