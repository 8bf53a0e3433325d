/*
 * A ListPreference whose chosen entry value is stored as an int in SharedPreferences rather than
 * as a string; the conversion happens in the two persist methods. Its dialog is sized relative to
 * the display when shown.
 */
package com.jaltatia.android.vantage.basic.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;

import com.jaltatia.android.vantage.basic.Utils;

public class IntegerListPreference extends ListPreference {
    public IntegerListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegerListPreference(Context context) {
        super(context);
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        // When the key exists, its int is read and turned into text, so a stored 3 becomes "3".
        // The default string is parsed only as the fallback for getPersistedInt, with null
        // counting as 0. Without the key, the default string is returned unchanged.
        return getSharedPreferences().contains(getKey()) ? String.valueOf(getPersistedInt(defaultReturnValue == null ? 0 : Integer.valueOf(defaultReturnValue))) : defaultReturnValue;
    }

    @Override
    protected boolean persistString(String value) {
        if(value == null) {
            return false;
        }

        // Entry values must be integer strings; Integer.valueOf throws NumberFormatException on
        // anything else.
        return persistInt(Integer.valueOf(value));
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        // The cast requires the preference's context to be an Activity.
        Activity owner = (Activity) getContext();
        if(owner != null) {
            owner.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Point screenSize = new Point();
        Dialog owningDialog = getDialog();
        if(owningDialog != null && !Utils.isK155()) {
            Window window = owningDialog.getWindow();
            if(window != null) {
                window.getWindowManager().getDefaultDisplay().getSize(screenSize);
                // The dialog takes 75% of the display width and 53% of its height, so 1280×800
                // gives 960×424. This sizing is skipped when Utils.isK155() is true.
                window.setLayout((int) (screenSize.x * 0.75), (int) (screenSize.y * 0.53));
            }
        }
    }
}
