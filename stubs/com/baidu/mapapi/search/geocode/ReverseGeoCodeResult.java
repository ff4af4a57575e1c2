/*
 * Stand-in for Baidu map's ReverseGeoCodeResult (com.baidu.mapapi.search.geocode): the address found
 * for a point. No geocoding can happen here; the app only names the type of its address part.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

    public static class AddressComponent {
    }
}
