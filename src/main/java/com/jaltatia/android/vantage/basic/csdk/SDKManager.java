/*
 * Holds the one SDK client and the current SDK user, and passes each user's services to the app's
 * adaptors and managers. initializeSDK prepares the adaptors and the client, then createUser asks
 * the client for the user registered on the platform. The desk phone adaptor calls createUser
 * again whenever the registered user changes. The client answers through onClientUserCreated and
 * onClientUserRemoved, which attach and detach the user's services. Call feature listeners are
 * kept here so that each new user's service gets them too.
 */
package com.jaltatia.android.vantage.basic.csdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ProviderUtils;
import com.jaltatia.android.vantage.basic.callfeatures.CallFeaturesServiceManager;
import com.jaltatia.android.vantage.basic.contacts.SelfContactManager;
import com.jaltatia.android.vantage.basic.userpresence.PresenceManager;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.CallFeatureServiceListener;
import com.jaltatia.clientservices.client.Client;
import com.jaltatia.clientservices.client.ClientListener;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.deskphoneservices.telecomService.TelecomServiceLibrary;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's facade over the client SDK: it creates the SDK client and the signed-in user, wires
 * the user's services into the app, and hands out the adaptors through which the app uses them.
 */
public class SDKManager implements ClientListener {

    private static final String TAG = SDKManager.class.getSimpleName();

    private static SDKManager sInstance;

    private final CallAdaptor mCallAdaptor = new CallAdaptor();
    private final DeskPhoneServiceAdaptor mDeskPhoneServiceAdaptor = new DeskPhoneServiceAdaptor();
    private final ContactsAdaptor mContactsAdaptor = new ContactsAdaptor();
    private final UnifiedPortalAdaptor mUnifiedPortalAdaptor = new UnifiedPortalAdaptor();
    private final VoiceMessageAdaptor mVoiceMessageAdaptor = new VoiceMessageAdaptor();
    private final HistoryAdaptor mHistoryAdaptor = new HistoryAdaptor();
    private final ConferenceAdaptor mConferenceAdaptor = new ConferenceAdaptor();
    private final ParticipantAdaptor mParticipantAdaptor = new ParticipantAdaptor();
    private final CollaborationAdaptor mCollaborationAdaptor = new CollaborationAdaptor();
    private final CollaborationServiceAdaptor mCollaborationServiceAdaptor = new CollaborationServiceAdaptor();
    private final List<CallFeatureServiceListener> mCallFeatureServiceListeners = new CopyOnWriteArrayList<>();

    private Application mApplication;
    private Client mClient;
    private User mUser;
    /** The id of the user last asked of the client (its callback comes later), or null. */
    private String mCreatedUserId;

    public static synchronized SDKManager getInstance() {
        if (sInstance == null) {
            sInstance = new SDKManager();
        }
        return sInstance;
    }

    private SDKManager() {
    }

    /**
     * Creates the SDK client, starts the Telecom bridge and the button module, and creates the
     * user registered on the platform. Call once, from Application.onCreate.
     */
    public void initializeSDK(Application application) {
        Log.d(TAG, "initializeSDK");
        mApplication = application;
        // createUser runs on the main thread each time the platform's registered user changes;
        // until the client below exists it returns at once.
        mDeskPhoneServiceAdaptor.init(application, this::createUser);
        mVoiceMessageAdaptor.init(application);
        ButtonModule.getInstance().init(application);
        mClient = new Client();
        // Added before createUser below, so the callbacks for that first user reach this manager.
        mClient.addListener(this);
        // The Telecom bridge listens to the client, so it must see the user being created.
        TelecomServiceLibrary.start(application, mClient);
        createUser();
    }

    /**
     * Creates the SDK user of the user registered on the platform (replacing the earlier one), or
     * removes the user while none is registered.
     */
    synchronized void createUser() {
        // Before initializeSDK there is no client, and a change of registered user is ignored.
        if (mClient == null) {
            return;
        }
        String registeredUser = mDeskPhoneServiceAdaptor.getRegisteredUser();
        // With no registered user the SDK user is removed, and the id is cleared so that the same
        // user registering again is created again.
        if (TextUtils.isEmpty(registeredUser)) {
            Log.d(TAG, "createUser: no registered user");
            mCreatedUserId = null;
            mClient.removeUser();
        } else if (!registeredUser.equals(mCreatedUserId)) {
            Log.d(TAG, "createUser: " + registeredUser);
            mCreatedUserId = registeredUser;
            mClient.createUser(registeredUser);
        }
    }

    /**
     * Adds a listener to the call feature service of the current user and of each later user.
     */
    public void addCallFeatureServiceListener(CallFeatureServiceListener listener) {
        // Null and already added listeners are ignored; the list hands each listener to the users
        // created later.
        if (listener == null || mCallFeatureServiceListeners.contains(listener)) {
            return;
        }
        mCallFeatureServiceListeners.add(listener);
        // Reads the field once, so the null check and the call use the same user.
        User user = mUser;
        if (user != null && user.getCallFeatureService() != null) {
            user.getCallFeatureService().addListener(listener);
        }
    }

    // ClientListener

    @Override
    public void onClientUserCreated(Client client, User user) {
        Log.d(TAG, "onClientUserCreated: " + user.getUserId());
        // Kept so that onClientUserRemoved can tell whether the removed user is this one.
        mUser = user;
        mContactsAdaptor.setUser(user);
        mCallAdaptor.setCallService(user.getCallService());
        PresenceManager.getInstance().initPresenceServices(user);
        CallFeaturesServiceManager.getInstance().initCallFeatureServices(user);
        CallFeatureService callFeatureService = user.getCallFeatureService();
        if (callFeatureService != null) {
            for (CallFeatureServiceListener listener : mCallFeatureServiceListeners) {
                callFeatureService.addListener(listener);
            }
        }
        SelfContactManager.getInstance().initSelfContactManagerListener(user.getContactService());
        if (user.getCollaborationService() != null) {
            user.getCollaborationService().addListener(mCollaborationServiceAdaptor);
        }
        mHistoryAdaptor.setUser(user);
        // The button module is on when the platform fixes it on, else as the user left it.
        String buttonModuleFixed = mDeskPhoneServiceAdaptor.getParam(ConfigParametersNames.BUTTON_MODULE_ENABLE, true);
        // Since && binds tighter than ||, "1" turns the module on, "0" turns it off, and any other
        // value, "" included, uses the saved "button_module_enabled" preference, false when never
        // saved.
        ButtonModule.getInstance().setEnabled("1".equals(buttonModuleFixed) || !"0".equals(buttonModuleFixed)
                && mApplication.getSharedPreferences(ButtonModule.BUTTON_MODULE_SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("button_module_enabled", false));
        ButtonModule.getInstance().setUser(user);
        String extension = user.getUserId();
        // Only the part before '@' is kept: "1234@domain" gives the extension "1234", and an id
        // without '@' is used whole.
        int at = extension.indexOf('@');
        if (at != -1) {
            extension = extension.substring(0, at);
        }
        // An empty display name falls back to the extension.
        String displayName = JaltatiaConfigurations.getParameter(mApplication.getContentResolver(), "SipUserDisplayname");
        ButtonModule.getInstance().setUserData(TextUtils.isEmpty(displayName) ? extension : displayName, extension,
                ProviderUtils.retrieveProvider());
    }

    @Override
    public void onClientUserRemoved(Client client, User user) {
        Log.d(TAG, "onClientUserRemoved: " + user.getUserId());
        // A removal of any other user, such as one created earlier, leaves the current user's
        // wiring in place.
        if (mUser != user) {
            return;
        }
        mUser = null;
        mContactsAdaptor.setUser(null);
        mCallAdaptor.setCallService(null);
        CallFeatureService callFeatureService = user.getCallFeatureService();
        if (callFeatureService != null) {
            for (CallFeatureServiceListener listener : mCallFeatureServiceListeners) {
                callFeatureService.removeListener(listener);
            }
        }
        if (user.getCollaborationService() != null) {
            user.getCollaborationService().removeListener(mCollaborationServiceAdaptor);
        }
        SelfContactManager.getInstance().removeSelfContactOnLogout();
        mHistoryAdaptor.setUser(null);
        ButtonModule.getInstance().setUser(null);
    }

    @Override
    public void onClientShutdown(Client client) {
        Log.d(TAG, "onClientShutdown");
    }

    @Override
    public void onIdentityCertificateEnrollmentFailed(Client client, int i, String s, String s1) {
        // Logged only; the user is not created again here.
        Log.e(TAG, "onIdentityCertificateEnrollmentFailed: " + i + " " + s + " " + s1);
    }

    // Adaptors

    public CallAdaptor getCallAdaptor() {
        return mCallAdaptor;
    }

    public DeskPhoneServiceAdaptor getDeskPhoneServiceAdaptor() {
        return mDeskPhoneServiceAdaptor;
    }

    public ContactsAdaptor getContactsAdaptor() {
        return mContactsAdaptor;
    }

    public UnifiedPortalAdaptor getUnifiedPortalAdaptor() {
        return mUnifiedPortalAdaptor;
    }

    public VoiceMessageAdaptor getVoiceMessageAdaptor() {
        return mVoiceMessageAdaptor;
    }

    public HistoryAdaptor getHistoryAdaptor() {
        return mHistoryAdaptor;
    }

    public ConferenceAdaptor getConferenceAdaptor() {
        return mConferenceAdaptor;
    }

    /** The one participant adaptor: ConferenceAdaptor adds and removes it by identity. */
    public ParticipantAdaptor getParticipantAdaptor() {
        return mParticipantAdaptor;
    }

    public CollaborationAdaptor getCollaborationAdaptor() {
        return mCollaborationAdaptor;
    }

}
