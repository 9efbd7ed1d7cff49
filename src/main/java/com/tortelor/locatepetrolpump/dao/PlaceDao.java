/*
 * Parses a places search JSON response into Place objects and computes each one's straight-line
 * distance in km from a given Location. The results are appended to the list of an incoming
 * Places, or to a new list, which is kept sorted nearest first. The next_page_token, when present,
 * goes into the returned Places, so the caller can pass that result back with the following page.
 */
package com.tortelor.locatepetrolpump.dao;

import android.location.Location;

import com.tortelor.locatepetrolpump.model.Place;
import com.tortelor.locatepetrolpump.model.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaceDao
        implements PlaceListener {

    /**
     * Scratch fields for one result, overwritten on each loop iteration.
     */
    private String lat;
    private String lng;
    private String name;
    private String place_id;
    private String vicinity;
    private String distance;

    @Override
    public Places getPlaces(
            JSONObject response,
            Places placesIn,
            Location location
    ) {

        Places places = null;
        ArrayList<Place> placeList = new ArrayList<>();

        String next_page_token = null;

        // Starts from the incoming Places' list so new results join the earlier ones.
        if (placesIn != null) {
            places = placesIn;
            placeList = placesIn.getPlaces();
        }

        // With a null response, the incoming Places, or null, is returned unchanged.
        if (response != null) {


            try {

                if (response.has("next_page_token")) {
                    next_page_token = response.getString("next_page_token");
                }

                if (response.has("results")) {
                    JSONArray arrPlaces = response.getJSONArray("results");


                    for (int i = 0; i < arrPlaces.length(); i++) {

                        lat = arrPlaces.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getString("lat");
                        lng = arrPlaces.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getString("lng");
                        name = arrPlaces.getJSONObject(i).getString("name");
                        place_id = arrPlaces.getJSONObject(i).getString("place_id");
                        // Fills vicinity from formatted_address; a result without that key throws
                        // and ends the loop.
                        vicinity = arrPlaces.getJSONObject(i).getString("formatted_address");


                        Location end = new Location("");
                        end.setLatitude(Double.parseDouble(lat));
                        end.setLongitude(Double.parseDouble(lng));

                        // distanceTo gives meters, and dividing by 1000 gives km: 3472 m becomes
                        // 3.472, which is formatted below as "3.47".
                        float distanceF = location.distanceTo(end) / 1000;

                        // fixed locale so the value can be parsed back with Float.parseFloat
                        distance = String.format(Locale.US, "%.2f", distanceF);

                        placeList.add(new Place(lat, lng, name, place_id, vicinity, distance));

                        /*
                        * here we decide to sort by distance of place
                        * */
                        Collections.sort(placeList, new Comparator<Place>() {
                            @Override
                            public int compare(Place lhs, Place rhs) {
                                // Compares parsed floats rather than strings, so "10.00" sorts
                                // after "9.50".
                                return Float.compare(
                                        Float.parseFloat(lhs.getDistance()),
                                        Float.parseFloat(rhs.getDistance())
                                );
                            }
                        });

                    }
                }

                // If parsing throws, this line is skipped and places keeps the value it had on
                // entry.
                places = new Places(next_page_token, placeList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        return places;
    }
}
