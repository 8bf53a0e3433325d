/*
 * Carries one button-module failure: an optional FeatureButton it concerns, a message and an
 * optional exception. All three are fixed at construction and read back through the getters.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.utils;

import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;

public class ButtonModuleError {

    private final FeatureButton button;
    private final String message;
    private final Exception exception;

    /**
     * Both shorter constructors chain to the three-argument one and leave the button null; the
     * message-only form also leaves the exception null.
     */
    public ButtonModuleError(String message) {
        this(message, null);
    }

    public ButtonModuleError(String message, Exception e) {
        this(null, message, e);
    }

    public ButtonModuleError(FeatureButton button, String message, Exception exception) {
        this.button = button;
        this.message = message;
        this.exception = exception;
    }

    public FeatureButton getFeatureButton() {
        return button;
    }

    public String getMessage() {
        return message;
    }

    public Exception getException() {
        return exception;
    }
}
