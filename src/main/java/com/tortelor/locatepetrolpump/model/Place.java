/*
 * Holds one search result as display strings, with the distance already formatted by the caller;
 * no setters exist, so it is read-only once built.
 */
package com.tortelor.locatepetrolpump.model;

/**
 * One place found; the distance is in km, with two decimals.
 */
public class Place {

    private String name;
    private String vicinity;
    private String distance;

    public Place(String lat, String lng, String name, String place_id, String vicinity, String distance) {
        this.name = name;
        this.vicinity = vicinity;
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getDistance() {
        return distance;
    }
}
