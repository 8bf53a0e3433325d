package com.jaltatia.android.vantage.basic.calendar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.adaptors.UIUnifiedPortalViewAdaptor;
import com.jaltatia.android.vantage.basic.calendar.parsing.MeetingCallInfo;
import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;
import com.jaltatia.android.vantage.basic.calendar.parsing.PhoneNumberUtil;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.ErrorDialogFragment;
import com.jaltatia.android.vantage.basic.fragments.SpinnerFragment;
import com.jaltatia.android.vantage.basic.utilities.StringUtils;
import com.jaltatia.android.vantage.basic.views.interfaces.IUnifiedPortalViewInterface;

import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is a Util class that is used by:
 * Calendar entries: to handle click on calendar entry
 * Notifications: to handle button click on calendar entry notification
 * Meeting dialer: to handle "Join" meeting button click
 */
public class JoinMeetingUtils implements IUnifiedPortalViewInterface {

    /**
     * The fragment manager and spinner are static, so each constructor call replaces the manager
     * used by all static join methods and by the error dialog of every instance. The most recently
     * constructed instance wins.
     */
    private static final String TAG = JoinMeetingUtils.class.getSimpleName();
    private final Context mContext;
    UIUnifiedPortalViewAdaptor mUnifiedPortalViewAdaptor;
    private static DialogFragment spinnerDialog;
    private static FragmentManager mFragmentManager = null;

    /**
     * Each instance registers its own portal adaptor with the SDK and receives join results
     * through the handle* callbacks below.
     */
    public JoinMeetingUtils(FragmentManager fragmentManager, Context context) {
        JoinMeetingUtils.mFragmentManager = fragmentManager;
        mContext = context;
        //Register Unified Portal listener
        mUnifiedPortalViewAdaptor = new UIUnifiedPortalViewAdaptor();
        SDKManager.getInstance().getUnifiedPortalAdaptor().registerListener(mUnifiedPortalViewAdaptor);
        mUnifiedPortalViewAdaptor.setDeviceViewInterface(this);
    }

    /**
     * Method should be called from other activities, to join meetings from Calendar entry
     *
     * @param parsedMeetingInfo meeting object
     * @param userName          user display name
     */
    public static void joinMeetingFromCalendar(ParsedMeetingInfo parsedMeetingInfo, String userName) {
        joinMeetingFromCalendar(parsedMeetingInfo, userName, isJoinMeetingWithVideoEnabled());
    }

    /**
     * userName and scheduleId must be non-null, since isEmpty is called on them directly. A null
     * or non-joinable meeting is ignored. A blank user name, schedule id or portal URL sends the
     * join down the dial-string path, and with no dial string either nothing happens.
     */
    public static void joinMeetingFromCalendar(ParsedMeetingInfo parsedMeetingInfo, String userName, boolean enableVideo) {
        if (parsedMeetingInfo != null && parsedMeetingInfo.isJoinable()) {
            MeetingCallInfo meetingCallInfo = parsedMeetingInfo.getMeetingCallInfo();
            meetingCallInfo.setUserName(userName);
            String scheduleId = parsedMeetingInfo.getMeetingId();
            String numToDial = meetingCallInfo.getDialString();
            //if user name is not provided OR portal url is null OR scheduleId null we will try sip call
            if (userName.isEmpty()
                    || meetingCallInfo.getPortalURL() == null
                    || meetingCallInfo.getPortalURL().toString().isEmpty()
                    || scheduleId.isEmpty()) {
                if (numToDial == null || TextUtils.isEmpty(numToDial)) {
                    //no url no sip no join
                    return;
                }
                callMeeting(numToDial, enableVideo, meetingCallInfo.getVirtualRoomPin());
                return;
            } else {
                createMeetingUsingHttpOrSip(meetingCallInfo.getPortalURL(), scheduleId, meetingCallInfo.getUserName(), meetingCallInfo.getVirtualRoomPin(), enableVideo);
            }
        }
    }

    /**
     * This method is called in calendar notification, when notification is made we do not have detailed information about 'parsedMeetingInfo'
     * Therefore, all parameters are passed separately
     *
     * @param userName    user display name
     * @param isJoinable  is meeting joinable
     * @param scheduleId  unique Id of the event
     * @param localDialIn local phone number
     * @param url         base url of portal
     * @param pinCode     pin number
     */
    public static void joinMeetingFromCalendarNotification(String userName, boolean isJoinable, String scheduleId, String localDialIn, URL url, String pinCode) {

        boolean enableJoinMeetingWithVideo = isJoinMeetingWithVideoEnabled();
        if (!isJoinable) {
            return;
        }
        // Same rule as the calendar path: userName and scheduleId must be non-null, and any blank
        // portal field falls back to dialing localDialIn.
        if (userName.isEmpty()
                || url == null
                || url.toString().isEmpty()
                || scheduleId.isEmpty()) {
            if (localDialIn == null || TextUtils.isEmpty(localDialIn)) {
                //no url no sip no join
                return;
            }
            callMeeting(localDialIn, enableJoinMeetingWithVideo, pinCode);
            return;
        } else {
            createMeetingUsingHttpOrSip(url, scheduleId, userName, pinCode, enableJoinMeetingWithVideo);
        }
    }

    public static void createMeetingUsingHttpOrSip(URL portalURL, String scheduleId, String userName, String pinCode) {
        createMeetingUsingHttpOrSip(portalURL, scheduleId, userName, pinCode, isJoinMeetingWithVideoEnabled());
    }

    /**
     * Hosts listed in the SIP dial-list setting are joined by dialing the normalized schedule id
     * directly. Any other host goes through the unified portal with an empty OAuth token.
     */
    public static void createMeetingUsingHttpOrSip(URL portalURL, String scheduleId, String userName, String pinCode, boolean enableJoinMeetingWithVideo) {
        if (isKnownURL(portalURL)) {
            String normalizedMeetingTitle = PhoneNumberUtil.normalizeNumber(scheduleId);
            callMeeting(normalizedMeetingTitle, enableJoinMeetingWithVideo, pinCode);
        } else {
            // The spinner is shown before the request so the success, error or end callback can
            // dismiss it.
            createLoadingSpinnerDialog();
            joinHttpMeeting(portalURL.toString(), scheduleId, userName, "", pinCode, enableJoinMeetingWithVideo);
        }
    }

    /**
     * Method should be called to join meeting from Meeting Dialer.
     *
     * @param portalUrl meeting url
     * @param scheduleId unique id of scheduled meeting
     * @param oauthToken name of user (will be used in case that the meeting is REST)
     * @param password password to join meeting
     */
    public static void joinMeetingFromUI(String portalUrl, String scheduleId, String oauthToken, String password) {
        // When portalUrl cannot be parsed, the raw string is still handed to the portal request
        // and the SIP host check is skipped. The oauthToken argument is forwarded in the user-name
        // position.
        URL urlResult = convertStringToURL(portalUrl);
        if (urlResult != null && !urlResult.toString().isEmpty()) {
            createMeetingUsingHttpOrSip(urlResult, scheduleId, oauthToken, password);
        } else {
            createLoadingSpinnerDialog();
            joinHttpMeeting(portalUrl, scheduleId, oauthToken, "", password, JoinMeetingUtils.isJoinMeetingWithVideoEnabled());
        }
    }

    /**
     * Returns null instead of throwing for null or malformed input.
     */
    private static URL convertStringToURL(String sURL) {
        URL u = null;
        try {
            u = new URL(sURL);
        } catch (Exception e) {
            System.out.println("URL Syntax Error: " + e.getMessage());
        }
        return u;
    }

    public static boolean shouldMakeSipCall(String meetingUrl) {

        URL url = convertStringToURL(meetingUrl);
        return isKnownURL(url);
    }

    /**
     * Host matching is exact and case-insensitive. A list entry "Conf.Example.com" matches host
     * "conf.example.com" but not "a.conf.example.com". A null URL or an empty host never matches.
     */
    private static boolean isKnownURL(URL url) {
        if (url == null) {
            return false;
        }
        List<String> fqdnToDialList = StringUtils
                .splitValue(SDKManager.getInstance().getDeskPhoneServiceAdaptor()
                        .getParam(ConfigParametersNames.CONFERENCE_FQDN_SIP_DIAL_LIST, true));
        Set<String> set = new HashSet<>(fqdnToDialList);
        Set<String> fqdnToDialSetLowerCase = getDomainNamesLowerCase(set);
        String currentHOST = url.getHost().toLowerCase();
        return !TextUtils.isEmpty(currentHOST) && fqdnToDialSetLowerCase.contains(currentHOST);
    }

    private static Set<String> getDomainNamesLowerCase(Set<String> domainNamesSet) {
        Set<String> domainNamesSetLowerCase = new HashSet<>();
        for (String domainName : domainNamesSet) {
            domainNamesSetLowerCase.add(domainName.toLowerCase());
        }
        return domainNamesSetLowerCase;
    }

    /**
     * No spinner appears until a fragment manager has been set. State loss is allowed so the
     * spinner can still be added after the host has saved its state. It is not cancelable, so it
     * stays until a portal callback dismisses it.
     */
    private static void createLoadingSpinnerDialog() {
        dismissLoadingSpinnerDialog();
        if (mFragmentManager != null) {
            spinnerDialog = SpinnerFragment.newInstance();
            mFragmentManager.beginTransaction().add(spinnerDialog, "SpinnerFragment").commitAllowingStateLoss();
            spinnerDialog.setCancelable(false);
        }
    }

    /**
     * Does nothing when no spinner exists, so the callbacks can call it unconditionally.
     */
    public static void dismissLoadingSpinnerDialog() {
        if (spinnerDialog != null) {
            if (spinnerDialog.isAdded()) {
                spinnerDialog.dismissAllowingStateLoss();
            } else if (mFragmentManager != null) {
                mFragmentManager.beginTransaction().remove(spinnerDialog).commitAllowingStateLoss();
            }
            spinnerDialog = null;
        }
    }

    /**
     * Video is on unless the user has stored false.
     */
    public static boolean isJoinMeetingWithVideoEnabled() {
        SharedPreferences settings = Utils.getApplicationSharedPreference();
        return settings.getBoolean("enableJoinMeetingWithVideo", true);
    }

    private static void callMeeting(String number, boolean enableVideo, String pinCode) {
        SDKManager.getInstance().getCallAdaptor().createCall(number, enableVideo, false, pinCode);
    }

    /**
     * After all parameters are provided, the meeting is joined through the unified portal
     *
     * @param portalUrl        base url of portal
     * @param scheduleId       unique Id of the event
     * @param userName         user display name
     * @param oauthToken       oauthToken to be used
     * @param pinCode          pin number
     * @param joinWithVideoOpt flag for joining with video
     */
    public static void joinHttpMeeting(String portalUrl, String scheduleId, String userName, String oauthToken, String pinCode, boolean joinWithVideoOpt) {
        SDKManager.getInstance().getUnifiedPortalAdaptor().requestToJoinMeeting(
                portalUrl, scheduleId, userName, false, oauthToken, pinCode, joinWithVideoOpt);
    }

    /**
     * Uses the static fragment manager, which may belong to a later instance than this one, and
     * this instance's context for the message text.
     */
    @Override
    public void handleJoinMeetingError(int errorMessageResId) {
        dismissLoadingSpinnerDialog();
        ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(false);
        dialog.show(mFragmentManager, "ErrorDialogFragment");
        dialog.setErrorText(mContext.getString(errorMessageResId));
    }

    @Override
    public void handleJoinMeetingSuccess() {
        dismissLoadingSpinnerDialog();
    }

    @Override
    public void handleEndJoinMeeting() {
        dismissLoadingSpinnerDialog();
    }
}
