/*
 * Four LED states. UNDEFINED is declared first, so its ordinal() is zero.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models;

public enum LedIndicatorState {

    UNDEFINED,
    ON,
    OFF,
    ALERTING
}
