// Stands in for the outside client SDK: an autodial button.
package com.jaltatia.clientservices.call.feature;

/** A button that dials a stored extension. */
public class Autodial {
    String mDestinationExtension;

    public Autodial(String destinationExtension) {
        mDestinationExtension = destinationExtension;
    }

    public String getDestinationExtension() {
        return mDestinationExtension;
    }
}
