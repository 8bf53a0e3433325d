// Stands in for the outside client SDK: the arguments of a feature invocation.
package com.jaltatia.clientservices.call.feature;

/** The target extension and the on/off action of one invocation. */
public class FeatureInvocationParameters {
    String mExtension;
    FeatureAction mAction;

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public void setAction(FeatureAction action) {
        mAction = action;
    }
}
