/*
 * Fills a list view with one row per Place held in a Places object, showing the name, vicinity and
 * distance in km. Each row keeps a ViewHolder in its view tag, so findViewById and the icon font
 * setup run only when a new row is inflated, not when a row is recycled. Calling notify swaps in a
 * new Places and refreshes the list.
 */
package com.tortelor.locatepetrolpump.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelor.locatepetrolpump.R;
import com.tortelor.locatepetrolpump.model.Place;
import com.tortelor.locatepetrolpump.model.Places;
import com.tortelor.locatepetrolpump.util.FontStyle;

public class PlaceListAdapter extends BaseAdapter {

    private Activity activity;
    private Context context;

    private FontStyle fontStyle;

    LayoutInflater inflater;

    class ViewHolder {
        TextView tvTitle, tvKm, tvVenue, tvVenueIco;
    }

    private Places places;

    public PlaceListAdapter(
            Activity act,
            Context ctx,
            Places pl
    ) {
        this.activity = act;
        this.context = ctx;
        this.places = pl;

        fontStyle = new FontStyle(ctx);
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return places.getPlaces().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Place, so callers must look up the place by index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View myView = view;
        ViewHolder holder;
        if (myView == null) {

            myView = inflater.inflate(R.layout.style_place, null);

            holder = new ViewHolder();
            holder.tvTitle = myView.findViewById(R.id.tvTitle);
            holder.tvKm = myView.findViewById(R.id.tvDistance);
            holder.tvVenue = myView.findViewById(R.id.tvVenue);

            holder.tvVenueIco = myView.findViewById(R.id.tvVenueIco);
            fontStyle.setFontAwesome(holder.tvVenueIco);

            myView.setTag(holder);
        } else {
            holder = (ViewHolder) myView.getTag();
        }

        // Any exception while filling the row is ignored, so the row keeps the text it already
        // had.
        try {
            holder.tvTitle.setText(places.getPlaces().get(i).getName() + "");
            holder.tvVenue.setText(places.getPlaces().get(i).getVicinity() + "");
            // Distance is already a formatted string, so "3.47" is shown as "3.47 km".
            holder.tvKm.setText(places.getPlaces().get(i).getDistance() + " km");
        } catch (Exception e) {

        }
        return myView;
    }

    public void notify(Places pl) {
        this.places = pl;
        // notifyDataSetChanged makes the list call getCount and getView again against the new
        // Places.
        super.notifyDataSetChanged();
    }

}
