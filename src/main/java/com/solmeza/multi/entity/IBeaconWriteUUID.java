/*
 * Carries a UUID for a write, as an int array given at construction. The array reference is kept
 * as passed and printed element by element.
 */
package com.solmeza.multi.entity;

import java.util.Arrays;

public class IBeaconWriteUUID {
    public int[] uuid;

    public IBeaconWriteUUID(int[] uuid) {
        this.uuid = uuid;
    }

    public int[] getUuid() {
        return uuid;
    }

    public void setUuid(int[] uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "IBeaconWriteUUID [uuid=" + Arrays.toString(uuid) + "]";
    }

}
