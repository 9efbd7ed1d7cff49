/*
 * Pairs one page's next_page_token, null when no page follows, with a list of places; with no
 * setters, a different token needs a new object.
 */
package com.tortelor.locatepetrolpump.model;

import java.util.ArrayList;

public class Places {

    private String next_page_token;
    private ArrayList<Place> places;

    public Places(String next_page_token, ArrayList<Place> places) {
        this.next_page_token = next_page_token;
        this.places = places;
    }

    public String getNext_page_token() {
        return next_page_token;
    }

    public ArrayList<Place> getPlaces() {
        return places;
    }
}
