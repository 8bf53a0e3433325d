package com.jaltatia.android.vantage.basic.adaptors;

/**
 * Implemented by the contacts screen, so that its list adapter can ask it to leave search mode
 * and tell it how many contacts match the current filter.
 */
public interface RemoveSearchResultsContactsFragmentInterface {

    /** Clears the search query and shows the full contact list again. */
    void removeSearchResults();

    /**
     * Called after filtering with the number of contacts that match.
     *
     * @param count the total of matching contacts
     */
    void onSearchCountChanged(int count);
}
