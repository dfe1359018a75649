package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * All of the user's own photos, newest first, from the "CUSTOM" preferences that
 * NewDiffernetCallerActivity keeps. A tap opens them in NewImageShowActivity with type "custom",
 * as the custom row there does.
 */
public class CustomThemeActivity extends DownloadedCallerActivity {
    @Override
    ArrayList<Theme> loadThemes() {
        ArrayList<Theme> themes = new ArrayList<>();
        String json = getSharedPreferences("CUSTOM", MODE_PRIVATE).getString("custom", "");
        if (!json.isEmpty()) {
            for (Theme theme : new Gson().fromJson(json, Theme[].class)) {
                // "ADD" is the row's add-photo card, not a photo.
                if (!theme.getName().equalsIgnoreCase("ADD")) {
                    theme.setThumbnail(theme.getThemeImage());
                    themes.add(0, theme);
                }
            }
        }
        return themes;
    }

    @Override
    String typeOf(Theme theme) {
        return "custom";
    }
}
