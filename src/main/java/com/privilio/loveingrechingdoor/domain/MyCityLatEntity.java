/*
 * Serializable data holder with no behaviour: a status code and a nested result holding a
 * longitude/latitude pair plus precise, confidence and level values.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class MyCityLatEntity implements Serializable {
    public int status;
    public ResultBean result;
    /**
     * Nested beans implement Serializable too, since serializing the outer object also writes
     * these fields.
     */
    public static class ResultBean implements Serializable {
        public LocationBean location;
        public int precise;
        public int confidence;
        public String level;
        public static class LocationBean implements Serializable {
            public double lng;
            public double lat;
        }
    }

}
