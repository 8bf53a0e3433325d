// Stands in for the outside client SDK: a feature invocation's action.
package com.jaltatia.clientservices.call.feature;

/** Switches a toggled feature on or off. */
public enum FeatureAction { ON, OFF }
