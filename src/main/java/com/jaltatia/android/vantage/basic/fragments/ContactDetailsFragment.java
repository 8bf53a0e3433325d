/*
 * Shows one contact, which newInstance stores as a parcelable argument and onCreateView reads back
 * before it fills every row and list of the layout. Calls do not start here: each call button
 * hands the contact and the chosen number to the host activity's OnContactInteractionListener,
 * picked up in onAttach, and then pops this screen. When the host does not implement that
 * interface, the call buttons do nothing. The edit button pops this screen and pushes the edit
 * screen into the same container.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.PhotoLoadUtility;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.contacts.ContactsFragment;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.views.adapters.ContactDetailsEmailListAdapter;
import com.jaltatia.android.vantage.basic.views.adapters.ContactDetailsImMessagesListAdapter;

/**
 * A contact's details, opened from the contacts list or a search result: name, job, the numbers
 * (each calls that number), the e-mail addresses and, for an SDK contact, the IM addresses,
 * whether it is a favourite, audio and video call buttons for the first number, and an edit
 * button that opens {@link ContactEditFragment} in its place.
 */
public class ContactDetailsFragment extends Fragment {

    private static final String ARG_CONTACT = "contact";

    private ContactData mContact;
    /**
     * Stays null unless the host activity implements the interface; call() checks it before using
     * it.
     */
    private OnContactInteractionListener mListener;

    /**
     * The contact goes into the arguments rather than a field, so the fragment manager can
     * recreate the fragment with the same contact.
     */
    public static ContactDetailsFragment newInstance(ContactData contactData) {
        ContactDetailsFragment fragment = new ContactDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTACT, contactData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnContactInteractionListener) {
            mListener = (OnContactInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when the fragment was built without newInstance; a null contact
        // fails on the name line below.
        mContact = requireArguments().getParcelable(ARG_CONTACT);
        View view = inflater.inflate(R.layout.fragment_contact_details, container, false);
        PhotoLoadUtility.setThumbnail(mContact, view.findViewById(R.id.contact_details_photo));
        ((TextView) view.findViewById(R.id.contact_details_name))
                .setText(mContact.getFormatedName(ContactsFragment.isFirstNameFirst()));
        // For example, position "Engineer", company " " and city "Oslo" give "Engineer, Oslo";
        // when all three are blank the result is empty and the job line is hidden.
        String job = join(mContact.mPosition, mContact.mCompany, mContact.mCity);
        ((TextView) view.findViewById(R.id.contact_details_job)).setText(job);
        view.findViewById(R.id.contact_details_job).setVisibility(job.isEmpty() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.contact_details_favorite).setVisibility(mContact.isFavorite() ? View.VISIBLE : View.GONE);

        LinearLayout phones = view.findViewById(R.id.contact_details_phones);
        // Each number gets its own row, and tapping a row calls that exact number by audio.
        for (ContactData.PhoneNumber phone : mContact.mPhones) {
            TextView row = (TextView) inflater.inflate(R.layout.contact_details_phone, phones, false);
            row.setText(phone.Type + ": " + phone.Number);
            row.setOnClickListener(v -> call(phone.Number, false));
            phones.addView(row);
        }
        // Both call buttons pass a null number, so the listener uses the contact's first number;
        // with no numbers they are disabled.
        boolean hasPhone = !mContact.mPhones.isEmpty();
        view.findViewById(R.id.contact_details_call_audio).setEnabled(hasPhone);
        view.findViewById(R.id.contact_details_call_audio).setOnClickListener(v -> call(null, false));
        View video = view.findViewById(R.id.contact_details_call_video);
        // The video button is hidden without a camera, and enabled only when there is a number and
        // the desk phone service has video turned on.
        video.setVisibility(Utils.isCameraSupported() ? View.VISIBLE : View.GONE);
        video.setEnabled(hasPhone && SDKManager.getInstance().getDeskPhoneServiceAdaptor().isVideoEnabled());
        video.setOnClickListener(v -> call(null, true));

        list(view.findViewById(R.id.contact_details_emails), new ContactDetailsEmailListAdapter(getContext(), mContact));
        // The IM list reads the SDK contact, which only enterprise contacts have.
        if (mContact.mRefObject != null) {
            list(view.findViewById(R.id.contact_details_ims), new ContactDetailsImMessagesListAdapter(getContext(), mContact));
        }

        view.findViewById(R.id.contact_details_edit).setOnClickListener(v -> edit());
        view.findViewById(R.id.contact_details_close).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // Touches on the background stay here instead of reaching the screen below.
        view.setOnTouchListener((v, event) -> true);
        return view;
    }

    /**
     * Gives the list a vertical layout manager; without one the RecyclerView draws nothing.
     */
    private void list(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                // A separator goes in only once a part is already in the text, so there is never a
                // leading or trailing comma.
                text.append(text.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        return text.toString();
    }

    /** Calls the number (the contact's first number when null), then closes the details. */
    private void call(String number, boolean video) {
        // Without a listener the call is dropped and the details stay open.
        if (mListener == null) {
            return;
        }
        if (video) {
            mListener.onCallContactVideo(mContact, number);
        } else {
            mListener.onCallContactAudio(mContact, number);
        }
        getParentFragmentManager().popBackStack();
    }

    /** Opens the contact's edit screen in place of the details. */
    private void edit() {
        // The pop is queued before the replace, so Back from the edit screen returns to what lay
        // under the details, not to the details.
        getParentFragmentManager().popBackStack();
        getParentFragmentManager().beginTransaction()
                .replace(R.id.main_contact, ContactEditFragment.newInstance(mContact), ContactEditFragment.class.getSimpleName())
                .addToBackStack(ContactEditFragment.class.getSimpleName()).commitAllowingStateLoss();
    }
}
