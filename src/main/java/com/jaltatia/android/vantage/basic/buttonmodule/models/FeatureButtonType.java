/*
 * Three button kinds. Their declaration order fixes each constant's ordinal().
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models;

public enum FeatureButtonType {

    CALL_FEATURE,
    BRIDGE_LINE,
    PLACE_HOLDER
}
