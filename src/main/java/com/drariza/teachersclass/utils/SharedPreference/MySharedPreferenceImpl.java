/*
 * Stores values in one private preferences file. put picks the typed setter from the value's
 * runtime class and falls back to Java serialization, encoded as Base64 text, for other
 * Serializable objects. get needs the caller to name the type with a DataType constant. Lists go
 * through putAll and getAll, which serialize a whole ArrayList under one key. Writes use commit,
 * so they run synchronously on the calling thread.
 */
package com.drariza.teachersclass.utils.SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * MySharedPreference 的实现: 基本类型直接存, Serializable 对象/集合序列化后以 Base64 字符串存
 */
public class MySharedPreferenceImpl implements MySharedPreference {

    private static final String preference_name = "bskt_configs";
    /**
     * Obtained once in the constructor and shared by all methods.
     */
    private SharedPreferences sharedPreferences;

    public MySharedPreferenceImpl(Context context) {
        sharedPreferences = context.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
    }

    @Override
    public <T> void put(String key, T object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Order matters: Integer, String and the others are also Serializable, so they must be
        // checked before the Serializable fallback or they would be stored as Base64 text.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set<String>) object);
        } else if (object instanceof Serializable) {
            editor.putString(key, serialize((Serializable) object));
        }
        editor.commit();
    }

    @Override
    public <T> T get(String key, @DataType int type) {
        Object value = null;
        switch (type) {
            case INTEGER:
                value = sharedPreferences.getInt(key, 0);
                break;
            case LONG:
                value = sharedPreferences.getLong(key, 0L);
                break;
            case FLOAT:
                value = sharedPreferences.getFloat(key, 0f);
                break;
            case BOOLEAN:
                value = sharedPreferences.getBoolean(key, false);
                break;
            case STRING:
                value = sharedPreferences.getString(key, null);
                break;
            case STRING_SET:
                value = sharedPreferences.getStringSet(key, null);
                break;
        }
        return (T) value;
    }

    @Override
    public void putAll(String key, List<? extends Serializable> object) {
        // Copies into an ArrayList so the stored object is a Serializable list whatever List
        // implementation was passed.
        sharedPreferences.edit().putString(key, serialize(new ArrayList<>(object))).commit();
    }

    /**
     * 没有存过时返回 null
     */
    @Override
    public <T extends Serializable> List<T> getAll(String key) {
        String value = sharedPreferences.getString(key, null);
        if (value == null) {
            return null;
        }
        // Deserialization failure also returns null, so null can mean either not stored or
        // unreadable.
        return (List<T>) deserialize(value);
    }

    @Override
    public void remove(String key) {
        sharedPreferences.edit().remove(key).commit();
    }

    private String serialize(Serializable object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing first flushes the stream's buffered data, so toByteArray holds the whole
            // object.
            oos.close();
            // DEFAULT may insert line breaks; deserialize decodes with the same flag, so the round
            // trip matches.
            return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Object deserialize(String value) {
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            // Errors are only printed; the caller just sees null.
            return null;
        }
    }
}
