/*
 * Checks PlaceDao.getPlaces page by page from a fix at 52.0, 4.0. page() builds results that
 * differ only in latitude and are named after it, and rows() flattens a Places to name and
 * distance pairs so that each case is one string comparison.
 */
package com.tortelor.locatepetrolpump.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.location.Location;

import com.tortelor.locatepetrolpump.model.Place;
import com.tortelor.locatepetrolpump.model.Places;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlaceDaoTest {

    private static JSONObject page(double... lats) throws Exception {
        JSONArray results = new JSONArray();
        for (double lat : lats) {
            // lng equals the fix's, so each distance comes from the latitude difference alone:
            // 0.001° gives 0.11 km and 0.03° gives 3.34 km.
            JSONObject location = new JSONObject().put("lat", lat).put("lng", 4.0);
            results.put(new JSONObject().put("name", "P" + lat).put("formatted_address", "A")
                    .put("place_id", "I").put("geometry", new JSONObject().put("location", location)));
        }
        return new JSONObject().put("results", results);
    }

    private static String rows(Places places) {
        String rows = "";
        for (Place place : places.getPlaces()) {
            rows += place.getName() + " " + place.getDistance() + ";";
        }
        return rows;
    }

    @Test
    public void pagesMergeNearestFirstInKmAndAMalformedPageGivesBackThePlaces() throws Exception {
        PlaceListener dao = new PlaceDao();
        Location here = new Location("");
        here.setLatitude(52.0);
        here.setLongitude(4.0);

        Places places = dao.getPlaces(page(52.03, 52.001).put("next_page_token", "next"),
                new Places(null, new ArrayList<Place>()), here);
        assertEquals("P52.001 0.11;P52.03 3.34;", rows(places));
        assertEquals("next", places.getNext_page_token());

        // This page has no token, so the result carries null, while its list keeps the first
        // page's places merged in distance order.
        places = dao.getPlaces(page(52.01), places, here);
        assertEquals("P52.001 0.11;P52.01 1.11;P52.03 3.34;", rows(places));
        assertNull(places.getNext_page_token());

        JSONObject malformed = page(52.02);
        // Without geometry the result cannot be read, and the very object passed in comes back,
        // which MainActivity's identity check relies on.
        malformed.getJSONArray("results").getJSONObject(0).remove("geometry");
        assertSame(places, dao.getPlaces(malformed, places, here));
    }
}
