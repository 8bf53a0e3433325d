/*
 * Binds a contact's instant-messaging addresses into RecyclerView rows; they are read from the IM
 * address field of the contact's mRefObject. Each value is cast to ContactIMAddressField, and its
 * address and subtype fill a row, with getIMType turning the subtype into a localized label. The
 * first row shows a default marker, and a row with an empty address hides its views. The item
 * count and the bound entries both come from getIMAddresses().getValues(), so the two stay tied to
 * the same list.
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
import com.jaltatia.clientservices.contact.fields.ContactIMAddressField;

public class ContactDetailsImMessagesListAdapter extends RecyclerView.Adapter<ContactDetailsImMessagesListAdapter.ViewHolder> {

    private static final String TAG = "ContactDetailsImMessagesListAdapter";
    private final ContactData mContactData;
    private Context mContext;

    public ContactDetailsImMessagesListAdapter(Context context, ContactData contactData) {
        mContext = context;
        mContactData = contactData;
    }

    /**
     * Matches the subtype string case-insensitively against the toString() of each EmailType
     * constant, so "home" matches HOME when that constant's text is "HOME". A null or unmatched
     * subtype gives an empty string, because equalsIgnoreCase returns false for null.
     */
    private String getIMType(String emailTypeValue){
        if (ContactData.EmailType.WORK.toString().equalsIgnoreCase(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_work).toString();
        } else if (ContactData.EmailType.HOME.toString().equalsIgnoreCase(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_home).toString();
        } else if (ContactData.EmailType.MOBILE.toString().equalsIgnoreCase(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_mobile).toString();
        } else if (ContactData.EmailType.CUSTOM.toString().equalsIgnoreCase(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_custom).toString();
        } else if (ContactData.EmailType.OTHER.toString().equalsIgnoreCase(emailTypeValue)){
            return mContext.getResources().getText(R.string.contact_details_other).toString();
        }
        return "";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mIMType;
        TextView mIMAddress;
        ImageButton mSendMessageButton;
        ImageButton mSendMessageZangButton;
        /**
         * Marker that is visible only on the first row.
         */
        ImageView defaultContact;

        ViewHolder(View v) {
            super(v);
            defaultContact = v.findViewById(R.id.contact_detail_im_default);
            mIMType = v.findViewById(R.id.contact_detail_im_type);
            mIMAddress = v.findViewById(R.id.contact_detail_im_address);
            mSendMessageButton = v.findViewById(R.id.contact_details_send_message_button);
            mSendMessageZangButton = v.findViewById(R.id.contact_details_send_message_zang_button);
        }
    }

    @NonNull
    @Override
    public ContactDetailsImMessagesListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_details_im_messages_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContactDetailsImMessagesListAdapter.ViewHolder holder, int position) {
        // Every value must be a ContactIMAddressField, or the cast throws ClassCastException.
        if (mContactData.mRefObject.getIMAddresses().getValues().size() > 0){
            ContactIMAddressField imAddressField = (ContactIMAddressField) mContactData.mRefObject.getIMAddresses().getValues().get(position);
            String emAddress = imAddressField.getIMAddress();
            String imType = imAddressField.getSubType();
            // INVISIBLE keeps the marker's space on the rows after the first.
            if (position == 0){
                holder.defaultContact.setVisibility(View.VISIBLE);
            } else {
                holder.defaultContact.setVisibility(View.INVISIBLE);
            }
            // Only an empty, non-null address hides the row; a null address goes to the display
            // branch. That branch sets the views back to VISIBLE because holders are reused across
            // positions.
            if (emAddress != null && emAddress.isEmpty()){
                Log.d(TAG, "address is empty");
                holder.defaultContact.setVisibility(View.GONE);
                holder.mIMAddress.setVisibility(View.GONE);
                holder.mIMType.setVisibility(View.GONE);
                holder.mSendMessageButton.setVisibility(View.GONE);
                holder.mSendMessageZangButton.setVisibility(View.GONE);
            } else {
                Log.d(TAG, "IM address => " + emAddress + " \nIM type => " + imType);
                holder.mIMAddress.setVisibility(View.VISIBLE);
                holder.mIMType.setVisibility(View.VISIBLE);
                holder.mSendMessageButton.setVisibility(View.VISIBLE);
                holder.mIMAddress.setText(emAddress);
                holder.mIMType.setText(getIMType(imType));
            }
        } else {
            Log.d(TAG, "IM list is empty");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 without contact data; otherwise mRefObject and its IM address field must be
        // non-null.
        if (mContactData != null){
            return mContactData.mRefObject.getIMAddresses().getValues().size();
        }
        return 0;
    }

}
