/*
 * Contact search screen: it hosts a SearchView and a RecyclerView backed by
 * ContactsSearchSectionAdapter, and ContactsSearchFragmentPresenter feeds it stored, local and
 * directory results through the ViewCallback methods. Each text change puts the sections into a
 * loading state and debounces the query on a main-thread Handler for 700 ms. When the delay
 * expires, search() records the query in the static sSearchQuery, tells the presenter and sets the
 * adapter's highlight term. Directory and enterprise results are replaced by empty lists whenever
 * sSearchQuery is empty. The host activity must implement OnContactInteractionListener, and
 * several calls cast it to BaseActivity.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.Constants;
import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.NoPredictiveAnimations;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.OnContactInteractionListener;
import com.jaltatia.android.vantage.basic.model.ContactData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactsSearchFragment extends Fragment implements ContactsSearchFragmentPresenter.ViewCallback, View.OnClickListener, ContactsSearchSectionAdapter.IViewCallback {

    public static final String TAG = ContactsSearchFragment.class.getSimpleName();

    private ContactsSearchSectionAdapter mContactsSearchAdapter;
    private ContactsSearchFragmentPresenter mContactsSearchFragmentPresenter;
    private SearchView mSearchView;
    private EditText mSearchEditText;
    private RecyclerView mRecycleView;
    private OnContactInteractionListener mContactInteractionListener;
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ADD_PARTICIPANT = "addParticipant";

    /**
     * Bound to the main looper, so the debounced search runs on the UI thread, where it touches
     * the adapter and views.
     */
    private Handler mSearchHandler = new Handler(Looper.getMainLooper());
    private Runnable mSearchContactsRunnable;
    /**
     * Static, so the last query is shared by all instances and outlives a destroyed view.
     * searchQueryInit restores it, and isSearchQueryEmpty decides from it whether remote results
     * are kept.
     */
    private static String sSearchQuery = "";
    private RecyclerView.OnScrollListener mSearchOnScrollListener;
    private TextView mSearchFirstMessage;
    private TextView mCloseSearchView;

    private boolean addParticipant;

    public static ContactsSearchFragment newInstance(boolean addParticipant) {
        ContactsSearchFragment fragment = new ContactsSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean(ADD_PARTICIPANT, addParticipant);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The default comes from the NAME_DISPLAY_ORDER parameter: exactly "last,first" maps to 1,
     * anything else (including null) maps to 0. A saved "nameDisplayPref" in "userPref" overrides
     * the default, and 0 means first name first. Example: parameter "last,first" with no saved
     * preference gives 1, so the result is false. Without an application context, the default
     * alone decides.
     */
    public static boolean isFirstNameFirst() {
        boolean isFirstFirstName;
        Context appCtx = ElanApplication.getContext();
        int defaultValue;
        String displayOrderName = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParamValue(ConfigParametersNames.NAME_DISPLAY_ORDER);
        if (displayOrderName != null && displayOrderName.equals("last,first")) {
            defaultValue = 1;
        } else {
            defaultValue = 0;
        }

        if (appCtx == null) {
            isFirstFirstName = !(1 == defaultValue);

        } else {
            SharedPreferences prefs = appCtx.getSharedPreferences("userPref", Context.MODE_PRIVATE);
            int nameDisplayPreference = prefs.getInt("nameDisplayPref", defaultValue);
            isFirstFirstName = (nameDisplayPreference == 0);
        }

        return isFirstFirstName;
    }

    /**
     * Same rule as isFirstNameFirst, using the NAME_SORT_ORDER parameter and the "nameSortPref"
     * key.
     */
    private static boolean shouldSortByFirstName() {
        Context appCtx = ElanApplication.getContext();
        int defaultValue;
        String sortByFirstNamePreferenceString = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParamValue(ConfigParametersNames.NAME_SORT_ORDER);
        if (sortByFirstNamePreferenceString != null && sortByFirstNamePreferenceString.equals("last,first")) {
            defaultValue = 1;
        } else {
            defaultValue = 0;
        }

        if (appCtx == null) {
            return !(1 == defaultValue);
        } else {
            SharedPreferences prefs = appCtx.getSharedPreferences("userPref", Context.MODE_PRIVATE);
            int sortbyFirstNamePreference = prefs.getInt("nameSortPref", defaultValue);
            return sortbyFirstNamePreference == 0;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, addParticipant keeps its false default.
        if (getArguments() != null) {
            addParticipant = getArguments().getBoolean(ADD_PARTICIPANT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View searchFragmentView = getActivity().getWindow().getDecorView();
        // Lays out full screen and hides both system bars. With IMMERSIVE, the bars come back on a
        // user swipe.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        searchFragmentView.setSystemUiVisibility(flag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View searchFragmentView = inflater.inflate(R.layout.fragment_search, container, false);
        bindViews(searchFragmentView);
        // The presenter must exist before initRecyclerView, because the adapter is built from its
        // stored contacts.
        mContactsSearchFragmentPresenter = new ContactsSearchFragmentPresenter(this);
        initSearch(searchFragmentView);
        initRecyclerView();
        //consume touches on the fragment background
        searchFragmentView.setOnTouchListener((v, event) -> {
            // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view, and
            // ACTION_UP then reports a click through performClick. Other actions are not consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
                return true;
            } else return false;
        });
        return searchFragmentView;
    }

    private void bindViews(View fragmentView) {
        mRecycleView = fragmentView.findViewById(R.id.search_rv);
        mSearchFirstMessage = fragmentView.findViewById(R.id.search_first_message);
        mCloseSearchView = fragmentView.findViewById(R.id.close_search);
        // Closing delegates removal of this fragment to ScreenSearchUtils.
        mCloseSearchView.setOnClickListener(v -> ScreenSearchUtils.removeSearchFragment(getActivity()));
    }

    private void initSearch(View contactsView) {
        // Returns early only when the fragment is both not added and has no activity.
        if (!isAdded() && getActivity() == null) {
            return;
        }

        mSearchView = contactsView.findViewById(R.id.search_view);
        SearchManager searchManager = (SearchManager) mSearchView.getContext().getSystemService(Context.SEARCH_SERVICE);
        // Both exceptions are only logged and setup continues, so the query listener is still
        // attached. If the throw happens in setSearchableInfo, setIconifiedByDefault(false) is
        // skipped.
        try {
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(Objects.requireNonNull(getActivity()).getComponentName()));
            mSearchView.setIconifiedByDefault(false);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Not Found Exception", e);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Cannot search till user is unlocked", e);
        }
        mSearchEditText = mSearchView.findViewById(R.id.search_src_text);

        ScreenSearchUtils.openKeyBoard(mSearchEditText, getContext());

        setImeOptions(mSearchEditText);

        // Gaining focus and clicking both report the SearchView's screen bounds to the host
        // listener.
        mSearchEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mContactInteractionListener.onStartSearching(getLocationOnScreen());
            }
        });

        mSearchEditText.setOnClickListener(v -> mContactInteractionListener.onStartSearching(getLocationOnScreen()));

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every change. Empty text passes false, which ends the loading state.
                changeStateSectionsToLoading(newText);
                // Non-empty text is debounced. Empty text cancels any pending search and clears
                // sSearchQuery, so directory and enterprise results that arrive afterwards are
                // dropped as empty lists.
                if (!newText.isEmpty()) {
                    startSearchWithDelay(newText);
                } else {
                    mSearchHandler.removeCallbacks(mSearchContactsRunnable);
                    sSearchQuery = "";
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        // The add-participant flag is applied before populateContactsSections builds the sections.
        mContactsSearchAdapter = new ContactsSearchSectionAdapter(mContactsSearchFragmentPresenter.getStoredContacts(), getActivity(), this, mContactInteractionListener);
        mContactsSearchAdapter.setAddParticipant(addParticipant);
        mContactsSearchAdapter.populateContactsSections();
        NoPredictiveAnimations noAnimationLayoutManager = new NoPredictiveAnimations(getContext());
        mRecycleView.setLayoutManager(noAnimationLayoutManager);
        mRecycleView.setAdapter(mContactsSearchAdapter);
        // The scroll listener is also stored in mSearchOnScrollListener so onDestroyView can
        // remove it.
        mRecycleView.addOnScrollListener(createOnKeyboardDismissingListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listener and pending search are removed first, so no delayed search or drag callback
        // runs against views that are about to be released.
        mRecycleView.removeOnScrollListener(mSearchOnScrollListener);
        mSearchHandler.removeCallbacks(mSearchContactsRunnable);

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showCallStatusAfterSearch();
        }

        if (mContactsSearchFragmentPresenter != null) {
            mContactsSearchFragmentPresenter.destroy();
        }
        mSearchView.clearFocus();
        // Empties the SearchView and drops every view reference, so the fragment holds no views
        // once its view is destroyed.
        mSearchView.removeView(mSearchEditText);
        mSearchView.removeAllViews();
        mSearchView = null;
        mSearchEditText = null;
        mRecycleView = null;
        mSearchFirstMessage = null;
        mCloseSearchView = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time rather than at the first search
        // callback.
        if (context instanceof OnContactInteractionListener) {
            mContactInteractionListener = (OnContactInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnContactsFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both preferences are read again on every resume, so changes made elsewhere take effect.
        // The null checks cover a resume before onCreateView has built the presenter and adapter.
        if (mContactsSearchFragmentPresenter != null) {
            mContactsSearchFragmentPresenter.setSortByFirstName(shouldSortByFirstName());
        }
        if (mContactsSearchAdapter != null) {
            mContactsSearchAdapter.setFirstNameFirst(isFirstNameFirst());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ScreenSearchUtils.hideKeyboard(getContext(), mSearchView);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void notifyItemChanged(String contactData) {
        if (mContactsSearchAdapter != null) {
            mContactsSearchAdapter.notifyItemChanged(contactData);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the contact search button is handled; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.contact_search_button:
                ((BaseActivity) getActivity()).onClickSearchButton();
                break;
        }
    }

    @Override
    public void onContactsDataChanged(List<ContactData> contacts) {
        if (mContactsSearchAdapter != null) {
            mContactsSearchAdapter.setItems(contacts);
        }
    }

    @Override
    public void onExtraDirectorySearchResults(Integer sectionIndex, List<ContactData> contacts) {
        Log.d(TAG, "onExtraDirectorySearchResults");
        if (mContactsSearchAdapter != null) {
            Log.d(TAG, "Directory contacts list size " + contacts.size());
            // The decision comes from sSearchQuery, not from the list itself. Example: query ""
            // passes a new empty list to the section even if the directory returned contacts.
            mContactsSearchAdapter.setSearchDirectoryItems(sectionIndex, isSearchQueryEmpty(contacts) ? new ArrayList<>() : contacts);
        }
    }

    @Override
    public void onExtraEnterpriseSearchResults(List<ContactData> contacts) {
        Log.d(TAG, "onExtraEnterpriseSearchResults");
        if (mContactsSearchAdapter != null) {
            Log.d(TAG, "Enterprise contacts list size " + contacts.size());
            // Enterprise results always go to the fixed section index
            // Constants.ENTERPRISE_CONTACTS_SECTION.
            mContactsSearchAdapter.setSearchDirectoryItems(Constants.ENTERPRISE_CONTACTS_SECTION, isSearchQueryEmpty(contacts) ? new ArrayList<>() : contacts);
        }
    }

    @Override
    public void hideSearchResults() {
        // nothing to do
    }

    @Override
    public void notifyLocalSearchChanged(List<ContactData> contacts, int foundLocalContactsSearchSize) {
        mContactsSearchAdapter.updateLocalSection(contacts, foundLocalContactsSearchSize);
    }

    @Override
    public void hideSearchFragment() {
        ScreenSearchUtils.hideSearchFragment(getActivity());
    }

    @Override
    public void setDirectoryList() {
        if (mContactsSearchAdapter != null) {
            mContactsSearchAdapter.setDirectoryList(mContactsSearchFragmentPresenter.getDirectoryContacts());
        }
    }

    @Override
    public void setRecyclerViewVisibility(boolean visible) {
        // The hint message and the list are shown one at a time: visible shows the list and hides
        // the message.
        mSearchFirstMessage.setVisibility(visible ? View.GONE : View.VISIBLE);
        mRecycleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cacheLocalSearchResult(List<ContactData> localSectionContacts) {
        if (mContactsSearchFragmentPresenter != null)
            mContactsSearchFragmentPresenter.setLocalContactsSearchCache(localSectionContacts);
    }

    public void setAddParticipantData(boolean addParticipant) {
        // The flag is always stored, so a later initRecyclerView picks it up. The adapter is
        // refreshed immediately only while the view exists.
        this.addParticipant = addParticipant;
        if (mContactsSearchAdapter != null && mRecycleView != null) {
            mContactsSearchAdapter.setAddParticipant(addParticipant);
            mContactsSearchAdapter.notifyDataSetChanged();
        }
    }

    private void setImeOptions(EditText editText) {
    }

    private void unblockListClick() {
        if (mContactsSearchAdapter != null) {
            // Re-enables item clicks in the adapter. fragmentSelected is the caller here.
            mContactsSearchAdapter.disableBlockClick();
        }
    }

    public void onBackPressed() {
        ScreenSearchUtils.removeSearchFragment(getActivity());
    }

    public void fragmentSelected() {
        unblockListClick();
    }

    /**
     * Focuses the search view and sets the given query without submitting it.
     *
     * @param query search query to set
     */
    public void setQuery(String query) {
        if (mSearchView != null) {
            mSearchView.requestFocus();
            mSearchView.setQuery(query, false);
        }
    }

    public void hideKeyboardIfIncomingCallState() {
        ScreenSearchUtils.hideKeyboard(getContext(), mSearchView);
    }

    private void search(String query) {
        // Stored before anything else so isSearchQueryEmpty already sees the new query. Nothing
        // else happens unless the adapter and its filter exist.
        sSearchQuery = query;
        if (mContactsSearchAdapter != null && mContactsSearchAdapter.getFilter() != null) {
            mContactsSearchFragmentPresenter.searchQueryChange(query);
            if (query != null && !query.isEmpty()) {
                mContactsSearchAdapter.setSearchTerm(query);
            } else {
                // Swapping in the same adapter with removeAndRecycleExistingViews true recycles
                // every bound row before the search is cleared.
                mRecycleView.swapAdapter(mContactsSearchAdapter, true);
                mContactsSearchAdapter.clearSearch();
            }
        }
    }

    private Rect getLocationOnScreen() {
        // Example: a SearchView at (100, 40) that is 600 wide and 80 tall gives left 100, top 40,
        // right 700, bottom 120.
        Rect mRect = new Rect();
        int[] location = new int[2];

        mSearchView.getLocationOnScreen(location);

        mRect.left = location[0];
        mRect.top = location[1];
        mRect.right = location[0] + mSearchView.getWidth();
        mRect.bottom = location[1] + mSearchView.getHeight();
        return mRect;
    }

    void searchQueryInit(EditText mSearchView) {
        // Restores the saved query into the given field and searches at once, with no debounce. An
        // empty saved query goes to search()'s clearing branch.
        if (sSearchQuery != null && !sSearchQuery.isEmpty()) {
            mSearchView.setText(sSearchQuery);
        }
        search(sSearchQuery);
    }

    private void changeStateSectionsToLoading(String query) {
        mContactsSearchAdapter.changeStateToLoading(!query.isEmpty());
    }

    private void startSearchWithDelay(String newText) {
        // Cancelling the previous runnable means only the last text within 700 ms is searched.
        // Example: "a" at 0 ms and "ab" at 300 ms run a single search for "ab" at 1000 ms.
        if (mSearchContactsRunnable != null) {
            mSearchHandler.removeCallbacks(mSearchContactsRunnable);
        }
        mSearchContactsRunnable = new SearchContactsRunnable(newText);
        mSearchHandler.postDelayed(mSearchContactsRunnable, 700L);
    }

    private boolean isSearchQueryEmpty(List<ContactData> contacts) {
        if (sSearchQuery != null && sSearchQuery.length() > 0) {
            Log.d(TAG, "onExtraSearchResults: " + contacts.size());
            return false;
        } else {
            Log.d(TAG, "onExtraSearchResults clear");
            return true;
        }
    }

    /**
     * Captures the text at posting time, so later typing does not change what this runnable
     * searches for.
     */
    private class SearchContactsRunnable implements Runnable {

        private final String searchQuery;

        public SearchContactsRunnable(String searchQuery) {
            this.searchQuery = searchQuery;
        }

        @Override
        public void run() {
            if (searchQuery != null && !searchQuery.isEmpty()) {
                search(searchQuery);
            }
        }
    }

    private RecyclerView.OnScrollListener createOnKeyboardDismissingListener() {
        mSearchOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag on the list hides the keyboard. Settling and idle states are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ScreenSearchUtils.hideKeyboard(getContext(), mSearchView);
                }

            }
        };
        return mSearchOnScrollListener;
    }
}
