// Stands in for the outside client SDK: a feature's status.
package com.jaltatia.clientservices.call.feature;

/** The state of one feature button. */
public enum FeatureStatus { UNDEFINED, ON, OFF, ALERTING }
