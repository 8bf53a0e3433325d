/*
 * Helpers for activity code: one brings the device-specific main activity to the front by sending
 * a PendingIntent, the other fills a TextView with a name's initials over a colored circle. The
 * two methods share no state and can be called in any order.
 */
package com.jaltatia.android.vantage.basic.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;

import java.util.Objects;

public class ActivityUtils {

    private static final String TAG = "ActivityUtils";

    public static void bringMainActivityToFront(Context context) {
        // The activity class comes from the application's device factory, and the intent is built
        // on the application context.
        Intent intent = new Intent(context.getApplicationContext(), ElanApplication.getDeviceFactory().getMainActivityClass());
        // NEW_TASK is required when starting an activity from a context that is not itself an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // create pending intent and send it
        PendingIntent pendingItent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingItent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent is only logged, so the caller is not told that the
            // activity did not appear.
            Log.e(TAG, "failed to activate MainActivity from pending intent while it was not visible", e);
        }
    }

    public static void setInitials(String s, TextView placeHolder) {
        // The hash remainder can be negative, so abs keeps the index within 0 to length-1, and
        // equal names always get the same color.
        int[] colors = placeHolder.getResources().getIntArray(R.array.material_colors);
        // mutate is applied below so that recoloring this background does not recolor other users
        // of the shared circle drawable.
        placeHolder.setBackground(Objects.requireNonNull(ElanApplication.getContext()).getDrawable(R.drawable.empty_circle));
        ((GradientDrawable) placeHolder.getBackground().mutate()).setColor(colors[Math.abs(s.hashCode() % colors.length)]);
        String firstInitial;
        String secondInitial;

        // a whitespace-only name splits into no parts, so it is treated as empty
        if (TextUtils.isEmpty(s) || s.trim().isEmpty()) {
            placeHolder.setText("");
        } else {
            // A leading space yields an empty first part, so " ann" gives ["", "ann"], then "" and
            // "a", and finally "A".
            String[] splitted = s.split("\\s+");

            // Only the first two words count, so "john ronald smith" becomes "JR".
            if (splitted.length > 1) {
                firstInitial = splitted[0];
                secondInitial = splitted[1];
            } else {
                firstInitial = splitted[0];
                secondInitial = "";
            }
            String fInitial = "";
            String sInitial = "";
            if (firstInitial != null && firstInitial.trim().length() > 0) {
                fInitial = String.valueOf(firstInitial.trim().charAt(0));
            }
            if (secondInitial != null && secondInitial.trim().length() > 0) {
                sInitial = String.valueOf(secondInitial.trim().charAt(0));
            }
            String fullName = fInitial + sInitial;
            placeHolder.setText(fullName.toUpperCase());
        }
    }
}
