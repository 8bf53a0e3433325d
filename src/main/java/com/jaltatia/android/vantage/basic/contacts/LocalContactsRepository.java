/*
 * Keeps the device's contact lists behind one lock and a single worker thread. One pass over the
 * provider's data table folds rows into local and paired-phone contacts, and a second query lists
 * the searchable directories. The worker runs reloads and per-directory searches one at a time in
 * submit order, and each reload swaps all lists in at once before callbacks run on the main
 * thread. Directory searches carry a generation number, so a newer search or a stop drops results
 * of older ones. After each reload the cached local search results are pruned of contacts that are
 * gone.
 */
package com.jaltatia.android.vantage.basic.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.model.DirectoryData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The contacts kept on the device: Android's own contacts, the contacts of the paired mobile
 * phone (synced over Bluetooth) and the contact directories that can be searched.
 * The lists are loaded off the main thread and reloaded when the contacts provider changes;
 * listeners are told on the main thread.
 */
public class LocalContactsRepository {

    private static final String TAG = LocalContactsRepository.class.getSimpleName();

    /** The account type of contacts synced from the paired phone. */
    private static final String PBAP_ACCOUNT = "com.android.bluetooth.pbapsink";

    /**
     * Created lazily by getInstance; nothing shown here clears it.
     */
    private static LocalContactsRepository mInstance;

    private final Context mContext;
    /**
     * Guards the three lists, the search cache, both listener sets and mSearchGeneration; listener
     * callbacks are made outside it.
     */
    private final Object lock = new Object();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so a reload and directory queries never overlap and run in the order they
     * were submitted.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Held weakly, so an undetached listener isn't kept reachable through this set. WeakReference
     * compares by identity, so attaching one listener twice makes two entries and two calls.
     */
    private final Set<WeakReference<Listener>> mListeners = new HashSet<>(1);
    private final Set<WeakReference<SearchListener>> mSearchListeners = new HashSet<>(1);

    /**
     * Replaced whole by reload and never changed in place, which lets the getters copy them under
     * the lock.
     */
    private List<ContactData> mLocalContacts = new ArrayList<>();
    private List<ContactData> mLocalContactsPaired = new ArrayList<>();
    private List<DirectoryData> mDirectories = new ArrayList<>();
    /**
     * Null until setLocalContactsSearchCached gives a list; while null, reloads skip pruning.
     */
    private List<ContactData> mLocalContactsSearchCached;

    /** Raised by each new directory search and by a stop; a search whose number is past drops its results. */
    private int mSearchGeneration;

    /** Told when the local or paired contacts change. */
    public interface Listener {
        void onLocalContactsChanged();
    }

    /** Told of directory search results and of changes to the cached local search results. */
    public interface SearchListener {
        void onDirectorySearchResult(Integer directoryId, List<ContactData> contacts);

        void updatedLocalSearchList(List<ContactData> filteredContactData, int itemPositionToRemove);
    }

    /**
     * Returns the repository, created on first use; null while the application has no context.
     */
    public static synchronized LocalContactsRepository getInstance() {
        if (mInstance == null) {
            Context context = ElanApplication.getContext();
            // Nothing is cached on this path, so a later call tries again.
            if (context == null) {
                return null;
            }
            // Keeps the application context rather than the caller's.
            mInstance = new LocalContactsRepository(context.getApplicationContext());
        }
        return mInstance;
    }

    private LocalContactsRepository(Context context) {
        mContext = context;
        try {
            // Watches the whole contacts URI tree (descendants included); each change arrives on
            // the main handler and queues a full reload.
            context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                    new ContentObserver(mMainHandler) {
                        @Override
                        public void onChange(boolean selfChange) {
                            Log.d(TAG, "contacts changed");
                            reload();
                        }
                    });
        } catch (SecurityException e) {
            // Without permission to observe, the first load below still runs, but provider changes
            // won't queue new reloads.
            Log.e(TAG, "cannot observe contacts: " + e.getMessage());
        }
        reload();
    }

    /** Loads the contacts and directories again, in the background. */
    private void reload() {
        mExecutor.execute(() -> {
            List<ContactData> local = new ArrayList<>();
            List<ContactData> paired = new ArrayList<>();
            for (ContactData contact : queryContacts()) {
                // queryContacts has already set PAIRED or LOCAL from the account type; this only
                // splits on it.
                if (contact.mCategory == ContactData.Category.PAIRED) {
                    paired.add(contact);
                } else {
                    local.add(contact);
                }
            }
            List<DirectoryData> directories = queryDirectories();
            // All three lists are swapped together, so a reader never sees new contacts beside old
            // directories.
            synchronized (lock) {
                mLocalContacts = local;
                mLocalContactsPaired = paired;
                mDirectories = directories;
            }
            Log.d(TAG, "loaded " + local.size() + " local, " + paired.size() + " paired contacts, "
                    + directories.size() + " directories");
            // Callbacks go to the main thread only after the swap is visible under the lock.
            mMainHandler.post(this::onContactsLoaded);
        });
    }

    private void onContactsLoaded() {
        // Pruning runs first, so search listeners hear of removals before the change listeners are
        // called.
        updateLocalSearchCache();
        for (Listener listener : listeners(mListeners)) {
            listener.onLocalContactsChanged();
        }
    }

    /**
     * Drops from the cached local search results the contacts that are gone, telling the search
     * listeners of each removal.
     */
    private void updateLocalSearchCache() {
        List<ContactData> cached;
        Set<String> ids = new HashSet<>();
        synchronized (lock) {
            cached = mLocalContactsSearchCached;
            // A cached contact is kept when its mContactID appears in either current list.
            for (ContactData contact : mLocalContacts) {
                ids.add(contact.mContactID);
            }
            for (ContactData contact : mLocalContactsPaired) {
                ids.add(contact.mContactID);
            }
        }
        if (cached == null) {
            return;
        }
        List<ContactData> filtered = new ArrayList<>(cached);
        // Walks back to front, so removing index i doesn't shift entries still to visit, and i is
        // also the removed contact's position in the cached list. Example: cached [A gone, B
        // directory, C gone] reports [A, B] with 2, then [B] with 0.
        for (int i = filtered.size() - 1; i >= 0; i--) {
            ContactData contact = filtered.get(i);
            // Only LOCAL and PAIRED results are pruned; directory results always stay.
            boolean isLocal = contact.mCategory == ContactData.Category.LOCAL || contact.mCategory == ContactData.Category.PAIRED;
            if (isLocal && !ids.contains(contact.mContactID)) {
                filtered.remove(i);
                for (SearchListener listener : listeners(mSearchListeners)) {
                    // Each listener gets its own copy, so it can't alter the list still being
                    // pruned.
                    listener.updatedLocalSearchList(new ArrayList<>(filtered), i);
                }
            }
        }
        synchronized (lock) {
            // The pruned list replaces the cache only after the whole walk.
            mLocalContactsSearchCached = filtered;
        }
    }

    /** Android's own contacts (not the paired phone's). */
    public List<ContactData> getLocalContacts() {
        synchronized (lock) {
            // The list is a copy, but the ContactData objects inside are the cached ones.
            return new ArrayList<>(mLocalContacts);
        }
    }

    /** The contacts synced from the paired phone. */
    public List<ContactData> getLocalContactsPaired() {
        synchronized (lock) {
            return new ArrayList<>(mLocalContactsPaired);
        }
    }

    /** The contact directories that can be searched. */
    public List<DirectoryData> getDirectories() {
        synchronized (lock) {
            return new ArrayList<>(mDirectories);
        }
    }

    /** Keeps the local contacts now shown as search results, so that removals can update them. */
    public void setLocalContactsSearchCached(List<ContactData> localContactsSearchCached) {
        synchronized (lock) {
            // Stores a copy, so later changes to the caller's list don't reach the cache.
            mLocalContactsSearchCached = localContactsSearchCached == null ? null : new ArrayList<>(localContactsSearchCached);
        }
    }

    /**
     * Returns the local or paired contact that has the number, or null.
     */
    public ContactData getByPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        synchronized (lock) {
            // Local contacts are searched before paired ones, and the first contact in list order
            // with a matching number wins; PhoneNumberUtils.compare matches numbers loosely, not
            // by exact text.
            ContactData contact = findByPhone(mLocalContacts, number);
            return contact != null ? contact : findByPhone(mLocalContactsPaired, number);
        }
    }

    private static ContactData findByPhone(List<ContactData> contacts, String number) {
        for (ContactData contact : contacts) {
            for (ContactData.PhoneNumber phone : contact.mPhones) {
                // Numbers stored as null are skipped.
                if (phone.Number != null && PhoneNumberUtils.compare(phone.Number, number)) {
                    return contact;
                }
            }
        }
        return null;
    }

    /**
     * Returns the photo URI of the local contact that has the number, or "".
     */
    public String getPhotoUri(String number) {
        ContactData contact = getByPhone(number);
        // Both a missing contact and a contact without a photo give "", not null.
        return contact != null && contact.mPhotoURI != null ? contact.mPhotoURI : "";
    }

    /**
     * Searches every directory for the query, in the background. Each directory's results go to
     * the search listeners; a later search or a stop drops the results still to come.
     */
    public void searchDirectoryContacts(String query) {
        final int generation;
        final List<DirectoryData> directories;
        synchronized (lock) {
            // Taking a new generation at once makes every earlier search stale. The directory list
            // is snapshotted so a reload mid-search can't change which directories are asked.
            generation = ++mSearchGeneration;
            directories = new ArrayList<>(mDirectories);
        }
        // One worker task per directory, so results arrive directory by directory; with no
        // directories nothing is delivered.
        for (DirectoryData directory : directories) {
            mExecutor.execute(() -> {
                // Checked before querying, so a task queued behind a newer search skips its query
                // entirely.
                if (!isCurrentSearch(generation)) {
                    return;
                }
                List<ContactData> result = queryDirectory(directory, query);
                mMainHandler.post(() -> {
                    // Checked again on the main thread, since a newer search or a stop may come
                    // while this directory is queried. Example: generation 5 searches "an", then 6
                    // searches "ann"; a generation-5 result posted later fails 5 == 6 and is
                    // dropped.
                    if (isCurrentSearch(generation)) {
                        for (SearchListener listener : listeners(mSearchListeners)) {
                            listener.onDirectorySearchResult(directory.directoryID, result);
                        }
                    }
                });
            });
        }
    }

    /** Drops the results of the directory search under way. */
    public void stopSearchDirectoryContacts() {
        synchronized (lock) {
            // Any task or posted result still carrying the old number no longer matches.
            mSearchGeneration++;
        }
    }

    private boolean isCurrentSearch(int generation) {
        synchronized (lock) {
            return generation == mSearchGeneration;
        }
    }

    /**
     * Returns a copy of a directory contact with its phone numbers loaded from the directory.
     * Contacts of other categories are returned as they are.
     */
    public ContactData fillDirectoryPhoneNumbers(ContactData contactData) {
        // Null, non-directory or URI-less contacts are returned unchanged, as the same object.
        if (contactData == null || contactData.mCategory != ContactData.Category.DIRECTORY || TextUtils.isEmpty(contactData.mURI)) {
            return contactData;
        }
        List<ContactData.PhoneNumber> phones = new ArrayList<>();
        // Appending the entity directory to the contact's URI addresses all of its data rows.
        Uri entities = Uri.parse(contactData.mURI).buildUpon()
                .appendPath(ContactsContract.Contacts.Entity.CONTENT_DIRECTORY).build();
        String[] projection = {ContactsContract.Contacts.Entity.MIMETYPE, ContactsContract.Contacts.Entity.DATA1,
                ContactsContract.Contacts.Entity.DATA2, ContactsContract.Contacts.Entity.IS_PRIMARY};
        try (Cursor cursor = mContext.getContentResolver().query(entities, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(0))
                        && !TextUtils.isEmpty(cursor.getString(1))) {
                    // The last argument is the count of numbers read before this one, so numbers
                    // get "0", "1" and so on in row order.
                    phones.add(new ContactData.PhoneNumber(cursor.getString(1), phoneType(cursor.getInt(2)),
                            cursor.getInt(3) != 0, String.valueOf(phones.size())));
                }
            }
        } catch (RuntimeException e) {
            // A failed query leaves phones empty or partly filled, and a copy is still returned.
            Log.e(TAG, "fillDirectoryPhoneNumbers: " + e.getMessage());
        }
        ContactData filled = copyOf(contactData, phones);
        // copyOf doesn't carry the header flag or mRefObject, so they are set on the copy here.
        filled.setHeader(contactData.isHeader());
        filled.mRefObject = contactData.mRefObject;
        return filled;
    }

    private static ContactData copyOf(ContactData c, List<ContactData.PhoneNumber> phones) {
        // mHasPhone stays true if the original had it, even when no numbers were loaded.
        return new ContactData(c.mName, c.mFirstName, c.mLastName, c.mPhoto, c.mIsFavorite, c.mLocation, c.mCity,
                c.mPosition, c.mCompany, phones, c.mEmails, c.mCategory, c.mUUID, c.mURI, c.mPhotoThumbnailURI,
                !phones.isEmpty() || c.mHasPhone, c.mEmail, c.mPhotoURI, c.mAccountType, c.mDirectoryName,
                c.mContactID, c.getPresence(), c.mStreetAddress, c.mState, c.mCountry, c.mPostalCode,
                c.mDepartment, c.mManager);
    }

    public void attachListener(Listener listener) {
        attach(mListeners, listener);
    }

    public void detachListener(Listener listener) {
        detach(mListeners, listener);
    }

    public void attachSearchListener(SearchListener listener) {
        attach(mSearchListeners, listener);
    }

    public void detachSearchListener(SearchListener listener) {
        detach(mSearchListeners, listener);
    }

    private <T> void attach(Set<WeakReference<T>> set, T listener) {
        // A null listener is ignored, both on attach and on detach.
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            set.add(new WeakReference<>(listener));
        }
    }

    private <T> void detach(Set<WeakReference<T>> set, T listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            Iterator<WeakReference<T>> it = set.iterator();
            while (it.hasNext()) {
                T item = it.next().get();
                // Also drops entries whose listener has been collected, and every entry for this
                // listener if it was attached more than once.
                if (item == null || item == listener) {
                    it.remove();
                }
            }
        }
    }

    /** The listeners still alive, copied so that they can be told outside the lock. */
    private <T> List<T> listeners(Set<WeakReference<T>> set) {
        // Cleared references are skipped but stay in the set until a detach removes them.
        List<T> result = new ArrayList<>();
        synchronized (lock) {
            for (WeakReference<T> ref : set) {
                T listener = ref.get();
                if (listener != null) {
                    result.add(listener);
                }
            }
        }
        return result;
    }

    // Reading the contacts provider

    private static final String ACCOUNT_TYPE = ContactsContract.RawContacts.ACCOUNT_TYPE;

    /** Reads the contacts and their names, numbers, e-mail addresses, work and postal details. */
    private List<ContactData> queryContacts() {
        // Keyed by CONTACT_ID in first-seen order, so the many data rows of one contact fold into
        // a single ContactData.
        Map<Long, ContactData> contacts = new LinkedHashMap<>();
        ContentResolver resolver = mContext.getContentResolver();
        // Code below and readDataRow read by position, 0 for CONTACT_ID through 17 for IS_PRIMARY,
        // so adding or reordering a column means updating those indexes.
        String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.Data.DISPLAY_NAME_PRIMARY, ContactsContract.Data.STARRED,
                ContactsContract.Data.PHOTO_URI, ContactsContract.Data.PHOTO_THUMBNAIL_URI, ACCOUNT_TYPE,
                ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                ContactsContract.Data.DATA3, ContactsContract.Data.DATA4, ContactsContract.Data.DATA5,
                ContactsContract.Data.DATA7, ContactsContract.Data.DATA8, ContactsContract.Data.DATA9,
                ContactsContract.Data.DATA10, ContactsContract.Data.IS_PRIMARY};
        // No selection, so every data row of every contact is read.
        try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                ContactData contact = contacts.get(id);
                // The first row seen for a contact supplies the contact-level fields (display
                // name, starred, photos, account); names and numbers come from readDataRow for
                // every row, this one included.
                if (contact == null) {
                    String accountType = cursor.getString(6);
                    String lookupKey = cursor.getString(1);
                    String photoUri = cursor.getString(4);
                    // The Bluetooth PBAP sink account type marks a paired-phone contact; first and
                    // last names start as "" until a name row fills them.
                    contact = new ContactData(cursor.getString(2), "", "", null, cursor.getInt(3) != 0, "", "", "", "",
                            new ArrayList<>(), new ArrayList<>(),
                            PBAP_ACCOUNT.equals(accountType) ? ContactData.Category.PAIRED : ContactData.Category.LOCAL,
                            lookupKey, ContactsContract.Contacts.getLookupUri(id, lookupKey).toString(),
                            cursor.getString(5), false, "", photoUri == null ? "" : photoUri, accountType, "",
                            String.valueOf(id), null, "", "", "", "", "", "");
                    contacts.put(id, contact);
                }
                readDataRow(cursor, contact);
            }
        } catch (RuntimeException e) {
            // If reading fails partway, the contacts gathered so far are still returned.
            Log.e(TAG, "cannot read contacts: " + e.getMessage());
        }
        return new ArrayList<>(contacts.values());
    }

    /** Copies one data row (name, phone, e-mail, organization or postal address) into the contact. */
    private static void readDataRow(Cursor cursor, ContactData contact) {
        String mimeType = cursor.getString(7);
        String data1 = cursor.getString(8);
        if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
            // In a structured name row DATA2 is the given name and DATA3 the family name; with
            // several name rows the last one read wins.
            contact.mFirstName = nonNull(cursor.getString(9));
            contact.mLastName = nonNull(cursor.getString(10));
        } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType) && !TextUtils.isEmpty(data1)) {
            // DATA2 holds the phone type and IS_PRIMARY marks the default number.
            contact.mPhones.add(new ContactData.PhoneNumber(data1, phoneType(cursor.getInt(9)), cursor.getInt(17) != 0,
                    String.valueOf(contact.mPhones.size())));
            contact.mHasPhone = true;
        } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType) && !TextUtils.isEmpty(data1)) {
            contact.mEmails.add(new ContactData.EmailAddress(data1, emailType(cursor.getInt(9)), cursor.getString(10)));
            // A primary address replaces the current one; otherwise the first address read stays.
            // Example: rows x, y (primary), z give mEmail y.
            if (TextUtils.isEmpty(contact.mEmail) || cursor.getInt(17) != 0) {
                contact.mEmail = data1;
            }
        } else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
            // For an organization row DATA1 is the company, DATA4 the title and DATA5 the
            // department.
            contact.mCompany = nonNull(data1);
            contact.mPosition = nonNull(cursor.getString(11));
            contact.mDepartment = nonNull(cursor.getString(12));
        } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
            // For a postal row DATA4 is the street, DATA7 the city, DATA8 the region, DATA9 the
            // postcode and DATA10 the country.
            contact.mStreetAddress = nonNull(cursor.getString(11));
            contact.mCity = nonNull(cursor.getString(13));
            contact.mState = nonNull(cursor.getString(14));
            contact.mPostalCode = nonNull(cursor.getString(15));
            contact.mCountry = nonNull(cursor.getString(16));
        }
    }

    /** Reads the directories, leaving out the device's own contacts. */
    private List<DirectoryData> queryDirectories() {
        List<DirectoryData> directories = new ArrayList<>();
        String[] projection = {ContactsContract.Directory._ID, ContactsContract.Directory.ACCOUNT_NAME,
                ContactsContract.Directory.PACKAGE_NAME};
        try (Cursor cursor = mContext.getContentResolver().query(ContactsContract.Directory.CONTENT_URI, projection,
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Skips the default and hidden local directories, leaving only the other
                // directories for searches.
                if (id == ContactsContract.Directory.DEFAULT || id == ContactsContract.Directory.LOCAL_INVISIBLE) {
                    continue;
                }
                // The id is narrowed to int for DirectoryData.
                directories.add(new DirectoryData((int) id, cursor.getString(1), cursor.getString(2)));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot read directories: " + e.getMessage());
        }
        return directories;
    }

    /** Searches one directory by name; the first result carries the directory's header. */
    private List<ContactData> queryDirectory(DirectoryData directory, String query) {
        List<ContactData> result = new ArrayList<>();
        // The query becomes a path segment of the filter URI, and the directory parameter picks
        // the directory; the provider does the name matching.
        Uri uri = ContactsContract.Contacts.CONTENT_FILTER_URI.buildUpon().appendPath(query)
                .appendQueryParameter(ContactsContract.DIRECTORY_PARAM_KEY, String.valueOf(directory.directoryID))
                .build();
        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                ContactsContract.Contacts.HAS_PHONE_NUMBER};
        try (Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String lookupKey = cursor.getString(1);
                String name = nonNull(cursor.getString(2));
                // The lookup URI keeps the directory parameter, so later reads such as
                // fillDirectoryPhoneNumbers go to the same directory; a null lookup key becomes an
                // empty segment.
                Uri lookupUri = ContactsContract.Contacts.CONTENT_LOOKUP_URI.buildUpon()
                        .appendPath(lookupKey == null ? "" : lookupKey)
                        .appendQueryParameter(ContactsContract.DIRECTORY_PARAM_KEY, String.valueOf(directory.directoryID))
                        .build();
                String firstName = name;
                String lastName = "";
                // Splits at the last space: "Mary Ann Smith" gives first "Mary Ann" and last
                // "Smith"; a name with no space, or only a leading one, stays whole as the first
                // name with last name "".
                int space = name.lastIndexOf(' ');
                if (space > 0) {
                    firstName = name.substring(0, space);
                    lastName = name.substring(space + 1);
                }
                ContactData contact = new ContactData(name, firstName, lastName, null, false, "", "", "", "",
                        new ArrayList<>(), ContactData.Category.DIRECTORY, lookupKey, lookupUri.toString(),
                        cursor.getString(3), cursor.getInt(4) != 0, "", "", directory.packageName,
                        directory.accountName, lookupKey, null);
                // Only the first contact of each directory's results is marked as header.
                contact.setHeader(result.isEmpty());
                result.add(contact);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot search directory " + directory.directoryID + ": " + e.getMessage());
        }
        return result;
    }

    private static ContactData.PhoneType phoneType(int type) {
        // Folds the provider's phone types into a smaller set: company main counts as work, work
        // mobile as mobile, and any unlisted type, custom included, as OTHER.
        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return ContactData.PhoneType.HOME;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
            case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                return ContactData.PhoneType.WORK;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                return ContactData.PhoneType.MOBILE;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                return ContactData.PhoneType.FAX;
            case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                return ContactData.PhoneType.PAGER;
            case ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT:
                return ContactData.PhoneType.ASSISTANT;
            default:
                return ContactData.PhoneType.OTHER;
        }
    }

    private static ContactData.EmailType emailType(int type) {
        // Unlisted provider types fall to OTHER; a custom type keeps its own value, and its label
        // is read from DATA3 by the caller.
        switch (type) {
            case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                return ContactData.EmailType.HOME;
            case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                return ContactData.EmailType.WORK;
            case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                return ContactData.EmailType.MOBILE;
            case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                return ContactData.EmailType.CUSTOM;
            default:
                return ContactData.EmailType.OTHER;
        }
    }

    private static String nonNull(String value) {
        // Turns null provider columns into "", so the fields this fills hold "" instead of null.
        return value == null ? "" : value;
    }
}
