/*
 * Binds a contact's email addresses into RecyclerView rows, one row per entry of
 * ContactData.mEmails, and takes the row count from that list's size. Each row shows the address,
 * a localized type label from getEmailType and a send button. The first row also carries a default
 * marker. A row whose address is empty stays in the list but hides all of its views.
 */
package com.jaltatia.android.vantage.basic.views.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.model.ContactData;

/**
 This class implements an adapter for a RecyclerView which displays
 all email addresses for the contact.

 If the EmailAddressList is empty, the class won't display anything
 */
public class ContactDetailsEmailListAdapter extends RecyclerView.Adapter<ContactDetailsEmailListAdapter.ViewHolder> {

    private static final String TAG = "ContactDetailsEmailListAdapter";
    private final ContactData mContactData;
    private Context mContext;

    public ContactDetailsEmailListAdapter(Context context, ContactData contactData) {
        mContext = context;
        mContactData = contactData;
    }

    /**
     * Maps an email type to its localized label. equals is called on the constant, so a null type
     * throws nothing and, like any unlisted type, yields an empty string.
     */
    private String getEmailType(ContactData.EmailType emailTypeValue){
        if (ContactData.EmailType.WORK.equals(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_work).toString();
        } else if (ContactData.EmailType.HOME.equals(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_home).toString();
        } else if (ContactData.EmailType.MOBILE.equals(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_mobile).toString();
        } else if (ContactData.EmailType.CUSTOM.equals(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_custom).toString();
        } else if (ContactData.EmailType.OTHER.equals(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_other).toString();
        }
        return "";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mEmailType;
        TextView mEmailAddress;
        ImageButton mSendAnEmailButton;
        /**
         * Marker that is visible only on the first row.
         */
        ImageView defaultContact;

        ViewHolder(View v) {
            super(v);
            defaultContact = v.findViewById(R.id.contact_detail_email_default);
            mEmailType = v.findViewById(R.id.contact_detail_email_type);
            mEmailAddress = v.findViewById(R.id.contact_detail_email_address);
            mSendAnEmailButton = v.findViewById(R.id.contact_details_send_an_email_button);
        }
    }

    @NonNull
    @Override
    public ContactDetailsEmailListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_details_email_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContactDetailsEmailListAdapter.ViewHolder holder, int position) {
        // Since getItemCount equals the list size, every bound position indexes a valid entry; the
        // empty branch only logs.
        if (!mContactData.mEmails.isEmpty()){
            ContactData.EmailAddress emailAddress = mContactData.mEmails.get(position);
            String emAddress = emailAddress.Address;
            ContactData.EmailType emailType = emailAddress.emailType;
            // Rows after the first use INVISIBLE rather than GONE, so the marker keeps its space.
            if (position == 0){
                holder.defaultContact.setVisibility(View.VISIBLE);
            } else {
                holder.defaultContact.setVisibility(View.INVISIBLE);
            }
            // Only an empty, non-null address hides the row; a null address takes the display
            // branch. The display branch sets the views back to VISIBLE because RecyclerView
            // reuses holders that an earlier empty row may have hidden.
            if (emAddress != null && emAddress.isEmpty()){
                Log.d(TAG, "address is empty");
                holder.defaultContact.setVisibility(View.GONE);
                holder.mEmailAddress.setVisibility(View.GONE);
                holder.mEmailType.setVisibility(View.GONE);
                holder.mSendAnEmailButton.setVisibility(View.GONE);
            } else {
                holder.mEmailAddress.setVisibility(View.VISIBLE);
                holder.mEmailType.setVisibility(View.VISIBLE);
                holder.mSendAnEmailButton.setVisibility(View.VISIBLE);
                holder.mEmailAddress.setText(emAddress);
                holder.mEmailType.setText(getEmailType(emailType));
            }
        } else {
            Log.d(TAG, "email list is empty");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no contact was supplied; otherwise mEmails must be non-null.
        if (mContactData != null){
            return mContactData.mEmails.size();
        }
        return 0;
    }

}
