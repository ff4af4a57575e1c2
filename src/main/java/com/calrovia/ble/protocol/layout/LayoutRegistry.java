package com.calrovia.ble.protocol.layout;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.LongSparseArray;

import java.util.HashMap;
import java.util.Map;

public class LayoutRegistry {

    final LayoutBuilder owner;

    private Map namedPatterns;
    private LongSparseArray fieldsByKey;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    LayoutRegistry(LayoutBuilder dataLayoutBuilder) {
        owner = dataLayoutBuilder;

        namedPatterns = null;
        fieldsByKey = null;

        namedPatterns = new HashMap();
        fieldsByKey = new LongSparseArray();
    }


    /**
     * Get a named Pattern2 object from the registry.
     *
     * @param name Name of the pattern to get.
     * @return Pattern2 object or <code>null</code> when the pattern does not exist.
     */
    public Pattern2 getPattern(String name) {
        return (Pattern2) namedPatterns.get(name);
    }

    /**
     * Add a named pattern to the registry.
     *
     * @param name    Name of the pattern to add.
     * @param pattern Pattern2 object to add.
     * @return the pattern previously registered under the name, or <code>null</code>.
     */
    public Pattern2 putPattern(String name, Pattern2 pattern) {
        return (Pattern2) namedPatterns.put(name, pattern);
    }

    /**
     * Get DataField object from mapping by key.
     *
     * @param key Key of DataField object.
     * @return DataField object.
     */
    public DataField getField(long key) {
        return (DataField) fieldsByKey.get(key);
    }

    /**
     * Add DataField object to the mapping. It could now be reuse.
     *
     * @param key   Key to refer the DataField object.
     * @param field DataField object to register.
     */
    public void putField(long key, DataField field) {
        fieldsByKey.put(key, field);
    }
}
