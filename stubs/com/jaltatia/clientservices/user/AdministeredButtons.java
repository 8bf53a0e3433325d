// Stands in for the outside client SDK: the buttons the administrator gives a user, as the phone
// server hands them to the phone when the user signs in (read from stubs/data/feature_buttons.txt).
package com.jaltatia.clientservices.user;

import android.util.Log;

import com.jaltatia.clientservices.call.LineAppearance;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.LocalCallFeatureService;
import com.jaltatia.clientservices.call.feature.RingType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives a user the feature buttons and bridged lines that the data file lists for the user's
 * extension, through the services' own administrator methods.
 */
final class AdministeredButtons {
    private static final String TAG = "AdministeredButtons";
    private static final String BUTTONS_FILE = "stubs/data/feature_buttons.txt";

    private AdministeredButtons() {
    }

    /** Gives the user the buttons and lines of the file's lines for the user's extension. */
    static void give(User user) {
        File file = new File(BUTTONS_FILE);
        if (!file.isFile()) {
            Log.w(TAG, "No buttons file " + file.getAbsolutePath());
            return;
        }
        String extension = user.getUserId().split("@")[0];
        LocalCallFeatureService features = user.getCallFeatureService();
        List<LineAppearance> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                Map<String, String> fields = fields(line);
                if (!extension.equals(fields.get("user"))) {
                    continue;
                }
                String owner = fields.getOrDefault("owner", "");
                String destination = fields.getOrDefault("destination", "");
                if (fields.containsKey("line")) {
                    lines.add(new LineAppearance(Integer.parseInt(fields.get("line")), owner, true));
                    continue;
                }
                FeatureType type = FeatureType.valueOf(fields.get("feature"));
                features.addAvailableFeature(new FeatureStatusParameters(type,
                        Integer.parseInt(fields.getOrDefault("location", "0")), fields.get("label"), owner,
                        destination, Integer.parseInt(fields.getOrDefault("huntgroup", "0")),
                        "1".equals(fields.get("editable"))));
                if (type == FeatureType.AUTODIAL) {
                    features.addAutodial(destination);
                } else if (type == FeatureType.TEAM_BUTTON) {
                    features.addTeamButton(owner, RingType.ON);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + file, e);
        }
        if (!lines.isEmpty()) {
            user.getCallService().setLineAppearances(lines);
        }
    }

    /** The line's key=value fields; label= takes the rest of the line. */
    private static Map<String, String> fields(String line) {
        Map<String, String> fields = new HashMap<>();
        int label = line.indexOf("label=");
        if (label >= 0) {
            fields.put("label", line.substring(label + "label=".length()).trim());
            line = line.substring(0, label);
        }
        for (String pair : line.trim().split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }
}
