/*
 * Builds the contacts screen around one expandable adapter. onCreateView fills two lists from the
 * local and enterprise repositories, wraps them in header objects and hands those headers to the
 * adapter. The headers keep the same list instances for the fragment's life, so each later reload
 * clears and refills those lists and passes the same headers back to the adapter. From onStart to
 * onStop the fragment listens to both repositories and posts every change to the main thread as a
 * full reload. The type spinner is shown only while the loaded contacts mix categories.
 */
package com.jaltatia.android.vantage.basic.contacts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.adaptors.RemoveSearchResultsContactsFragmentInterface;
import com.jaltatia.android.vantage.basic.contacts.expandable.ContactHeaderViewHolder;
import com.jaltatia.android.vantage.basic.contacts.expandable.ContactsExpandableAdapter;
import com.jaltatia.android.vantage.basic.contacts.search.ContactsSearchFragment;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.OnContactInteractionListener;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.views.RvScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts page: local, paired-phone and enterprise contacts in one list, with a favourites
 * group when favourites are enabled, sorted by the user's name order and filtered by type.
 */
public class ContactsFragment extends Fragment implements RemoveSearchResultsContactsFragmentInterface,
        LocalContactsRepository.Listener, EnterpriseContactsRepository.Listener {

    private static final String TAG = ContactsFragment.class.getSimpleName();

    /** The contact types the filter offers, in its order. */
    private static final ContactData.Category[] FILTER_CATEGORIES = {
            ContactData.Category.ALL, ContactData.Category.LOCAL,
            ContactData.Category.ENTERPRISE, ContactData.Category.FAVORITES};

    /**
     * The contact lists the adapter filters from. They are filled in place, because the adapter
     * keeps the groups it was created with.
     */
    private final List<ContactData> mAllContacts = new ArrayList<>();
    /**
     * The subset of mAllContacts marked favourite, kept in the same sorted order and refilled by
     * loadContacts on each reload.
     */
    private final List<ContactData> mFavoriteContacts = new ArrayList<>();

    /**
     * Moves repository callbacks onto the UI thread before they touch the adapter.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ContactsExpandableAdapter mAdapter;
    /** The groups given to the adapter (favourites, if enabled, and all contacts). */
    private List<ContactHeaderViewHolder.ContactHeader> mHeaders;
    private RecyclerView mRecyclerView;
    private TextView mCountView;
    private View mFilterView;
    private OnContactInteractionListener mContactInteractionListener;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    /**
     * Whether names are shown first name first. The same rule as the contact search's.
     */
    public static boolean isFirstNameFirst() {
        return ContactsSearchFragment.isFirstNameFirst();
    }

    /**
     * Whether contacts are sorted by first name: the NAME_SORT_ORDER setting ("last,first" sorts
     * by last name) unless the user chose an order ("nameSortPref", 0 = first name).
     */
    public static boolean shouldSortByFirstName() {
        String sortOrder = SDKManager.getInstance().getDeskPhoneServiceAdaptor()
                .getParamValue(ConfigParametersNames.NAME_SORT_ORDER);
        // Example: a setting of "last,first" gives a default of 1 (sort by last name); any other
        // value, including null, gives 0 (first name).
        int defaultValue = "last,first".equals(sortOrder) ? 1 : 0;
        Context appCtx = ElanApplication.getContext();
        // Without an application context the stored preference can't be read, so the configured
        // setting alone decides.
        if (appCtx == null) {
            return defaultValue != 1;
        }
        SharedPreferences prefs = appCtx.getSharedPreferences("userPref", Context.MODE_PRIVATE);
        // A stored nameSortPref overrides the setting; with none stored the default decides, so
        // "last,first" and no preference returns false.
        return prefs.getInt("nameSortPref", defaultValue) == 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener leaves it null, and that null is passed on to
        // the adapter.
        if (context instanceof OnContactInteractionListener) {
            mContactInteractionListener = (OnContactInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        mCountView = view.findViewById(R.id.contacts_count);
        mRecyclerView = view.findViewById(R.id.contacts_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // RvScrollListener needs a BaseActivity, so other hosts get no scroll listener.
        if (getActivity() instanceof BaseActivity) {
            mRecyclerView.addOnScrollListener(new RvScrollListener(layoutManager, (BaseActivity) getActivity()));
        }

        // Filled before the headers are built so the adapter starts with data; the headers below
        // hold these list objects, not copies.
        loadContacts();
        mHeaders = new ArrayList<>();
        boolean favoritesEnabled = SDKManager.getInstance().getDeskPhoneServiceAdaptor()
                .getConfigBooleanParam(ConfigParametersNames.ENABLE_FAVORITES);
        if (favoritesEnabled) {
            // When favourites are on, their group is added first and so sits above all contacts.
            mHeaders.add(new ContactHeaderViewHolder.ContactHeader(getString(R.string.favorite_contacts), mFavoriteContacts, true));
        }
        mHeaders.add(new ContactHeaderViewHolder.ContactHeader(getString(R.string.all_contacts), mAllContacts, true));
        mAdapter = new ContactsExpandableAdapter(mHeaders, getContext(), this, mContactInteractionListener);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.expandAll();
        // Seeds the count with the unfiltered total before any filter has run.
        onSearchCountChanged(mAllContacts.size());

        mFilterView = view.findViewById(R.id.contacts_filter);
        // The view is cast, so contacts_filter in the layout must be a Spinner.
        setUpFilter((Spinner) mFilterView, favoritesEnabled);
        checkFilterVisibility();
        return view;
    }

    /** Offers the contact types in a spinner; choosing one filters the list. */
    private void setUpFilter(Spinner filter, boolean favoritesEnabled) {
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.all_contacts));
        labels.add(getString(R.string.local_filter));
        labels.add(getString(R.string.enterprise_filter));
        if (favoritesEnabled) {
            labels.add(getString(R.string.favorite_contacts));
        }
        filter.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, labels));
        filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes FILTER_CATEGORIES, whose order matches the labels;
                // with favourites off only positions 0 to 2 exist, so FAVORITES can't be chosen.
                setFilter(FILTER_CATEGORIES[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows only the contacts of one type (ALL shows every contact).
     */
    public void setFilter(ContactData.Category category) {
        if (mAdapter != null) {
            // The adapter's Filter takes text, so the category is passed by its toString value.
            mAdapter.getFilter().filter(category.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalContactsRepository.getInstance().attachListener(this);
        EnterpriseContactsRepository.getInstance().attachListener(this);
        // Reloads on each start because changes made while stopped were not heard; refreshContacts
        // does nothing until onCreateView has built the adapter.
        refreshContacts();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // The name order is read again on each resume, so the list follows a setting changed
            // while the screen was away.
            mAdapter.setFirstNameFirst(isFirstNameFirst());
            mAdapter.disableBlockClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalContactsRepository.getInstance().detachListener(this);
        EnterpriseContactsRepository.getInstance().detachListener(this);
    }

    /**
     * Reads the contacts from the repositories into the lists the adapter filters from: local,
     * paired and enterprise contacts, sorted by the user's sort order.
     */
    private void loadContacts() {
        // Concatenates local, then paired, then enterprise contacts, then sorts them in one pass
        // by the current sort order.
        List<ContactData> contacts = new ArrayList<>(LocalContactsRepository.getInstance().getLocalContacts());
        contacts.addAll(LocalContactsRepository.getInstance().getLocalContactsPaired());
        contacts.addAll(EnterpriseContactsRepository.getInstance().getEnterpriseContacts());
        contacts.sort(new NameContactComparator(shouldSortByFirstName()));
        // Cleared and refilled in place rather than replaced, because the headers given to the
        // adapter hold these exact list objects.
        mAllContacts.clear();
        mAllContacts.addAll(contacts);
        mFavoriteContacts.clear();
        for (ContactData contact : contacts) {
            if (contact.isFavorite()) {
                mFavoriteContacts.add(contact);
            }
        }
    }

    /** Reloads the contacts and filters them again with the current filter. */
    private void refreshContacts() {
        if (mAdapter == null) {
            return;
        }
        loadContacts();
        Log.d(TAG, "refreshContacts: " + mAllContacts.size() + " contacts");
        // The same header objects are passed back, now backed by the refilled lists.
        mAdapter.setItems(mHeaders);
        checkFilterVisibility();
    }

    /**
     * The type filter is offered only while the contacts are of more than one type.
     */
    public void checkFilterVisibility() {
        if (mFilterView == null) {
            return;
        }
        boolean severalTypes = false;
        // Compares each contact's category with the first one's. An empty list, or one where all
        // share a category, leaves the filter hidden; for LOCAL, LOCAL, ENTERPRISE it turns
        // visible at the third.
        for (ContactData contact : mAllContacts) {
            if (contact.mCategory != mAllContacts.get(0).mCategory) {
                severalTypes = true;
                break;
            }
        }
        mFilterView.setVisibility(severalTypes ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeSearchResults() {
        ScreenSearchUtils.removeSearchFragment(getActivity());
    }

    @Override
    public void onSearchCountChanged(int count) {
        if (mCountView != null) {
            mCountView.setText(String.valueOf(count));
        }
    }

    @Override
    public void onLocalContactsChanged() {
        // Posted rather than run directly, so the adapter is touched only on the main thread
        // whichever thread calls back.
        mHandler.post(this::refreshContacts);
    }

    @Override
    public void onEnterpriseContactsChanged(List<ContactData> contacts, ContactData.Category category) {
        // The delivered list and category are not used; the whole set is read again from both
        // repositories.
        mHandler.post(this::refreshContacts);
    }

    @Override
    public void onEnterpriseContactsRetrievalFailed(Exception ex) {
        // A failure is only logged; the list keeps what it showed before.
        Log.w(TAG, "onEnterpriseContactsRetrievalFailed: " + ex);
    }

    @Override
    public void onContactPresenceUpdate(String contactUri) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(contactUri);
        }
    }

    /** Search results are shown by the search screen, not here. */
    @Override
    public void onEnterpriseSearchResult(List<ContactData> contacts) {
    }
}
