/*
 * Puts a ListView over PlaceListAdapter, reads the last GPS fix in onCreate and, if there is one,
 * starts the search with it. Each JSON reply comes back on the callback, where PlaceDao merges it
 * with the shared Places and the adapter is refreshed. A reply carrying a next_page_token makes
 * the callback start the next request itself, so pages come in one after another. location must be
 * set before fetch runs, since every callback passes it to getPlaces.
 */
package com.tortelor.locatepetrolpump;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.tortelor.locatepetrolpump.Global.GetJsonWithCallBack;
import com.tortelor.locatepetrolpump.Global.OnCompleteListener;
import com.tortelor.locatepetrolpump.adapter.PlaceListAdapter;
import com.tortelor.locatepetrolpump.dao.PlaceDao;
import com.tortelor.locatepetrolpump.dao.PlaceListener;
import com.tortelor.locatepetrolpump.model.Place;
import com.tortelor.locatepetrolpump.model.Places;
import com.tortelor.locatepetrolpump.util.Key;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the places nearest to the last known location, following each next page into the list.
 */
public class MainActivity extends Activity {

    private final PlaceListener placeListener = new PlaceDao();
    /**
     * Shared with the adapter and passed to every getPlaces call, so all pages gather against one
     * object; its own token stays null, as Places has no setter.
     */
    private final Places places = new Places(null, new ArrayList<Place>());
    private PlaceListAdapter adapter;
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new PlaceListAdapter(this, this, places);
        listView.setAdapter(adapter);
        setContentView(listView);

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the GPS provider's cached fix is read and no fresh one is asked for, so a device
        // that never had a GPS fix gets the toast.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            Toast.makeText(this, R.string.no_location, Toast.LENGTH_LONG).show();
            return;
        }
        fetch("?query=" + Key.QUERY + "&type=" + Key.TYPE + "&location=" + location.getLatitude()
                + "," + location.getLongitude() + "&radius=5000&key=" + Key.KEY);
    }

    private void fetch(String query) {
        new GetJsonWithCallBack(Key.URL + query, new OnCompleteListener() {
            @Override
            public void result(JSONObject result) {
                Places page = placeListener.getPlaces(result, places, location);
                adapter.notify(places);
                // A page that did not arrive or did not parse comes back as places itself.
                if (page != places && page.getNext_page_token() != null) {
                    // The follow-up sends only the token and key, and it is started from inside
                    // this callback, so at most one request is in flight.
                    fetch("?pagetoken=" + page.getNext_page_token() + "&key=" + Key.KEY);
                }
            }
        }).execute();
    }
}
