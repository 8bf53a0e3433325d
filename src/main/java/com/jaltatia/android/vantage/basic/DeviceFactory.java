package com.jaltatia.android.vantage.basic;

import android.app.Activity;
import android.util.Log;

/**
 * The {@link IDeviceFactory} of one desk phone model. A model's variant of a class is named after
 * the class with the model appended, e.g. {@code SlideAnimationK155} for {@code SlideAnimation},
 * and lives in the same package.
 */
public class DeviceFactory implements IDeviceFactory {

    private static final String TAG = DeviceFactory.class.getSimpleName();

    /** The activity that hosts the main screens on every model. */
    static final String MAIN_ACTIVITY_CLASS = "com.jaltatia.android.vantage.basic.activities.MainActivity";

    private final String mModel;

    /**
     * @param model the model suffix of the variant classes, e.g. "K155", or "" for a model without
     *              variants
     */
    public DeviceFactory(String model) {
        mModel = model;
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return getVariant(loadClass(MAIN_ACTIVITY_CLASS, Activity.class));
    }

    @Override
    public <T> Class<? extends T> getVariant(Class<T> base) {
        if (base == null || mModel.isEmpty()) {
            return base;
        }
        try {
            return Class.forName(base.getName() + mModel).asSubclass(base);
        } catch (ClassNotFoundException | ClassCastException e) {
            return base;
        }
    }

    private static <T> Class<? extends T> loadClass(String name, Class<T> type) {
        try {
            return Class.forName(name).asSubclass(type);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Missing class " + name);
            throw new IllegalStateException(e);
        }
    }
}
