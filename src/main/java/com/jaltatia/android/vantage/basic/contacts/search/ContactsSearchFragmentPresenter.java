/*
 * Keeps the merged, name-sorted contact list for the search screen and relays search results from
 * the local and enterprise repositories to a view callback. On construction it attaches itself as
 * a listener to each repository singleton that exists and builds the list once. Later local or
 * enterprise change events rebuild the list from the repositories. Queries go out through
 * searchQueryChange, and results arrive asynchronously through the listener methods, which replace
 * them with an empty list when the stored query is empty. destroy detaches the listeners the
 * constructor attached.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.util.Log;

import com.jaltatia.android.vantage.basic.contacts.ContactsFragment;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.contacts.LocalContactsRepository;
import com.jaltatia.android.vantage.basic.contacts.NameContactComparator;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.model.DirectoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ContactsSearchFragmentPresenter implements LocalContactsRepository.Listener, LocalContactsRepository.SearchListener, EnterpriseContactsRepository.Listener {
    private static final String TAG = ContactsSearchFragmentPresenter.class.getSimpleName();
    private final ViewCallback mViewCallback;
    /**
     * Holds the query most recently passed to searchQueryChange. The result callbacks check its
     * length, so a result that arrives after the query was cleared is replaced by an empty list
     * instead of being shown.
     */
    private String mLastSearchQuery = "";
    private List<ContactData> mDirectorySearchResult;
    private List<ContactData> mEnterpriseSearchResult;

    /**
     * buildContactsList clears this list and then assigns a new one, so a reference obtained
     * earlier through getContacts or getStoredContacts ends up empty rather than updated.
     */
    private List<ContactData> mContacts;
    /**
     * Every NameContactComparator built in this class uses this flag. It is read from
     * ContactsFragment once and changed afterwards only through setSortByFirstName.
     */
    private boolean  mSortByFirstName;

    private final LocalContactsRepository mLocalContactsRepository;
    private final EnterpriseContactsRepository mEnterpriseContactsRepository;

    ContactsSearchFragmentPresenter(ViewCallback viewCallback) {
        mViewCallback = viewCallback;
        mContacts = new ArrayList<>();
        mDirectorySearchResult = new ArrayList<>();
        mEnterpriseSearchResult = new ArrayList<>();
        mSortByFirstName = ContactsFragment.shouldSortByFirstName();

        mLocalContactsRepository = LocalContactsRepository.getInstance();
        // Listeners are attached only to a singleton that exists, and destroy detaches them under
        // the same null checks.
        if(mLocalContactsRepository != null) {
            mLocalContactsRepository.attachSearchListener(this);
            mLocalContactsRepository.attachListener(this);
        }

        mEnterpriseContactsRepository = EnterpriseContactsRepository.getInstance();
        if(mEnterpriseContactsRepository != null) {
            mEnterpriseContactsRepository.attachListener(this);
        }

        // Pushes the initial merged list to the view callback before any repository change event
        // arrives.
        buildContactsList();
    }

    @Override
    public void onDirectorySearchResult(Integer directoryId, List<ContactData> contacts) {
        if (mLastSearchQuery.length()  > 0) {
            Predicate<ContactData> instanceOfContactPredicate = ContactData.predicateForContainsSearchQuery(mLastSearchQuery);
            Stream<ContactData> contactStream = contacts.stream();
            mDirectorySearchResult = contactStream.filter(instanceOfContactPredicate).collect(Collectors.toList());
        } else {
            mDirectorySearchResult = new ArrayList<>();
        }
        notifyDirectoryContactsChanged(directoryId);
    }

    @Override
    public void updatedLocalSearchList(List<ContactData> filteredContactData, int itemPositionToRemove) {
        if(mViewCallback != null) {
            mViewCallback.notifyLocalSearchChanged(filteredContactData, itemPositionToRemove);
        }
    }

    @Override
    public void onEnterpriseSearchResult(List<ContactData> enterpriseSearchResult) {
        if(mLastSearchQuery.length() > 0) {
            mEnterpriseSearchResult = enterpriseSearchResult;
        } else {
            mEnterpriseSearchResult = new ArrayList<>();
        }
        mEnterpriseSearchResult.sort(new NameContactComparator(mSortByFirstName));
        notifyEnterpriseContactsChanged();
    }

    @Override
    public void onEnterpriseContactsChanged(List<ContactData> contacts, ContactData.Category contactsStatus) {
        buildContactsList();
    }

    @Override
    public void onContactPresenceUpdate(String s) {
        Log.d(TAG, "onContactPresenceUpdate");
        if(mViewCallback != null) {
            mViewCallback.notifyItemChanged(s);
        }
    }

    @Override
    public void onEnterpriseContactsRetrievalFailed(Exception e) {
        Log.d(TAG, "Failed to retrieve enterprise contacts. " + e.getMessage());
    }

    @Override
    public void onLocalContactsChanged() {
        buildContactsList();
    }

    /**
     * Without this call the repository singletons keep a reference to this presenter and keep
     * calling it after its view is gone.
     */
    public void destroy() {
        if(mLocalContactsRepository != null) {
            mLocalContactsRepository.detachSearchListener(this);
            mLocalContactsRepository.detachListener(this);
        }
        if(mEnterpriseContactsRepository != null) {
            mEnterpriseContactsRepository.detachListener(this);
        }
    }

    public List<ContactData> getContacts() {
        return mContacts;
    }

    /**
     * Stores the query before starting anything, so results for it pass the length check in the
     * result callbacks. A non-empty query starts both the directory and the enterprise search. An
     * empty or null query stops both searches.
     */
    void searchQueryChange(String searchQuery) {
        mLastSearchQuery = searchQuery;
        if(searchQuery != null && !searchQuery.isEmpty()) {
            mLocalContactsRepository.searchDirectoryContacts(searchQuery);
            mEnterpriseContactsRepository.searchEnterpriseContacts(searchQuery);
        } else {
            mLocalContactsRepository.stopSearchDirectoryContacts();
            mEnterpriseContactsRepository.stopSearchDirectoryContacts();
        }
    }

    void setSortByFirstName(boolean sortByFirstName) {
        // The XOR is true only when the requested order differs, so repeated calls with the same
        // value neither re-sort nor notify.
        if(mSortByFirstName ^ sortByFirstName) {
            mSortByFirstName = sortByFirstName;
            // Re-sorts the current list in place instead of rebuilding it from the repositories.
            Collections.sort(mContacts, new NameContactComparator(sortByFirstName));
            notifyContactDataChanged();
        }
    }

    void setLocalContactsSearchCache(List<ContactData> searchResults) {
        mLocalContactsRepository.setLocalContactsSearchCached(searchResults);
    }

    private void notifyDirectoryContactsChanged(Integer directoryId) {
        if(mViewCallback != null) {
            mViewCallback.onExtraDirectorySearchResults(directoryId, mDirectorySearchResult);
        }
    }

    private void notifyEnterpriseContactsChanged() {
        if(mViewCallback != null) {
            mViewCallback.onExtraEnterpriseSearchResults(mEnterpriseSearchResult);
        }
    }

    /**
     * The sources are joined in the order enterprise, local, paired local. Because sorting an
     * ordered stream is stable, contacts whose names compare equal keep that source order.
     */
    private void buildContactsList() {
        mContacts.clear();
        Stream<ContactData> enterpriseContactStream = mEnterpriseContactsRepository.getEnterpriseContacts().stream();
        Stream<ContactData> localContactsStream = mLocalContactsRepository.getLocalContacts().stream();
        Stream<ContactData> localContactsPairedStream = mLocalContactsRepository.getLocalContactsPaired().stream();

        mContacts = Stream.concat(Stream.concat(enterpriseContactStream, localContactsStream), localContactsPairedStream).
                sorted(new NameContactComparator(mSortByFirstName)).collect(Collectors.toList());
        notifyContactDataChanged();
    }

    List<DirectoryData> getDirectoryContacts() {
        return mLocalContactsRepository.getDirectories();
    }

    List<ContactData> getStoredContacts() {
        return mContacts;
    }

    private void notifyContactDataChanged() {
        if (mViewCallback != null) {
            mViewCallback.onContactsDataChanged(mContacts);
        }
    }

    public interface ViewCallback {
        void onContactsDataChanged(List<ContactData> contactsData);
        void onExtraDirectorySearchResults(Integer directoryId, List<ContactData> directorySearchResults);
        void onExtraEnterpriseSearchResults(List<ContactData> enterpriseSearchResults);
        void notifyItemChanged(String s);
        void notifyLocalSearchChanged(List<ContactData> filteredContactData, int itemPositionToRemove);
    }
}
