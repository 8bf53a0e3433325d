/*
 * Presence contract used by the button module: a service check, listener registration, a state
 * lookup per extension and a request to observe a set of extensions.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.clientservices.presence.PresenceState;

import java.util.Set;

public interface PresenceManagerInterface {

    boolean isServiceAvailable();

    void addListener(PresenceManager.PresenceChangeListener presenceChangeListener);

    void removeListener(PresenceManager.PresenceChangeListener presenceChangeListener);

    PresenceState getPresence(String extension);

    void observePresence(Set<String> set);
}
