// Stands in for the outside client SDK: a batch of contact lookups.
package com.jaltatia.clientservices.contact;

import android.util.Pair;

import com.jaltatia.clientservices.common.DataRetrievalWatcher;

import java.util.ArrayList;
import java.util.List;

/** Lookups of numbers or handles; each value's matches go to the watcher paired with it. */
public class ResolveContactsRequest {
    final List<Pair<DataRetrievalWatcher, String>> mWatcherAndValue = new ArrayList<>();
    final ResolveContactsScopeType mScope;
    final ContactSearchLocationType mLocation;

    public ResolveContactsRequest(List<? extends Pair<? extends DataRetrievalWatcher, String>> watcherAndValue,
                                  ResolveContactsScopeType scope, ContactSearchLocationType location) {
        for (Pair<? extends DataRetrievalWatcher, String> pair : watcherAndValue) {
            mWatcherAndValue.add(new Pair<>(pair.first, pair.second));
        }
        mScope = scope;
        mLocation = location;
    }
}
