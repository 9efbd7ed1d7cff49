/*
 * Downloads a URL's body and parses it as one JSON object.
 */
package com.tortelor.locatepetrolpump.Global;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class JsonCall {

    /**
     * GETs url and parses the body; null when the request or the parse fails.
     */
    public JSONObject getDataGet(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // The \\A delimiter makes next() read the whole stream; an empty body throws, so it
            // also gives null.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
