/*
 * Robolectric tests run MainActivity against the local PlacesServer. A GPS fix is planted on the
 * shadow LocationManager, the activity is built, and the main looper is idled until the background
 * fetch and its page chain finish. Rows are then rendered through the adapter and read back.
 */
package com.tortelor.locatepetrolpump;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelor.locatepetrolpump.Global.GetJsonWithCallBack;
import com.tortelor.locatepetrolpump.util.Key;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import placesstub.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Polls up to 200 times at 25 ms, about five seconds, idling the main looper so that posted
     * callbacks run; on timeout it returns quietly and leaves the failure to the assertions.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static ListView start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView placed the ListView directly under android.R.id.content, so child 0 is
        // that list.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void listsTheBusStationsOfEveryPageNearestFirst() throws Exception {
        PlacesServer server = new PlacesServer();
        try {
            // Must be set before start(), because onCreate fires the first request.
            Key.URL = server.url();
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.3676);
            fix.setLongitude(4.9041);
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

            ListView list = start();
            ListAdapter adapter = list.getAdapter();
            // The stub serves two per page, so three rows mean the token-driven second request
            // also came back.
            idleUntil(() -> adapter.getCount() >= 3);

            String rows = "";
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                for (int id : new int[] {R.id.tvTitle, R.id.tvVenue, R.id.tvDistance}) {
                    rows += ((TextView) row.findViewById(id)).getText() + "|";
                }
                TextView icon = row.findViewById(R.id.tvVenueIco);
                assertEquals("fontawesome-webfont.ttf",
                        shadowOf(icon.getTypeface()).getFontDescription().getFamilyName());
            }
            // North Bus Stop arrived on the second page yet is listed first, so merging sorts
            // across pages; it lies 0.0024° north and 0.0009° east of the fix, about 0.27 km.
            assertEquals("North Bus Stop|2 North Street|0.27 km|Central Bus Station|1 Station Square|1.26 km|"
                    + "East Bus Station|8 East Road|2.59 km|", rows);
        } finally {
            // Stopped in finally so that the port is freed even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void withoutAFixToastsAndListsNothing() throws Exception {
        // No last known location is planted here, so onCreate toasts and returns before any
        // request, leaving the adapter empty.
        ListView list = start();
        shadowOf(getMainLooper()).idle();
        assertEquals(list.getContext().getString(R.string.no_location), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aFetchWhereNothingListensHandsOnNull() throws Exception {
        // The slot starts non-null, so a null can only come from the callback; the connection to
        // port 1 is expected to fail, and the listener must still be called.
        JSONObject[] result = {new JSONObject()};
        new GetJsonWithCallBack("http://127.0.0.1:1/", json -> result[0] = json).execute();
        idleUntil(() -> result[0] == null);
        assertNull(result[0]);
    }
}
