/*
 * Shows contacts in an expandable list with a Favorites group (when favorites are enabled in the
 * device config) and an All Contacts group, and lets the list be narrowed by contact category and
 * by a search term. Binding writes each contact's name, city, favorite star and sync icon, and
 * highlights the search match in the name. Setting a search term, clearing the search or setting
 * new items runs the inner filter. The filter always rebuilds both groups from the headers
 * captured at construction (originalList), then publishResults swaps them into the adapter's
 * groups and reports the new contact count to the fragment callback.
 */
package com.jaltatia.android.vantage.basic.contacts.expandable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.jaltatia.android.vantage.basic.GoogleAnalyticsUtils;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.adaptors.RemoveSearchResultsContactsFragmentInterface;
import com.jaltatia.android.vantage.basic.contacts.ContactsFragment;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.OnContactInteractionListener;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.utilities.StringUtils;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of {@link CustomExpandableRecyclerViewAdapter} that implements group items for All Contacts and Favorites
 * <p>
 * This class handles binding for View contents of elements contained by {@link ContactChildViewHolder}.
 * </p>
 */
public class ContactsExpandableAdapter extends CustomExpandableRecyclerViewAdapter<ContactHeaderViewHolder, ContactChildViewHolder> implements ContactChildViewHolder.ParentAdapter, Filterable {

    /**
     * Account type whose contacts show the sync icon; any other account type, or none, leaves that
     * icon invisible.
     */
    public static final String PBAP_ACCOUNT = "com.android.bluetooth.pbapsink";
    public static final String TAG = ContactsExpandableAdapter.class.getSimpleName();
    /**
     * Created on the thread that builds the adapter and handed to child view holders through
     * getHandler.
     */
    private final Handler mHandler = new Handler();

    private List<Integer> mSectionPositions;

    // initial groups, doesn't change in time
    private List<ContactHeaderViewHolder.ContactHeader> originalList = new ArrayList<>();

    /**
     * Receives contact interactions from child rows and is asked to re-check filter visibility
     * after refreshData; it may be null.
     */
    private final OnContactInteractionListener mContactInteractionListener;
    private final Context mContext;
    private final TextAppearanceSpan mHighlightTextSpan;
    private final RemoveSearchResultsContactsFragmentInterface mRemoveSearchResultsContactsFragmentInterface;
    private boolean mFirstNameFirst;
    private List<ContactData> mSearchDirectoryItems = new ArrayList<>();
    private boolean mBlockedClick = false;
    private boolean mAddParticipant = false;
    /**
     * Last category the filter was asked for, starting at ALL. It changes only when a constraint
     * equals a category name, so a search-term constraint keeps the current category.
     */
    private CharSequence mFilterConstraint = ContactData.Category.ALL.toString();

    /**
     * Lowercased search text; null or empty means no search, so the filter returns whole groups
     * and no name is highlighted.
     */
    private String mSearchTerm = null;
    private List<ContactHeaderViewHolder.ContactHeader> filteredItems;
    private List<ContactHeaderViewHolder.ContactHeader> items;
    private ContactsTypeFilter contactsTypeFilter;

    private Handler presenceHandler;
    private String allContactsLabel;
    private String favoritesLabel;
    private String enterpriseLabel;
    private String localLabel;

    /**
     * Read once here. It decides whether the filter adds a Favorites group and which header index
     * getAllContacts reads.
     */
    private final boolean isEnableFavorites;

    /**
     * Initialize the ContactsExpandableAdapter, storing the given {@link Context}.
     *
     * @param groups The list of {@link ContactHeaderViewHolder.ContactHeader}s for this Adapter
     * @param context              The {@link Context} this Adapter is being created in
     */
    public ContactsExpandableAdapter(List<ContactHeaderViewHolder.ContactHeader> groups, Context context,
                                     RemoveSearchResultsContactsFragmentInterface removeSearchResultsContactsFragmentInterface,
                                     OnContactInteractionListener contactInteractionListener) {
        // The base adapter keeps these groups; publishResults later clears and refills the
        // adapter's group list in place.
        super(groups);
        this.items = groups;
        mContext = context;

        mHighlightTextSpan = new TextAppearanceSpan(context, R.style.searchTextHiglight);
        mRemoveSearchResultsContactsFragmentInterface = removeSearchResultsContactsFragmentInterface;
        mContactInteractionListener = contactInteractionListener;

        // set the filtered contents
        this.filteredItems = groups;
        // A separate ArrayList holding the same header objects, so clearing the adapter's group
        // list in publishResults does not empty the source the filter reads from.
        originalList.addAll(groups);

        // Name order starts from the fragment's setting; setFirstNameFirst changes it later and
        // redraws.
        mFirstNameFirst = ContactsFragment.isFirstNameFirst();
        // Bound to the main looper, so the notify calls it posts run on the UI thread whichever
        // thread asks.
        presenceHandler = new Handler(Looper.getMainLooper());

        // Cached group titles: the filter names the rebuilt groups with these, and
        // onBindGroupViewHolder compares titles against allContactsLabel to choose the header
        // format.
        allContactsLabel = mContext.getString(R.string.all_contacts);
        favoritesLabel = mContext.getString(R.string.favorite_contacts);
        enterpriseLabel = mContext.getString(R.string.enterprise_filter);
        localLabel = mContext.getString(R.string.local_filter);

        isEnableFavorites = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_FAVORITES);
    }

    @Override
    public ContactHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_header_layout, parent, false);
        return new ContactHeaderViewHolder(view);
    }

    @Override
    public ContactChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false);
        // mAddParticipant is read when a holder is created, so setAddParticipant affects only
        // holders built after it is called.
        return new ContactChildViewHolder(view, mAddParticipant, false);
    }

    @Override
    public void onBindChildViewHolder(ContactChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        ContactHeaderViewHolder.ContactHeader contactHeader = (ContactHeaderViewHolder.ContactHeader) group;
        ContactData contactData = contactHeader.getItems().get(childIndex);
        String fullName;
        // IPO contacts display their first name alone, ignoring the name-order setting.
        if (contactData.mCategory == ContactData.Category.IPO) {
            fullName = contactData.mFirstName;
        } else {
            fullName = contactData.getFormatedName(mFirstNameFirst);
        }
        // Header-type entries show a directory separator line; the text is reset on other rows
        // because holders are recycled.
        if (contactData.isHeader()) {
            holder.mDirectoryInfo.setText(getContext().getString(R.string.directory_separator_display, contactData.mDirectoryName));
            holder.mDirectoryInfo.setVisibility(View.VISIBLE);
        } else {
            holder.mDirectoryInfo.setText("");
            holder.mDirectoryInfo.setVisibility(View.GONE);
        }
        // The match is case-insensitive. For example, with name "Anna Smith" and term "smi", the
        // index is 5 and the span covers characters 5 to 8.
        final int searchQueryIndex = indexOfSearchQuery(fullName);
        if (searchQueryIndex == -1) {
            holder.mName.setText(fullName);
        } else {
            final SpannableString highlightedName = new SpannableString(fullName);
            highlightedName.setSpan(mHighlightTextSpan, searchQueryIndex, searchQueryIndex + mSearchTerm.length(), 0);
            holder.mName.setText(highlightedName);
        }
        holder.mLocation.setText(contactData.mCity);
        holder.bind(contactData, mFirstNameFirst, this);
        if (isEnableFavorites && contactData.isFavorite()) {
            holder.mFavorite.setVisibility(View.VISIBLE);
        } else {
            holder.mFavorite.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE, so the icon's space stays reserved and rows line up.
        holder.mSyncContact.setVisibility(contactData.mAccountType != null && contactData.mAccountType.equals(PBAP_ACCOUNT)
                ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Expands each group index that is not already expanded; toggleGroup switches the state, which
     * is why the expanded check comes first.
     */
    public void expandAll() {
        for (int i = 0; i < getItemCount(); i++) {
            if (!isGroupExpanded(i)) {
                toggleGroup(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        Log.d(TAG, "itemCount : " + itemCount);
        return itemCount;
    }

    @Override
    public void onBindGroupViewHolder(ContactHeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The All Contacts header shows the active category in brackets for ENTERPRISE or LOCAL,
        // and plain otherwise. Any other group shows its size, so a group holding 3 contacts gets
        // its title followed by " (3)".
        if (group.getTitle().equalsIgnoreCase(allContactsLabel)) {
            if (mFilterConstraint.equals(ContactData.Category.ENTERPRISE.toString())) {
                holder.headerTitle.setText(String.format(Locale.getDefault(),
                        "%s (%s)",
                        group.getTitle(),
                        enterpriseLabel));
            } else if (mFilterConstraint.equals(ContactData.Category.LOCAL.toString())) {
                holder.headerTitle.setText(String.format(Locale.getDefault(),
                        "%s (%s)",
                        group.getTitle(),
                        localLabel));
            } else {
                holder.headerTitle.setText(group.getTitle());
            }
        } else {
            holder.headerTitle.setText(String.format(Locale.getDefault(),
                    "%s (%d)",
                    group.getTitle(),
                    group.getItems().size()));
        }
        // The expand arrow is hidden for a group with no contacts.
        if (group.getItems().isEmpty()) {
            holder.arrow.setVisibility(View.GONE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        holder.setHeader((ContactHeaderViewHolder.ContactHeader) group);
    }

    @Override
    public OnContactInteractionListener getContactInteractionListener() {
        return mContactInteractionListener;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean isBlockedClick() {
        return mBlockedClick;
    }

    @Override
    public void setBlockedClick(boolean blockedClick) {
        mBlockedClick = blockedClick;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setAddParticipant(boolean addParticipant) {
        mAddParticipant = addParticipant;
    }

    /**
     * Redraws groups and rows, then lets the listener update the filter control's visibility.
     */
    @Override
    public void refreshData() {
        Log.d(TAG, "refreshData");
        notifyGroupDataChanged();
        notifyDataSetChanged();
        if (mContactInteractionListener != null) {
            mContactInteractionListener.checkFilterVisibility();
        }
    }

    @Override
    public void removeSearchResults() {
        mRemoveSearchResultsContactsFragmentInterface.removeSearchResults();
    }

    @Override
    public Filter getFilter() {
        if (contactsTypeFilter == null) {
            contactsTypeFilter = new ContactsTypeFilter();
        }
        return contactsTypeFilter;
    }

    /**
     * Stores the list and re-runs the filter with the current category. The filter itself reads
     * originalList, not this list.
     */
    public void setItems(List<ContactHeaderViewHolder.ContactHeader> items) {
        this.items = items;
        doFilter();
    }

    public void setFirstNameFirst(boolean isFirstNameFirst) {
        // XOR is true only when the value changes, so calling this with the current setting does
        // not rebind the list.
        if (mFirstNameFirst ^ isFirstNameFirst) {
            mFirstNameFirst = isFirstNameFirst;
            Log.d(TAG, "setFirstNameFirst");
            notifyGroupDataChanged();
            notifyDataSetChanged();
        }
    }

    public void disableBlockClick() {
        mBlockedClick = false;
    }

    /**
     * Posts a full data-set refresh to the main thread; the string does not select a row.
     */
    public void notifyItemChanged(String s) {
        Log.d(TAG, "notifyItemChanged");
        presenceHandler.post(() -> notifyItemChange(filteredItems, s));
    }

    private void notifyItemChange(List<ContactHeaderViewHolder.ContactHeader> groups, String s) {
        notifyDataSetChanged();
    }

    /**
     * Also refreshes the whole list on the main thread; the position is only logged.
     */
    private void notifyItemChangeOnUIThread(int element) {
        Log.d(TAG, "notifyItemChangeOnUIThread: position " + element);
        presenceHandler.post(() -> {
            Log.d(TAG, "notifyItemChangeOnUIThread");
            notifyDataSetChanged();
        });
    }

    /**
     * A null argument keeps the previous directory results but still redraws.
     */
    public void setSearchDirectoryItems(List<ContactData> searchDirectoryItems) {
        if (searchDirectoryItems != null) {
            mSearchDirectoryItems = searchDirectoryItems;
        }
        Log.d(TAG, "setSearchDirectoryItems");
        notifyGroupDataChanged();
        notifyDataSetChanged();
    }

    /**
     * Filters with an empty string. That is not a category name, so the category is kept and the
     * filter returns the full groups for it.
     */
    public void clearSearch() {
        mSearchTerm = "";
        mSearchDirectoryItems = new ArrayList<>();
        filteredItems = items;
        getFilter().filter(mSearchTerm);
    }

    /**
     * The term must not be null. It is lowercased before filtering so it matches the lowercased
     * names in performFiltering.
     */
    public void setSearchTerm(String searchTerm) {
        mSearchTerm = searchTerm.toLowerCase();
        getFilter().filter(mSearchTerm);
    }

    /**
     * Returns where the search term starts in the content, ignoring case, or -1 when there is no
     * search or no match. It logs an analytics event on each call made during a search, which
     * means once per bound row.
     */
    private int indexOfSearchQuery(String content) {
        if (!TextUtils.isEmpty(mSearchTerm)) {
            GoogleAnalyticsUtils.logEvent(GoogleAnalyticsUtils.Event.SEARCH_CONTACTS_EVENT);
            return content.toLowerCase(Locale.getDefault()).indexOf(
                    mSearchTerm.toLowerCase(Locale.getDefault()));
        } else {
            return -1;
        }
    }

    /**
     * The filter runs only when a category is set; otherwise the filtered list simply points back
     * at the current items.
     */
    private void doFilter() {
        if (mFilterConstraint != null) {
            getFilter().filter(mFilterConstraint);
        } else {
            filteredItems = items;
        }
    }

    /**
     * Expects All Contacts at index 1 when favorites are enabled and at index 0 otherwise, the
     * same order the filter builds its headers in.
     */
    private List<ContactData> getAllContacts(List<ContactHeaderViewHolder.ContactHeader> sourceList) {
        return sourceList.get(isEnableFavorites ? 1 : 0).getItems();
    }

    /**
     * Adds up the children of every current group. A favorite appears in both groups, so 10
     * results including 2 favorites give a count of 12.
     */
    private int getContactsCount() {
        int numberOfMatchingContacts = 0;
        for (ExpandableGroup group : getGroups()) {
            numberOfMatchingContacts += group.getItemCount();
        }
        return numberOfMatchingContacts;
    }

    /**
     * Following Android's Filter contract, performFiltering runs on a worker thread and
     * publishResults runs on the UI thread.
     */
    private class ContactsTypeFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            List<ContactData> tempArrayList = new ArrayList<>();

            FilterResults filterResults = new FilterResults();

            // Only category names update the stored category; a search term passes through without
            // changing it.
            if (isFilteringByContactType(constraint)) {
                mFilterConstraint = constraint;
            }

            // Favorites keeps only the contacts marked favorite from All Contacts.
            if (mFilterConstraint.equals(ContactData.Category.FAVORITES.toString())) {
                for (ContactData c : getAllContacts(originalList)) {
                    if (c.isFavorite()) {
                        tempArrayList.add(c);
                    }
                }
            } else if (mFilterConstraint == null || mFilterConstraint.length() == 0 || mFilterConstraint.equals(ContactData.Category.ALL.toString())) {
                tempArrayList = getAllContacts(originalList);
            } else {
                // Any other category keeps contacts whose category name equals the constraint
                // exactly.
                if (isFilteringByContactType(mFilterConstraint)) {
                    for (ContactData c : getAllContacts(originalList)) {
                        if (mFilterConstraint.equals(c.mCategory.toString())) {
                            tempArrayList.add(c);
                        }
                    }
                }
            }

            // Without a search, the Favorites group is cut from the category result, so both
            // groups reflect the chosen category.
            if (mSearchTerm == null || mSearchTerm.isEmpty()) {
                ArrayList<ContactHeaderViewHolder.ContactHeader>  headers = new ArrayList<>();

                ArrayList<ContactData> favCon = new ArrayList<>();
                for (int i = 0; i < tempArrayList.size(); i++) {
                    if (tempArrayList.get(i).isFavorite()) {
                        favCon.add(tempArrayList.get(i));
                    }
                }
                if(isEnableFavorites) {
                    headers.add(new ContactHeaderViewHolder.ContactHeader(favoritesLabel, favCon, true));
                }
                headers.add(new ContactHeaderViewHolder.ContactHeader(allContactsLabel, tempArrayList, true));

                    filterResults.count = headers.size();
                filterResults.values = headers;
            } else {
                // A term made only of digits also matches phone numbers; for example "555" matches
                // a contact with a number containing 555 even when the name does not.
                boolean searchContainsNumbers = mSearchTerm.matches("[0-9]+");

                List<ContactData> searchResults = new ArrayList<>();
                for (ContactData contactData : tempArrayList) {
                    // The name is searched as "first last", and both it and the term go through
                    // StringUtils.normalizeString before the contains check.
                    String contactFullName = contactData.mFirstName + " " + contactData.mLastName;
                    String contactNormalized = StringUtils.normalizeString(contactFullName);
                    String searchTermNormalized = StringUtils.normalizeString(mSearchTerm);

                    boolean searchTermFound = false;
                    if (contactNormalized.toLowerCase().contains(searchTermNormalized)) {
                        searchResults.add(contactData);
                        searchTermFound = true;
                    }
                    // The found flag stops a contact whose name already matched from being added
                    // again by a phone match. The break does the same for a contact with several
                    // matching numbers.
                    if (searchContainsNumbers && !searchTermFound) {
                        for (ContactData.PhoneNumber phoneNumber : contactData.mPhones) {
                            if (phoneNumber.Number.contains(mSearchTerm)) {
                                searchResults.add(contactData);
                                break;
                            }
                        }
                    }
                }
                // The search results are split into the same two groups, favorites first, so the
                // order matches getAllContacts.
                ArrayList<ContactHeaderViewHolder.ContactHeader> headers = new ArrayList<>();
                ArrayList<ContactData> favCon = new ArrayList<>();
                for (ContactData c : searchResults) {
                    if (c.isFavorite()) {
                        favCon.add(c);
                    }
                }
                if (isEnableFavorites) {
                    headers.add(new ContactHeaderViewHolder.ContactHeader(favoritesLabel, favCon, true));
                }
                headers.add(new ContactHeaderViewHolder.ContactHeader(allContactsLabel, searchResults, true));
                filterResults.count = headers.size();
                filterResults.values = headers;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the adapter's groups in place, redraws, and then reports the total contact
            // count to the fragment callback.
            if (results.values != null) {
                ArrayList<ContactHeaderViewHolder.ContactHeader> filteredList = (ArrayList<ContactHeaderViewHolder.ContactHeader>) results.values;
                Log.d(TAG, "publishResults");
                getGroups().clear();
                getGroups().addAll(filteredList);
                notifyDataSetChanged();

                mRemoveSearchResultsContactsFragmentInterface.onSearchCountChanged(getContactsCount());
            }
        }

        /**
         * True only for the eight category names listed; any other text, including an empty
         * string, counts as a search term.
         */
        private boolean isFilteringByContactType(CharSequence constraint) {
            return constraint.equals(ContactData.Category.LOCAL.toString()) ||
                    constraint.equals(ContactData.Category.ENTERPRISE.toString()) ||
                    constraint.equals(ContactData.Category.PAIRED.toString()) ||
                    constraint.equals(ContactData.Category.DIRECTORY.toString()) ||
                    constraint.equals(ContactData.Category.IPO.toString()) ||
                    constraint.equals(ContactData.Category.BROADSOFT.toString()) ||
                    constraint.equals(ContactData.Category.FAVORITES.toString()) ||
                    constraint.equals(ContactData.Category.ALL.toString());
        }
    }
}
