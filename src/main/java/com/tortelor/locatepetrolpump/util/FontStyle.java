/*
 * Applies the Font Awesome typeface, loaded from the app's assets, to a view that must be a
 * TextView.
 */
package com.tortelor.locatepetrolpump.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class FontStyle {

    private final String FONT_AWESOME = "fontawesome-webfont.ttf";
    private Context context;

    public FontStyle(Context ctx) {
        this.context = ctx;
    }

    public void setFontAwesome(View view) {

        // A missing asset or a view that is not a TextView is caught and only logged, and the font
        // stays unchanged.
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), FONT_AWESOME);
            TextView tvField = (TextView) view;
            tvField.setTypeface(font);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
