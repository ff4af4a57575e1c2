/*
 * Stand-in for the Android support library (support-v4): android.support.v4.util.SimpleArrayMap,
 * a small map kept in two parallel lists, so that entries can be read by index.
 */
package android.support.v4.util;

import java.util.ArrayList;
import java.util.List;

public class SimpleArrayMap<K, V> {
    private final List<K> mKeys;
    private final List<V> mValues;

    public SimpleArrayMap(int capacity) {
        mKeys = new ArrayList<>(capacity);
        mValues = new ArrayList<>(capacity);
    }

    public V get(Object key) {
        int index = mKeys.indexOf(key);
        return index < 0 ? null : mValues.get(index);
    }

    public V put(K key, V value) {
        int index = mKeys.indexOf(key);
        if (index >= 0) {
            return mValues.set(index, value);
        }
        mKeys.add(key);
        mValues.add(value);
        return null;
    }

    public V remove(Object key) {
        int index = mKeys.indexOf(key);
        if (index < 0) {
            return null;
        }
        mKeys.remove(index);
        return mValues.remove(index);
    }

    public boolean containsKey(Object key) {
        return mKeys.contains(key);
    }

    public boolean containsValue(Object value) {
        return mValues.contains(value);
    }

    public V valueAt(int index) {
        return mValues.get(index);
    }

    public int size() {
        return mKeys.size();
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }
}
