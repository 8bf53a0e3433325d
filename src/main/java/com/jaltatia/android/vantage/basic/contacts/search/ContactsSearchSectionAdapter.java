/*
 * Shows contact search results as a sectioned RecyclerView adapter with a local section, an
 * optional enterprise section and one section per directory, kept in an insertion-ordered map.
 * populateContactsSections creates the sections. After that, setSearchTerm runs the nested filter
 * over the local items, and its publishResults loads or empties the local section.
 * setSearchDirectoryItems and changeStateToLoading move the directory and enterprise sections
 * between the loading, loaded and empty states. Every state change goes through one of three
 * synchronized helpers, which read a section's old state and item count first so that the matching
 * adapter notification can be sent.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Filter;
import android.widget.Filterable;

import com.jaltatia.android.vantage.basic.Constants;
import com.jaltatia.android.vantage.basic.GoogleAnalyticsUtils;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.contacts.search.utils.SearchUtils;
import com.jaltatia.android.vantage.basic.fragments.OnContactInteractionListener;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.model.DirectoryData;
import com.jaltatia.android.vantage.basic.utilities.StringUtils;
import com.jaltatia.clientservices.contact.Contact;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.ListOrderedMap;

public class ContactsSearchSectionAdapter extends SectionedRecyclerViewAdapter implements ItemViewHolder.ParentAdapter, Filterable {
    public static final String TAG = ContactsSearchSectionAdapter.class.getSimpleName();

    private boolean mFirstNameFirst;
    /**
     * Bound to the looper of the thread that constructs the adapter, and handed to item view
     * holders through getHandler.
     */
    private final Handler mHandler = new Handler();
    private final Context mContext;
    private final IViewCallback mSearchResultsContactsSearchFragmentCallback;
    private final OnContactInteractionListener mContactInteractionListener;
    /**
     * Lowercased term read by the filter and passed to sections when they load. It is null until
     * setSearchTerm runs and becomes empty after clearSearch.
     */
    private String mSearchTerm = null;

    /**
     * Keys are the local and enterprise section constants or directory ids. Insertion order
     * matches the order in which sections were added to the adapter.
     */
    private final ListOrderedMap<Integer, Section> sections;
    /**
     * The last non-null directory result list and, below, the key of the section it went to. Only
     * the most recent directory is tracked, and notifyItemChanged uses it to find presence rows.
     */
    private List<ContactData> mSearchDirectoryItems = new ArrayList<>();
    private Integer mSearchDirectoryKey;
    private List<DirectoryData> mDirectoryDataList = new ArrayList<>();
    /**
     * items is the unfiltered source for the filter, and filteredItems is what the local section
     * shows after the last filter pass. Both start as the same list.
     */
    private List<ContactData> items;
    private List<ContactData> filteredItems;
    private boolean mBlockedClick = false;
    private boolean mAddParticipant = false;
    private ContactsTypeFilter contactsTypeFilter;
    /**
     * Posts row redraws to the main looper regardless of which thread reports the presence change.
     */
    private Handler presenceHandler;

    ContactsSearchSectionAdapter(List<ContactData> items,
                                 Context context,
                                 IViewCallback searchResultsContactsSearchFragmentCallback,
                                 OnContactInteractionListener contactInteractionListener) {
        this.items = items;
        sections = new ListOrderedMap<>();
        mContext = context;
        mSearchResultsContactsSearchFragmentCallback = searchResultsContactsSearchFragmentCallback;
        mContactInteractionListener = contactInteractionListener;

        this.filteredItems = items;
        mFirstNameFirst = ContactsSearchFragment.isFirstNameFirst();
        presenceHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public OnContactInteractionListener getContactInteractionListener() {
        return mContactInteractionListener;
    }

    @Override
    public Handler getHandler() {
        return this.mHandler;
    }

    @Override
    public boolean isBlockedClick() {
        return mBlockedClick;
    }

    @Override
    public void setBlockedClick(boolean blockedClick) {
        this.mBlockedClick = blockedClick;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setAddParticipant(boolean state) {
        mAddParticipant = state;
    }

    @Override
    public boolean getAddParticipant() {
        return mAddParticipant;
    }

    @Override
    public void hideSearchFragment() {
        mSearchResultsContactsSearchFragmentCallback.hideSearchFragment();
    }

    @Override
    public void removeSearchResults() {
        mSearchResultsContactsSearchFragmentCallback.hideSearchResults();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused for every later filter call.
        if (contactsTypeFilter == null) {
            contactsTypeFilter = new ContactsTypeFilter();
        }
        return contactsTypeFilter;
    }

    /**
     * Only replaces the source for the next filter pass. Nothing is redrawn until setSearchTerm
     * filters again.
     */
    public void setItems(List<ContactData> filteredContactData) {
        this.items = filteredContactData;
    }

    /**
     * Adds the local section first, then the enterprise section when allowed, then the
     * directories, so the map order and the on-screen order agree. Every new section starts EMPTY
     * with a header count of 0.
     */
    void populateContactsSections() {
        addContactsSection(Constants.LOCAL_CONTACTS_SECTION, mContext.getString(R.string.local_filter));

        if(shouldShowAADSEnterpriseSection()) {
            addContactsSection(Constants.ENTERPRISE_CONTACTS_SECTION, mContext.getString(R.string.aads));
        }

        populateDirectoryContactsSection();
    }

    private void populateDirectoryContactsSection() {
        // The callback runs before mDirectoryDataList is read. The list iterated is the one last
        // stored through setDirectoryList(List), including one stored during this call.
        mSearchResultsContactsSearchFragmentCallback.setDirectoryList();
        if (!mDirectoryDataList.isEmpty()) {

            for(DirectoryData directoryData : mDirectoryDataList) {
                Log.d(TAG, "Populate directory search with id -> " + directoryData.directoryID + " and account name -> " + directoryData.accountName);
                if (SearchUtils.shouldSkipDirectorySearchSection(mContext, directoryData.accountName)) {
                    continue;
                }
                Log.d(TAG, "Adding directory contacts section with name " +  directoryData.accountName);
                addContactsSection(directoryData.directoryID, directoryData.accountName);
            }
        }
    }

    /**
     * Any key other than the local and enterprise constants is treated as a directory id. The
     * section is registered both in the map and with the adapter, and then forced to EMPTY.
     */
    private void addContactsSection(int key, String title) {
        Log.d(TAG, "Adding contacts section with id -> " + key);
        Log.d(TAG, "And title -> " + title);
        ContactsBaseSection section;
        if(key == Constants.LOCAL_CONTACTS_SECTION) {
            section =  new LocalContactsSection(this, getContext(), title);
        } else if(key == Constants.ENTERPRISE_CONTACTS_SECTION) {
            section =  new EnterpriseContactsSection(this, getContext(), title);
        } else {
            section =  new DirectoryContactsSection(this, getContext(), title);
        }
        sections.put(key, section);
        addSection(section);
        changeSectionsStateToEmpty(section, false);
    }

    void setFirstNameFirst(boolean nameFirst) {
        // The XOR is true only on a real change. Everything is redrawn because name order affects
        // how every row is displayed.
        if (mFirstNameFirst ^ nameFirst) {
            mFirstNameFirst = nameFirst;
            notifyDataSetChanged();
        }
    }

    void disableBlockClick() {
        mBlockedClick = false;
    }

    /**
     * The filtered local items follow the local section's header; the directory items follow the
     * header of the directory section they were set for. For example, a match at local index 1
     * is position 2.
     */
    void notifyItemChanged(String uniqueAddressForMatching) {
        notifyItemChange(filteredItems, uniqueAddressForMatching,
                getAdapterForSection(sections.get(Constants.LOCAL_CONTACTS_SECTION)).getPositionInAdapter(0));
        if (mSearchDirectoryKey != null) {
            notifyItemChange(mSearchDirectoryItems, uniqueAddressForMatching,
                    getAdapterForSection(sections.get(mSearchDirectoryKey)).getPositionInAdapter(0));
        }
    }

    /**
     * Redraws only the first contact whose unique address equals s, skipping entries without a
     * reference object. The row position is the list index plus the position of the section's
     * first item, for example index 3 with a first position of 5 gives 8.
     */
    private void notifyItemChange(List<ContactData> contactDataList, String s, int extraPositions) {
        if (!contactDataList.isEmpty()) {
            for (int i = 0; i < contactDataList.size(); i++) {
                Contact contact = contactDataList.get(i).mRefObject;
                if (contact != null && s.equals(contact.getUniqueAddressForMatching())) {
                    notifyItemChangeOnUIThread(i+extraPositions);
                    return;
                }
            }
        }
    }

    private void notifyItemChangeOnUIThread(int updateIndex) {
        Log.d(TAG, "notifyItemChangeOnUIThread: position " + updateIndex);
        // The position is computed now, but notifyItemChanged runs later on the main thread, where
        // RecyclerView notifications belong.
        presenceHandler.post(() -> notifyItemChanged(updateIndex));
    }

    /**
     * Ignored when no section exists for the key. A null list leaves the tracked directory items
     * unchanged but still empties the section. An empty list is stored and also empties it.
     */
    void setSearchDirectoryItems(Integer key, List<ContactData> searchDirectoryItems) {
        Log.d(TAG, "Set search directory items with id -> " + key);
        if(sections.containsKey(key)) {
            Log.d(TAG, "Fetching directory section with id -> " + key);
            ContactsBaseSection section = (ContactsBaseSection)sections.get(key);
            if (searchDirectoryItems != null) {
                mSearchDirectoryItems = searchDirectoryItems;
                mSearchDirectoryKey = key;
            }
            if (searchDirectoryItems != null && searchDirectoryItems.size() > 0) {
                // changeSectionStateToLoaded does nothing when the section is already LOADED. The
                // section has to pass through EMPTY or LOADING before a new list appears.
                changeSectionStateToLoaded(searchDirectoryItems, section);
            } else {
                changeSectionsStateToEmpty(section, false);
            }
        }
    }

    /**
     * Only the enterprise section takes the LOADING state. Every other section is emptied, keeping
     * its header while loading is true and resetting its header count to 0 when loading is false.
     * The recycler view's visibility follows the same flag.
     */
    void changeStateToLoading(boolean loading) {
        for(Map.Entry<Integer, Section> entry : sections.entrySet()) {
            ContactsBaseSection contactsBaseSection = (ContactsBaseSection) entry.getValue();
            if(entry.getKey().equals(Constants.ENTERPRISE_CONTACTS_SECTION)) {
                if (loading) {
                    changeSectionStateToLoading(contactsBaseSection);
                } else {
                    changeSectionsStateToEmpty(contactsBaseSection, false);
                }
            } else {
                changeSectionsStateToEmpty(contactsBaseSection, loading);
            }
        }
        mSearchResultsContactsSearchFragmentCallback.setRecyclerViewVisibility(loading);
    }

    void setDirectoryList(List<DirectoryData> directories) {
        mDirectoryDataList = directories;
    }

    /**
     * Resets only the term and the tracked directory items. Sections and filteredItems keep their
     * contents until the next filter or state change.
     */
    void clearSearch() {
        mSearchTerm = "";
        mSearchDirectoryItems = new ArrayList<>();
    }

    /**
     * Filter runs performFiltering on a worker thread and later publishResults on the calling
     * thread. The filter reads mSearchTerm directly, so the lowercased field matters more than the
     * argument passed.
     */
    void setSearchTerm(String searchTerm) {
        mSearchTerm = searchTerm.toLowerCase();
        GoogleAnalyticsUtils.logEvent(GoogleAnalyticsUtils.Event.SEARCH_CONTACTS_EVENT);
        getFilter().filter(mSearchTerm);
    }

    /**
     * A null list is ignored and an empty list empties the local section. Otherwise the list is
     * swapped in and the given position is reported as removed.
     */
    void updateLocalSection(List<ContactData> filteredContactData, int itemPositionToRemove) {
        if(filteredContactData != null) {
            ContactsBaseSection localContactsSection = (ContactsBaseSection) sections.get(Constants.LOCAL_CONTACTS_SECTION);
            if (filteredContactData.isEmpty()) {
                changeSectionsStateToEmpty(localContactsSection, false);
            }
            else {
                updateSectionStateItems(filteredContactData, itemPositionToRemove, localContactsSection);
            }
        }
    }

    /**
     * Does nothing when the section is already LOADED. Otherwise it sends the new count to the
     * header first, then sets the list, header counter and search term before switching the state
     * and notifying from the old state.
     */
    private synchronized void changeSectionStateToLoaded(List<ContactData> contacts, ContactsBaseSection section) {
        SectionAdapter sectionAdapter = getAdapterForSection(section);
        Section.State oldState = section.getState();
        section.getContentItemsTotal();

        if (oldState != Section.State.LOADED) {
            sectionAdapter.notifyHeaderChanged(contacts.size());
            section.setList(contacts);
            section.setHeaderItemsCounter(contacts.size());
            section.setSearchTerm(mSearchTerm);
            section.setState(Section.State.LOADED);

            sectionAdapter.notifyStateChangedToLoaded(oldState);
        }
    }

    /**
     * itemPositionToRemove goes to the SectionAdapter, so it is a position within the section, not
     * in the whole adapter. The list is set before the removal is notified, so the adapter already
     * sees the smaller count.
     */
    private void updateSectionStateItems(List<ContactData> contacts, int itemPositionToRemove, ContactsBaseSection section) {
        SectionAdapter sectionAdapter = getAdapterForSection(section);
        section.setList(contacts);
        section.setHeaderItemsCounter(contacts.size());
        sectionAdapter.notifyItemRemoved(itemPositionToRemove);
        sectionAdapter.notifyHeaderChanged();
    }

    /**
     * Does nothing when the section is already LOADING. Leaving LOADED needs the old item count so
     * those rows can be reported as removed. Other states use the plain state-change notification.
     */
    private synchronized void changeSectionStateToLoading(ContactsBaseSection section) {
        SectionAdapter sectionAdapter = getAdapterForSection(section);
        Section.State oldState = section.getState();
        int itemsTotal = section.getContentItemsTotal();

        if (oldState != Section.State.LOADING) {
            section.setState(Section.State.LOADING);
            if (oldState == Section.State.LOADED) {
                sectionAdapter.notifyStateChangedFromLoaded(itemsTotal);
            } else {
                sectionAdapter.notifyNotLoadedStateChanged(oldState);
            }
        }
    }

    private synchronized void changeSectionsStateToEmpty(ContactsBaseSection section, boolean keepHeader) {
        SectionAdapter sectionAdapter = getAdapterForSection(section);
        Section.State oldState = section.getState();
        // The total is read before setList clears the list. No item notification is sent when the
        // section had no items, unless it was loading.
        int itemsTotal = section.getContentItemsTotal();

        // With keepHeader true the header keeps its last count, which changeStateToLoading relies
        // on while a search is running.
        if(!keepHeader) {
            sectionAdapter.notifyHeaderChanged(0);
        }
        section.setState(Section.State.EMPTY);
        section.setList(new ArrayList<>());

        if (itemsTotal > 0 || oldState == Section.State.LOADING) {
            if (oldState == Section.State.LOADED) {
                sectionAdapter.notifyStateChangedFromLoaded(itemsTotal);
            } else {
                sectionAdapter.notifyNotLoadedStateChanged(oldState);
            }
        }
    }

    /**
     * Always shown in the Ipo environment. Otherwise it is shown only when a user auth file server
     * URL is set and non-empty.
     */
    private boolean shouldShowAADSEnterpriseSection() {
        if (Utils.isIpoEnvironment(mContext)) {
            return true;
        }
        String userAuthFile;
        userAuthFile = Utils.getUserAuthFileServerUrl(mContext);
        return !TextUtils.isEmpty(userAuthFile);
    }

    private class ContactsTypeFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            List<ContactData> mainList = items;
            if (mSearchTerm != null && !mSearchTerm.isEmpty()) {
                // matches needs the whole term to be digits, so a term such as "+555" or "55a"
                // searches names only. A digit term also matches a contact whose phone number
                // contains it verbatim, for example "555" in "+1 555 0100".
                boolean digitsInSearchQuery = mSearchTerm.matches("[0-9]+");
                List<ContactData> result = new ArrayList<>();
                for(ContactData contact : mainList) {
                    boolean foundInName = false;
                    String contactName = StringUtils.normalizeString(contact.mFirstName + " " + contact.mLastName);
                    String searchNormalized = StringUtils.normalizeString(mSearchTerm);
                    if(contactName.toLowerCase().contains(searchNormalized)) {
                        result.add(contact);
                        foundInName = true;
                    }
                    if(digitsInSearchQuery && !foundInName) {
                        for(ContactData.PhoneNumber phoneNumber : contact.mPhones) {
                            if(phoneNumber.Number.contains(mSearchTerm)) {
                                result.add(contact);
                                break;
                            }
                        }
                    }
                }
                filterResults.count = result.size();
                filterResults.values = result;
            } else {
                filterResults.count = mainList.size();
                filterResults.values = mainList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A non-empty result loads the local section and is cached through the callback. An
            // empty result resets filteredItems, so later presence lookups find no local rows.
            LocalContactsSection section = (LocalContactsSection) sections.getValue(Constants.LOCAL_CONTACTS_SECTION);
            if(filterResults.values != null && filterResults.count > 0) {
                filteredItems = (List<ContactData>) filterResults.values;
                changeSectionStateToLoaded(filteredItems, section);
                mSearchResultsContactsSearchFragmentCallback.cacheLocalSearchResult(filteredItems);
            } else {
                filteredItems = new ArrayList<>();
                changeSectionsStateToEmpty(section, false);
            }
        }
    }

    /**
     * Operations the adapter needs from its host: hiding, caching local results, toggling the list
     * and asking for the directory list.
     */
    interface IViewCallback {
        void hideSearchFragment();
        void hideSearchResults();
        void cacheLocalSearchResult(List<ContactData> contacts);
        void setRecyclerViewVisibility(boolean visible);
        void setDirectoryList();
    }
}
