/*
 * Shows the signed-in Microsoft account's name and email, read from the parent CalendarFragment
 * when the view is bound. It offers sign-out behind a confirmation dialog whose OK button calls
 * CalendarFragment.logout(true). The sign-out button is hidden while EWS single sign-on is
 * enabled, and applyConfigChange re-checks this later. applyMenuChange shows or hides the start
 * image.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;

import java.util.Objects;

/**
 * This {@link Fragment} shows profile of MS account.
 */
public class CalendarProfileFragment extends CalendarBaseFragment {

    private TextView userIdTv;
    private TextView userNameTv;
    private Button logoutBtn;
    private ImageButton mSearch;
    private ImageView mStart;

    /**
     * Creates a new instance of {@link CalendarProfileFragment}.
     *
     * @return New instance of {@link CalendarProfileFragment}.
     */
    public static CalendarProfileFragment newInstance() {
        return new CalendarProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindView(view);
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        logoutBtn = view.findViewById(R.id.logoutBtn);
        logoutBtn.setOnClickListener(view1 -> onLogoutClick());

        mSearch = view.findViewById(R.id.searchContactBtn);
        mSearch.setVisibility(ScreenSearchUtils.searchVisibility());
        mSearch.setOnClickListener(view1 -> ((BaseActivity) getActivity()).onClickSearchButton());
        // Called after logoutBtn is assigned; the method does nothing while the button is null.
        updateSignOutButtonVisibility();

        view.findViewById(R.id.actionBackIb).setOnClickListener(view1 -> onBackClick());

        userNameTv = view.findViewById(R.id.userNameTv);
        userIdTv = view.findViewById(R.id.userIdTv);

        // Name and email are copied only here, so later changes on CalendarFragment appear only
        // when the view is bound again.
        CalendarFragment calendarFragment = getCalendarFragment();
        if (calendarFragment != null) {
            userNameTv.setText(calendarFragment.getUserDisplayName());
            userIdTv.setText(calendarFragment.getUserEmail());
        }
        mStart = view.findViewById(R.id.start);
    }

    /**
     * Both buttons are created with null listeners. The positive one gets its real listener only
     * after show(), because AlertDialog.getButton returns null until the dialog is shown.
     */
    private void onLogoutClick() {
        /* Open sign out confirmation dialog */
        final AlertDialog alertDialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                .setTitle(R.string.calendar_sign_out_title)
                .setMessage(R.string.calendar_sign_out_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, null)
                .create();

        alertDialog.show();

        // Replacing the positive button's listener stops the dialog from dismissing itself, so
        // dismiss is called explicitly after logout. The negative button still dismisses on its
        // own.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarFragment calendarFragment = getCalendarFragment();
                // If the parent CalendarFragment is gone, OK only closes the dialog.
                if (calendarFragment != null) {
                    calendarFragment.logout(true);
                }

                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Apply change in config.
     * Show/hide logout button
     */
    public void applyConfigChange() {
        updateSignOutButtonVisibility();
    }

    private void updateSignOutButtonVisibility() {
        if (logoutBtn != null) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used by
            // applyMenuChange.
            logoutBtn.setVisibility(Utils.isEwsSsoEnabled() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_profile;
    }

    public void applyMenuChange(boolean isHidden) {
        // GONE removes the view from the layout entirely. The null check covers calls made before
        // bindView.
        int visibility = isHidden ? View.GONE : View.VISIBLE;
        if (mStart != null) {
            mStart.setVisibility(visibility);
        }
    }
}
