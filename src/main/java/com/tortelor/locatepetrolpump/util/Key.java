package com.tortelor.locatepetrolpump.util;

public class Key {
    public static final String KEY = "YOUR_API_KEY";
    /**
     * The places text-search service; not final, so runs and tests can point it elsewhere.
     */
    public static String URL = "https://maps.googleapis.com/maps/api/place/textsearch/json";
    public static final String UNIT = "YOUR_AD_UNIT_ID";
    public static final String UNIT_FULL = "YOUR_FULL_AD_UNIT_ID";
    public static final String PUBLISH_DATE = "2015-07-13";
    /**
     * TYPE and QUERY are not final and can be reassigned at run time.
     */
    public static String TYPE = "bus_station";
    /**
     * The '+' stands for a space, as in a form-encoded query string.
     */
    public static String QUERY = "bus+station";

}
