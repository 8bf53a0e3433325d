package com.jaltatia.android.vantage.basic.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.calendar.CalendarFragment;
import com.jaltatia.android.vantage.basic.callshistory.CallHistoryFragment;
import com.jaltatia.android.vantage.basic.contacts.ContactsFragment;
import com.jaltatia.android.vantage.basic.contacts.search.ContactsSearchFragment;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.jaltatia.android.vantage.basic.csdk.CallAdaptor;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.ActiveCallFragment;
import com.jaltatia.android.vantage.basic.fragments.CallListFragment;
import com.jaltatia.android.vantage.basic.fragments.ContactDetailsFragment;
import com.jaltatia.android.vantage.basic.fragments.DialerFragment;
import com.jaltatia.android.vantage.basic.fragments.OnContactInteractionListener;
import com.jaltatia.android.vantage.basic.fragments.TabFragment;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.model.TabItem;
import com.jaltatia.android.vantage.basic.model.UICall;
import com.jaltatia.android.vantage.basic.views.AnimationUtils;
import com.jaltatia.android.vantage.basic.views.RvScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The host of the main screen: the tab pages (dialer, contacts, recent calls, calendar) under a
 * toolbar, the tab bar, and the containers laid over them: the active call, the ongoing calls
 * list, a contact, the meeting dialer and the contact search. It is the listener its fragments
 * cast it to.
 */
public abstract class BaseActivity extends AppCompatActivity implements
        CallListFragment.OnListFragmentInteractionListener,
        TabFragment.OnListFragmentInteractionListener,
        OnContactInteractionListener {

    private static final String TAG = BaseActivity.class.getSimpleName();
    static final String ACTIVE_CALL_TAG = "active_call";
    private static final String CALL_LIST_TAG = "CallListFragment";
    private static final String CONTACT_TAG = "ContactDetailsFragment";

    /**
     * The pages of the main screen, in the order of the tab bar.
     */
    public enum Tabs {
        Dialer, Contacts, History, Calendar
    }

    /**
     * The pages shown, read by ScreenUtils to refresh the recent calls page.
     */
    public SectionsPagerAdapter mSectionsPagerAdapter;

    protected ViewPager mViewPager;
    protected TabFragment mTabFragment;
    private View mToolbar;
    private TextView mErrorBanner;
    private View mCallStatus;
    /**
     * The call the call screen shows, or 0 when it is closed.
     */
    private int mActiveCallId;
    /**
     * The local calls the screen has seen, so that a call that has just come is told apart.
     */
    private final List<Integer> mKnownCallIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = findViewById(R.id.main_toolbar);
        mErrorBanner = findViewById(R.id.main_error_banner);
        mCallStatus = findViewById(R.id.main_call_status);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), getPresentTabs());
        mViewPager = findViewById(R.id.main_pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabBar();
            }
        });

        mTabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.main_tab_bar);
        if (mTabFragment == null) {
            mTabFragment = TabFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.main_tab_bar, mTabFragment).commitNow();
        }
        updateTabBar();

        findViewById(R.id.main_search).setOnClickListener(v -> onClickSearchButton());
        findViewById(R.id.main_ongoing_calls).setOnClickListener(v -> showCallListFragment());
    }

    /**
     * The pages this user gets: the contacts page only while contacts are enabled.
     */
    private List<Tabs> getPresentTabs() {
        List<Tabs> tabs = new ArrayList<>();
        tabs.add(Tabs.Dialer);
        if (SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_CONTACTS)) {
            tabs.add(Tabs.Contacts);
        }
        tabs.add(Tabs.History);
        tabs.add(Tabs.Calendar);
        return tabs;
    }

    /**
     * Rebuilds the tab bar's items, marking the page shown.
     */
    protected void updateTabBar() {
        List<TabItem> items = new ArrayList<>();
        Tabs selected = getSelectedTab();
        for (Tabs tab : mSectionsPagerAdapter.mTabs) {
            items.add(new TabItem(tab.ordinal(), getString(getTabNameId(tab)), tab == selected));
        }
        mTabFragment.setItems(items);
    }

    /**
     * The tab's name, which the tab bar also matches to choose its icon.
     */
    private static int getTabNameId(Tabs tab) {
        switch (tab) {
            case Contacts:
                return R.string.contacts_content_description;
            case History:
                return R.string.recent_calls_content_description;
            case Calendar:
                return R.string.calendar_content_description;
            default:
                return R.string.dialer_content_description;
        }
    }

    /**
     * Shows the page of the given tab, if this user has it.
     */
    protected void selectTab(Tabs tab) {
        int position = mSectionsPagerAdapter.mTabs.indexOf(tab);
        if (position >= 0) {
            mViewPager.setCurrentItem(position, false);
            updateTabBar();
        }
    }

    /**
     * The tab whose page is shown.
     */
    public Tabs getSelectedTab() {
        return mSectionsPagerAdapter.mTabs.get(mViewPager.getCurrentItem());
    }

    /**
     * Shows the calendar page.
     */
    public void navigateToCalendarTab() {
        selectTab(Tabs.Calendar);
    }

    @Override
    public void onTabClicked(int item) {
        Log.d(TAG, "onTabClicked " + item);
        selectTab(Tabs.values()[item]);
    }

    /**
     * Shows or hides the toolbar as a list scrolls; only a change of state is animated.
     */
    public void handleToolbarVisibility(boolean show, RvScrollListener rvScrollListener) {
        boolean shown = mToolbar.getVisibility() == View.VISIBLE;
        if (show != shown) {
            AnimationUtils.expandCollapseToolbar(mToolbar, show, rvScrollListener, this);
        }
    }

    /**
     * Opens the contact search over the screen, or shows it again if it is already open.
     */
    public void onClickSearchButton() {
        mCallStatus.setVisibility(View.GONE);
        ScreenSearchUtils.addSearchFragment(this, false);
    }

    /**
     * Shows the ongoing call bar again once the contact search has closed, while a call is on.
     */
    public void showCallStatusAfterSearch() {
        boolean callOn = SDKManager.getInstance().getCallAdaptor().getNumOfCalls() > 0;
        mCallStatus.setVisibility(callOn && !isActiveCallShown() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the first of the active errors in the banner, or hides the banner when there is none.
     *
     * @param showAll true to show every active error in the banner, not only the first
     */
    public void checkForErrors(boolean showAll) {
        List<String> errors = getErrorTexts();
        if (errors.isEmpty()) {
            mErrorBanner.setVisibility(View.GONE);
        } else {
            mErrorBanner.setText(showAll ? TextUtils.join("\n", errors) : errors.get(0));
            mErrorBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The texts of the errors now active.
     */
    protected abstract List<String> getErrorTexts();

    /**
     * Shows the ongoing calls list over the screen.
     */
    public void showCallListFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(CALL_LIST_TAG) == null) {
            fm.beginTransaction().add(R.id.main_call_list, CallListFragment.newInstance(), CALL_LIST_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Closes the ongoing calls list.
     */
    public void removeCallListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CALL_LIST_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The ongoing calls list, if it is open.
     */
    protected CallListFragment getCallListFragment() {
        return (CallListFragment) getSupportFragmentManager().findFragmentByTag(CALL_LIST_TAG);
    }

    @Override
    public void onHoldButtonPressed(int callId, boolean isChecked) {
        if (isChecked) {
            SDKManager.getInstance().getCallAdaptor().holdCall(callId);
        } else {
            SDKManager.getInstance().getCallAdaptor().unholdCall(callId);
        }
    }

    /**
     * Makes the call the one the call screen shows, at once, so that an action that follows acts
     * on it.
     */
    @Override
    public void onItemClicked(int callId) {
        showActiveCall(callId);
    }

    /**
     * Brings the screen up to date with the calls: the ongoing calls label and list, and the call
     * screen, which opens for a call that has just come and moves on to the remaining call when
     * its call is gone, and the tab bar's missed-calls badge.
     */
    protected void onCallsChanged() {
        CallAdaptor callAdaptor = SDKManager.getInstance().getCallAdaptor();
        List<UICall> calls = callAdaptor.getCallItemList();
        TextView ongoingCalls = findViewById(R.id.main_ongoing_calls);
        ongoingCalls.setText(getString(R.string.ongoing_calls) + " (" + calls.size() + ")");
        ongoingCalls.setVisibility(calls.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        updateTabBar();

        CallListFragment callListFragment = getCallListFragment();
        if (callListFragment != null) {
            if (calls.isEmpty()) {
                removeCallListFragment();
            } else {
                callListFragment.onCallListDataChanged();
            }
        }

        List<Integer> callIds = new ArrayList<>();
        List<Integer> localCallIds = new ArrayList<>();
        int newCallId = 0;
        for (UICall call : calls) {
            callIds.add(call.getCallId());
            if (!call.isRemote()) {
                // A bridged call joined here is new to the screen too.
                localCallIds.add(call.getCallId());
                if (!mKnownCallIds.contains(call.getCallId())) {
                    newCallId = call.getCallId();
                }
            }
        }
        mKnownCallIds.clear();
        mKnownCallIds.addAll(localCallIds);

        if (newCallId != 0) {
            showActiveCall(newCallId);
        } else if (mActiveCallId != 0 && !callIds.contains(mActiveCallId)) {
            int activeCallId = callAdaptor.getActiveCallId();
            if (activeCallId <= 0 && !localCallIds.isEmpty()) {
                // No call is active: the screen moves on to a held one.
                activeCallId = localCallIds.get(0);
            }
            if (activeCallId > 0) {
                showActiveCall(activeCallId);
            } else {
                removeActiveCall();
            }
        }
        Fragment searchFragment = getSupportFragmentManager().findFragmentById(R.id.search_layout);
        if (searchFragment == null || !searchFragment.isVisible()) {
            showCallStatusAfterSearch();
        }
    }

    /**
     * Shows the call screen for the call, replacing the screen of another call.
     */
    protected void showActiveCall(int callId) {
        FragmentManager fm = getSupportFragmentManager();
        ActiveCallFragment current = (ActiveCallFragment) fm.findFragmentByTag(ACTIVE_CALL_TAG);
        if (current == null || mActiveCallId != callId) {
            ActiveCallFragment fragment = createActiveCallFragment(callId);
            fm.beginTransaction().replace(R.id.active_call, fragment, ACTIVE_CALL_TAG).commitNowAllowingStateLoss();
            mActiveCallId = callId;
        }
        findViewById(R.id.active_call).setVisibility(View.VISIBLE);
        mCallStatus.setVisibility(View.GONE);
    }

    /**
     * Closes the call screen.
     */
    protected void removeActiveCall() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ACTIVE_CALL_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        mActiveCallId = 0;
        findViewById(R.id.active_call).setVisibility(View.GONE);
    }

    /**
     * The call the call screen shows, or 0 when it is closed.
     */
    protected int getActiveCallId() {
        return mActiveCallId;
    }

    /**
     * Whether the call screen is shown.
     */
    protected boolean isActiveCallShown() {
        return getSupportFragmentManager().findFragmentByTag(ACTIVE_CALL_TAG) != null
                && findViewById(R.id.active_call).getVisibility() == View.VISIBLE;
    }

    /**
     * The call screen of this device for the call.
     */
    protected abstract ActiveCallFragment createActiveCallFragment(int callId);

    @Override
    public void onStartSearching(Rect searchViewBounds) {
        // The ongoing call bar would sit under the keyboard while the user types.
        mCallStatus.setVisibility(View.GONE);
    }

    @Override
    public void onContactsFragmentInteraction(ContactData contactData) {
        ContactDetailsFragment fragment = ContactDetailsFragment.newInstance(contactData);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_contact, fragment, CONTACT_TAG)
                .addToBackStack(CONTACT_TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCallContactAudio(ContactData contactData, String number) {
        callContact(contactData, number, false);
    }

    @Override
    public void onCallContactVideo(ContactData contactData, String number) {
        callContact(contactData, number, true);
    }

    /**
     * Calls the number, or the contact's first number when none is given.
     */
    private void callContact(ContactData contactData, String number, boolean video) {
        if (TextUtils.isEmpty(number) && contactData != null && !contactData.mPhones.isEmpty()) {
            number = contactData.mPhones.get(0).Number;
        }
        if (TextUtils.isEmpty(number)) {
            Log.w(TAG, "callContact: no number to call");
            return;
        }
        SDKManager.getInstance().getCallAdaptor().createCall(number, video, false);
    }

    /**
     * The contact chosen to join the active call goes to the call screen (transfer, or a call to
     * merge later); without a call screen the contact is called.
     */
    @Override
    public void onCallAddParticipant(ContactData contactData) {
        ActiveCallFragment activeCallFragment = (ActiveCallFragment) getSupportFragmentManager()
                .findFragmentByTag(ACTIVE_CALL_TAG);
        if (activeCallFragment != null) {
            activeCallFragment.onCallAddParticipant(contactData);
            return;
        }
        ScreenSearchUtils.removeSearchFragment(this);
        callContact(contactData, null, false);
    }

    @Override
    public void checkFilterVisibility() {
        ContactsFragment contactsFragment = mSectionsPagerAdapter.getFragmentContacts();
        if (contactsFragment != null) {
            contactsFragment.checkFilterVisibility();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        ContactsSearchFragment searchFragment = (ContactsSearchFragment) fm.findFragmentById(R.id.search_layout);
        CalendarFragment calendarFragment = mSectionsPagerAdapter.getFragmentCalendar();
        if (searchFragment != null && searchFragment.isVisible()) {
            searchFragment.onBackPressed();
        } else if (getCallListFragment() != null) {
            removeCallListFragment();
        } else if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getSelectedTab() == Tabs.Calendar && calendarFragment != null && calendarFragment.canBack()) {
            calendarFragment.onBackPressed();
        } else {
            // The main screen stays: it is where the phone returns to.
            moveTaskToBack(true);
        }
    }

    /**
     * The pages of the main screen. It keeps the pages it made, so that the activity can reach
     * the recent calls, contacts and calendar pages.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final List<Tabs> mTabs;
        private final Fragment[] mFragments;

        SectionsPagerAdapter(FragmentManager fm, List<Tabs> tabs) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mTabs = tabs;
            mFragments = new Fragment[tabs.size()];
        }

        @Override
        public Fragment getItem(int position) {
            switch (mTabs.get(position)) {
                case Contacts:
                    return new ContactsFragment();
                case History:
                    return new CallHistoryFragment();
                case Calendar:
                    return CalendarFragment.newInstance();
                default:
                    return new DialerFragment();
            }
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            // Also gives back the page the fragment manager restored, which getItem did not make.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        /**
         * Whether the recent calls page is one of the pages.
         */
        public boolean isRecentTabPresent() {
            return mTabs.contains(Tabs.History);
        }

        /**
         * The recent calls page, or null until it has been made.
         */
        public CallHistoryFragment getFragmentCallHistory() {
            return (CallHistoryFragment) getFragment(Tabs.History);
        }

        /**
         * The contacts page, or null until it has been made.
         */
        public ContactsFragment getFragmentContacts() {
            return (ContactsFragment) getFragment(Tabs.Contacts);
        }

        /**
         * The calendar page, or null until it has been made.
         */
        public CalendarFragment getFragmentCalendar() {
            return (CalendarFragment) getFragment(Tabs.Calendar);
        }

        private Fragment getFragment(Tabs tab) {
            int position = mTabs.indexOf(tab);
            return position >= 0 ? mFragments[position] : null;
        }
    }
}
