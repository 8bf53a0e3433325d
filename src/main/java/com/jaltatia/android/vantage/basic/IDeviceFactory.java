package com.jaltatia.android.vantage.basic;

import android.app.Activity;

/**
 * Chooses the classes that differ between desk phone models: the main activity, and the model's
 * own variant of a screen part where the app has one (for example {@code ActiveCallFragmentK155}
 * for {@code ActiveCallFragment} on a K155).
 */
public interface IDeviceFactory {

    /**
     * Returns the activity that hosts the phone's main screens.
     */
    Class<? extends Activity> getMainActivityClass();

    /**
     * Returns this model's variant of the given class, or the class itself when the model has
     * none. Create the instance from the returned class.
     */
    <T> Class<? extends T> getVariant(Class<T> base);
}
