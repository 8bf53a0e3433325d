/*
 * Turns call-history entries into contact records and decides whether a call-log event should be
 * treated as a redirected call. readRedirectedCalls combines a desk-phone configuration flag with
 * a check of the first nested call event. makeContactData copies fields from a CallData and takes
 * address and organisation fields from its attached SDK contact when there is one. It also asks
 * the local and enterprise contact repositories for the photo path and the favourite flag.
 */
package com.jaltatia.android.vantage.basic.callshistory.utils;

import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.contacts.LocalContactsRepository;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.CallData;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.clientservices.calllog.CallLogActionType;
import com.jaltatia.clientservices.calllog.CallLogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils for work with CallLog remote history
 */
public class RemoteCallLogUtils {

    /**
     * Check if settings and CallLogItem allow to read redirected calls.
     *
     * @param callEvent Current CallLogItem
     * @return true if IPO is enabled and call was redirected
     */
    public static boolean readRedirectedCalls(CallLogItem callEvent) {
        // The configuration flag is checked first, and && short-circuits, so the nested events are
        // only inspected when ENABLE_IPOFFICE is true.
        return isIPOEnabled() && isRedirectedCall(callEvent);
    }

    private static boolean isRedirectedCall(CallLogItem callEvent) {
        // Only the first nested event decides. An item with no nested events, or with a null entry
        // at index 0, counts as not redirected.
        if (callEvent.getCallEvents().size() > 0) {
            CallLogItem next = callEvent.getCallEvents().get(0);
            return next != null && next.getCallLogAction().equals(CallLogActionType.REDIRECTED);
        }
        return false;
    }

    private static boolean isIPOEnabled() {
        // The flag is looked up through the SDKManager singleton on every call rather than cached
        // here.
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_IPOFFICE);
    }

    public static ContactData makeContactData(CallData callEntry) {
        String filePath = LocalContactsRepository.getInstance().getPhotoUri(callEntry.mRemoteNumber);
        // The result's email list is always empty; no addresses are copied from the call entry.
        List<ContactData.EmailAddress> emailAddresses = new ArrayList<>();
        // Without an SDK contact reference, the six address and organisation fields below fall
        // back to empty strings instead of being read from mRefObject.
        boolean noSdkContact = (callEntry.mRefObject == null);

        String manager = noSdkContact ? "" : callEntry.mRefObject.getManager().getValue();
        String department = noSdkContact ? "" : callEntry.mRefObject.getDepartment().getValue();
        String zip = noSdkContact ? "" : callEntry.mRefObject.getPostalCode().getValue();
        String country = noSdkContact ? "" : callEntry.mRefObject.getCountry().getValue();
        String state = noSdkContact ? "" : callEntry.mRefObject.getState().getValue();
        String streetAddress = noSdkContact ? "" : callEntry.mRefObject.getStreetAddress().getValue();
        // The favourite flag and phone list are computed on each call by the helpers below. The
        // literal true, the empty strings and filePath fill fixed positions in ContactData's
        // constructor.
        return new ContactData(callEntry.mName, callEntry.mFirstName, callEntry.mLastName, callEntry.mPhoto,
                isContactFavorite(callEntry.mRemoteNumber), callEntry.mLocation, callEntry.mCity,
                callEntry.mPosition, callEntry.mCompany, getPhoneNumbers(callEntry), emailAddresses, callEntry.mContactCategory ,
                callEntry.getUUID(), callEntry.getURI(), callEntry.getPhotoThumbnailURI(), true, "", filePath, callEntry.mAccountType, "", "", callEntry.getPresence(),
                streetAddress, state, country, zip, department, manager);
    }

    /**
     * Is contact favorite.
     *
     * @param remoteNumber remote number to check.
     * @return true if current contact is marked as favorite
     */
    private static boolean isContactFavorite(String remoteNumber) {
        // Local contacts take precedence: the enterprise repository is only consulted when no
        // local contact matches. A number found in neither repository gives false.
        ContactData contactData = LocalContactsRepository.getInstance().getByPhone(remoteNumber);
        if(contactData == null) {
            contactData = EnterpriseContactsRepository.getInstance().getByPhone(remoteNumber);
        }
        return contactData != null && contactData.isFavorite();
    }

    private static List<ContactData.PhoneNumber> getPhoneNumbers(CallData callDataEntry) {
        // An existing phone list is returned as the same instance. Otherwise a one-entry list is
        // built from mPhone, typed WORK, with true and null for the remaining arguments.
        if (callDataEntry.mPhones != null) {
            return callDataEntry.mPhones;
        } else {
            List<ContactData.PhoneNumber> phones = new ArrayList<>();
            phones.add(new ContactData.PhoneNumber(callDataEntry.mPhone, ContactData.PhoneType.WORK, true, null));
            return phones;
        }
    }
}
