/*
 * Builds the screen for the device model through a factory variant, falling back to this class,
 * and passes the contact, or null for a new one, in the arguments read by onCreate. onCreateView
 * fills the fields and sets which ones can change. save() and delete() branch on isEnterprise():
 * device contacts go through one ContentProvider batch, and enterprise contacts go through
 * asynchronous ContactService calls whose results arrive after the screen has already closed. A
 * photo taken with the camera is written to a cache file, handed to the rotateImageForDevice hook,
 * and read back into mNewPhoto; both save paths use those bytes.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.PhotoLoadUtility;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.utilities.PrefUtils;
import com.jaltatia.clientservices.contact.AddContactCompletionHandler;
import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.ContactCompletionHandler;
import com.jaltatia.clientservices.contact.ContactException;
import com.jaltatia.clientservices.contact.ContactService;
import com.jaltatia.clientservices.contact.EditableContact;
import com.jaltatia.clientservices.contact.UpdateContactCompletionHandler;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressType;
import com.jaltatia.clientservices.contact.fields.ContactPhoneNumberType;
import com.jaltatia.clientservices.user.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Creates, changes or deletes a contact: a contact of the device (the Android contacts) or an
 * enterprise contact (through the SDK's contact service). A new contact goes where the user's
 * "new contact" setting says (0: the device, otherwise enterprise). Of an enterprise contact, the
 * name and the photo can be changed. A device model may extend it ({@code ContactEditFragmentK175})
 * through the hooks {@link #rotateImageForDevice()} and {@link #onLayoutChangeForDevice()}.
 */
public class ContactEditFragment extends Fragment {

    private static final String TAG = ContactEditFragment.class.getSimpleName();
    private static final String ARG_CONTACT = "contact";
    /**
     * Request code that onActivityResult matches to recognise the camera's answer.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /** The value of the "new contact" setting that keeps new contacts on the device. */
    private static final int NEW_CONTACT_LOCAL = 0;

    /** The file of the photo just taken with the camera. */
    String mTempPhotoPath;
    /** The field that gets the focus and the keyboard when the screen opens. */
    View mTextToFocus;

    /**
     * Null for a new contact; the screen then hides delete and isEnterprise() consults the
     * new-contact setting.
     */
    private ContactData mContact;
    private ImageView mPhoto;
    private EditText mFirstName;
    private EditText mLastName;
    private EditText mPhone;
    private EditText mEmail;
    /**
     * JPEG bytes of a photo taken on this screen; null until one is taken, and only when it is set
     * do the save paths write or replace a photo.
     */
    private byte[] mNewPhoto;

    /**
     * Creates this device model's contact screen.
     *
     * @param contactData the contact to change, or null for a new contact
     */
    public static ContactEditFragment newInstance(ContactData contactData) {
        // The variant class is built through its declared no-argument constructor; any reflective
        // failure falls back to this base class, whose device hooks do nothing.
        ContactEditFragment fragment;
        try {
            fragment = ElanApplication.getDeviceFactory().getVariant(ContactEditFragment.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no device variant: " + e.getMessage());
            fragment = new ContactEditFragment();
        }
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTACT, contactData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContact = getArguments().getParcelable(ARG_CONTACT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_edit, container, false);
        mPhoto = view.findViewById(R.id.contact_edit_photo);
        mFirstName = view.findViewById(R.id.contact_edit_first_name);
        mLastName = view.findViewById(R.id.contact_edit_last_name);
        mPhone = view.findViewById(R.id.contact_edit_phone);
        mEmail = view.findViewById(R.id.contact_edit_email);
        View delete = view.findViewById(R.id.contact_edit_delete);

        // The first name field is the default focus target.
        mTextToFocus = mFirstName;
        if (mContact != null) {
            mFirstName.setText(mContact.mFirstName);
            mLastName.setText(mContact.mLastName);
            if (!mContact.mPhones.isEmpty()) {
                mPhone.setText(mContact.mPhones.get(0).Number);
            }
            mEmail.setText(mContact.mEmail);
            PhotoLoadUtility.setThumbnail(mContact, mPhoto);
            if (isEnterprise()) {
                // Only the name and photo of an enterprise contact are changed here.
                mPhone.setEnabled(false);
                mEmail.setEnabled(false);
            }
            // For example, an ENTERPRISE contact without an SDK object is not enterprise here and
            // not LOCAL either, so the whole screen becomes read only.
            if (mContact.mCategory != ContactData.Category.LOCAL && !isEnterprise()) {
                // Paired-phone and directory contacts are read only.
                setEditable(view, false);
            }
        } else {
            // A new contact has nothing to delete, so the button is hidden and the generic avatar
            // is shown.
            delete.setVisibility(View.GONE);
            mPhoto.setImageResource(R.drawable.ic_avatar_generic);
        }

        mPhoto.setOnClickListener(v -> takePhoto());
        view.findViewById(R.id.contact_edit_save).setOnClickListener(v -> save());
        view.findViewById(R.id.contact_edit_cancel).setOnClickListener(v -> close());
        delete.setOnClickListener(v -> delete());
        // Runs on every layout pass of the root view, including ones caused by the keyboard
        // opening or closing.
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onLayoutChangeForDevice());
        // Touches on the background stay here instead of reaching the screen below.
        view.setOnTouchListener((v, event) -> true);
        mTextToFocus.requestFocus();
        return view;
    }

    private void setEditable(View view, boolean editable) {
        mFirstName.setEnabled(editable);
        mLastName.setEnabled(editable);
        mPhone.setEnabled(editable);
        mEmail.setEnabled(editable);
        mPhoto.setEnabled(editable);
        view.findViewById(R.id.contact_edit_save).setEnabled(editable);
        view.findViewById(R.id.contact_edit_delete).setEnabled(editable);
    }

    /**
     * Whether the contact (or the new contact) is an enterprise one.
     */
    private boolean isEnterprise() {
        // For a new contact, setting value 0 keeps it on the device and any other value makes it
        // enterprise.
        if (mContact == null) {
            return PrefUtils.getNewContactType(requireContext()) != NEW_CONTACT_LOCAL;
        }
        // The SDK object is required because the enterprise update and delete calls work on it.
        return mContact.mCategory == ContactData.Category.ENTERPRISE && mContact.mRefObject != null;
    }

    /**
     * Asks the camera for a photo of the contact.
     */
    private void takePhoto() {
        try {
            // Without an output file, the camera returns only a small bitmap in the "data" extra,
            // which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } catch (android.content.ActivityNotFoundException e) {
            Log.w(TAG, "no camera app: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled capture and an answer without extras are ignored, and any
        // earlier photo is kept.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null
                || data.getExtras() == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        try {
            // The cache file has a fixed name, so each new photo overwrites the previous one.
            File file = new File(requireContext().getCacheDir(), "contact_photo.jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The path is set before the hook runs, so a variant can turn the file in place.
            mTempPhotoPath = file.getAbsolutePath();
            rotateImageForDevice();
            // The file is read back after the hook so the bytes and the preview show the turned
            // image.
            Bitmap photo = BitmapFactory.decodeFile(mTempPhotoPath);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            // The photo is only held in memory; nothing is stored until Save is pressed.
            mNewPhoto = bytes.toByteArray();
            mPhoto.setImageBitmap(photo);
        } catch (IOException e) {
            // On a write failure mNewPhoto keeps its previous value.
            Log.e(TAG, "cannot keep the photo: " + e.getMessage());
        }
    }

    /**
     * Turns the photo just taken upright where this device's camera needs it. The cameras of the
     * models without a variant give upright photos.
     */
    void rotateImageForDevice() throws IOException {
    }

    /**
     * Called when the layout of the screen changes (for example when the keyboard opens or
     * closes); models with a variant react to it.
     */
    void onLayoutChangeForDevice() {
    }

    /**
     * Turns the photo in the file upright, as its orientation tag says, and writes it back.
     */
    void rotateImage(String path) throws IOException {
        // Without a path there is nothing to turn.
        if (path == null) {
            return;
        }
        // Only the three rotation tags lead to a change; a normal, missing or mirrored tag returns
        // at the default case and leaves the file as it is.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return;
        }
        // A file that does not decode is reported as an IOException, which onActivityResult logs.
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("not an image: " + path);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For a quarter turn the sides swap, so a 640x480 photo becomes 480x640; filtering smooths
        // the resampled pixels.
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // The same path is overwritten with the turned pixels as a JPEG at quality 90.
        try (OutputStream out = new FileOutputStream(path)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Stores the contact, then closes the screen. A contact needs a name or a number.
     */
    private void save() {
        String firstName = mFirstName.getText().toString().trim();
        String lastName = mLastName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String email = mEmail.getText().toString().trim();
        // An e-mail address alone is not enough: with name and number both empty, the first name
        // field shows the error and nothing is stored or closed.
        if (firstName.isEmpty() && lastName.isEmpty() && phone.isEmpty()) {
            mFirstName.setError(getString(R.string.contact_edit_name_missing));
            return;
        }
        if (isEnterprise()) {
            saveEnterprise(firstName, lastName, phone, email);
        } else {
            saveLocal(firstName, lastName, phone, email);
        }
        // The screen closes right after the save is dispatched; enterprise results arrive later
        // through the callbacks.
        close();
    }

    /**
     * Writes a device contact: a new raw contact, or the name, number, e-mail and photo rows of
     * the contact's raw contact, which replace the old ones.
     */
    private void saveLocal(String firstName, String lastName, String phone, String email) {
        ContentResolver resolver = requireContext().getContentResolver();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Any -1 result, whether for a new contact, an empty contact id or no raw contact row,
        // makes the batch insert a fresh raw contact.
        long rawContactId = mContact != null ? findRawContactId(resolver, mContact.mContactID) : -1;
        int backReference = -1;
        if (rawContactId < 0) {
            // The insert is the first operation, so the back reference is 0, and every data row
            // below points at the id it produces.
            backReference = ops.size();
            // A null account type and account name make the raw contact a device-only contact that
            // no account syncs.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
        } else {
            // Every name and e-mail row of the raw contact is removed, and the photo row only when
            // a new photo replaces it, so without a new photo the old one stays. The selection
            // gets two or three IN placeholders to match the argument array.
            ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection(ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE
                                    + " IN (?,?" + (mNewPhoto != null ? ",?" : "") + ")",
                            mNewPhoto != null ? new String[]{String.valueOf(rawContactId),
                                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                                    ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}
                                    : new String[]{String.valueOf(rawContactId),
                                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE})
                    .build());
            // mContact cannot be null here, since an existing raw contact id is only looked up for
            // an existing contact.
            if (!mContact.mPhones.isEmpty()) {
                // Only the number shown on this screen is replaced; the other numbers stay.
                ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        .withSelection(ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE
                                        + "=? AND " + ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
                                new String[]{String.valueOf(rawContactId),
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                                        mContact.mPhones.get(0).Number})
                        .build());
            }
        }
        // The name row is always written, even with both names empty, for example when only a
        // number was given.
        ops.add(dataRow(rawContactId, backReference, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, firstName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, lastName)
                .build());
        // When the number field is cleared, the shown number was deleted above and nothing
        // replaces it.
        if (!phone.isEmpty()) {
            ops.add(dataRow(rawContactId, backReference, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .withValue(ContactsContract.Data.IS_PRIMARY, 1)
                    .build());
        }
        // Since all e-mail rows were deleted above, only the address on this screen remains after
        // saving.
        if (!email.isEmpty()) {
            ops.add(dataRow(rawContactId, backReference, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build());
        }
        if (mNewPhoto != null) {
            ops.add(dataRow(rawContactId, backReference, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, mNewPhoto)
                    .build());
        }
        try {
            // The operations run in list order, which lets the back references resolve to the raw
            // contact inserted first; any failure is logged and shown as a toast, but the screen
            // still closes.
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            Log.e(TAG, "cannot store the contact: " + e.getMessage());
            Toast.makeText(getContext(), R.string.contact_edit_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An insert of a data row into the raw contact, given by id or, for a new one, by the index of
     * the operation that inserts it.
     */
    private static ContentProviderOperation.Builder dataRow(long rawContactId, int backReference, String mimeType) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        // An existing raw contact is addressed by id; for a new one the row takes the id produced
        // by the insert at the given operation index.
        if (rawContactId >= 0) {
            builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        } else {
            builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference);
        }
        return builder.withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }

    /**
     * The first raw contact of the device contact, or -1.
     */
    private static long findRawContactId(ContentResolver resolver, String contactId) {
        // An empty contact id gives -1, so the caller inserts a new raw contact.
        if (TextUtils.isEmpty(contactId)) {
            return -1;
        }
        try (Cursor cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts._ID},
                ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{contactId}, null)) {
            // Only the first raw contact is used, so a contact joined from several raw contacts is
            // changed in that one alone.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    /**
     * Adds the new enterprise contact, or changes the name and photo of the existing one.
     */
    private void saveEnterprise(String firstName, String lastName, String phone, String email) {
        ContactService contactService = getContactService();
        // Without a logged-in user nothing is stored; the toast shows and the screen still closes.
        if (contactService == null) {
            Toast.makeText(getContext(), R.string.contact_edit_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // For example "Ann" and an empty last name give "Ann"; two empty names give an empty
        // display name.
        String displayName = (firstName + " " + lastName).trim();
        // The callbacks can arrive after close() has run, so the toast uses the application
        // context rather than the fragment's.
        final Context appContext = requireContext().getApplicationContext();
        if (mContact == null) {
            EditableContact contact = contactService.createEditableContact()
                    .setName(firstName, lastName, displayName);
            if (!phone.isEmpty()) {
                contact.addPhoneNumber(phone, ContactPhoneNumberType.WORK, true);
            }
            if (!email.isEmpty()) {
                contact.addEmailAddress(email, ContactEmailAddressType.WORK, "");
            }
            if (mNewPhoto != null) {
                contact.setPicture(mNewPhoto);
            }
            contactService.addContact(contact, new AddContactCompletionHandler() {
                @Override
                public void onSuccess(Contact result) {
                    // The enterprise contacts repository reloads so the lists show the stored
                    // contact.
                    EnterpriseContactsRepository.getInstance().refreshContact();
                }

                @Override
                public void onError(ContactException error) {
                    Log.e(TAG, "cannot add the contact: " + error.getMessage());
                    Toast.makeText(appContext, R.string.contact_edit_save_failed, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // For an existing contact only the name and the picture are set; the number and e-mail
            // fields are disabled on screen and their text is ignored here.
            EditableContact contact = contactService.createEditableContactFromContact(mContact.mRefObject)
                    .setName(firstName, lastName, displayName);
            if (mNewPhoto != null) {
                contact.setPicture(mNewPhoto);
            }
            contactService.updateContact(contact, new UpdateContactCompletionHandler() {
                @Override
                public void onSuccess(Contact result) {
                    EnterpriseContactsRepository.getInstance().refreshContact();
                }

                @Override
                public void onError(ContactException error) {
                    Log.e(TAG, "cannot change the contact: " + error.getMessage());
                    Toast.makeText(appContext, R.string.contact_edit_save_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Deletes the contact, then closes the screen.
     */
    private void delete() {
        // A new contact has nothing to delete.
        if (mContact == null) {
            return;
        }
        if (isEnterprise()) {
            ContactService contactService = getContactService();
            if (contactService != null) {
                // The contact is captured in a final local so the callback can remove it from the
                // cache after the screen has gone.
                final ContactData contact = mContact;
                contactService.deleteContact(mContact.mRefObject, new ContactCompletionHandler() {
                    @Override
                    public void onSuccess() {
                        EnterpriseContactsRepository.getInstance().deleteContactFromCache(contact);
                    }

                    @Override
                    public void onError(ContactException error) {
                        // A failed enterprise delete is only logged; the user sees the screen
                        // close either way.
                        Log.e(TAG, "cannot delete the contact: " + error.getMessage());
                    }
                });
            }
        } else if (!TextUtils.isEmpty(mContact.mURI)) {
            // A device contact is deleted through its content URI; with an empty URI nothing is
            // deleted, but the screen still closes.
            requireContext().getContentResolver().delete(Uri.parse(mContact.mURI), null, null);
        }
        close();
    }

    /**
     * The contact service of the logged-in user, or null.
     */
    private static ContactService getContactService() {
        // Null when no user is logged in, which the save and delete paths check.
        User user = SDKManager.getInstance().getContactsAdaptor().getUser();
        return user != null ? user.getContactService() : null;
    }

    /**
     * Closes this screen.
     */
    private void close() {
        if (getView() != null) {
            ScreenSearchUtils.hideKeyboard(getContext(), getView());
        }
        // Popping only while added keeps a late close() from failing once the fragment has left
        // its manager.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
