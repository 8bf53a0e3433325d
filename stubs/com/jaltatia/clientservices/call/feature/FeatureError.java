// Stands in for the outside client SDK: the reason a feature invocation failed.
package com.jaltatia.clientservices.call.feature;

/** Why a feature invocation failed. */
public enum FeatureError { NOT_AVAILABLE, INVALID_STATE, INVALID_PARAM }
