/*
 * Holds a UUID as an int array in a public field that the getter and setter also expose. toString
 * lists the array's elements.
 */
package com.solmeza.multi.entity;

import java.util.Arrays;

public class IBeaconGetUUID {
    public int[] uuid;

    public int[] getUuid() {
        return uuid;
    }

    public void setUuid(int[] uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "IBeaconGetUUID [uuid=" + Arrays.toString(uuid) + "]";
    }

}
