/*
 * Contract for turning a JSON response, prior Places and a reference Location into Places.
 */
package com.tortelor.locatepetrolpump.dao;

import android.location.Location;

import com.tortelor.locatepetrolpump.model.Places;

import org.json.JSONObject;

public interface PlaceListener {
    public Places getPlaces(JSONObject jsonObject, Places places, Location location);
}
