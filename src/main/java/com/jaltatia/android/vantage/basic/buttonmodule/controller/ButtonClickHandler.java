/*
 * Turns a click on a button-module key into a telephony action. handleButtonClick ignores clicks
 * while the device is locked, then routes CALL_FEATURE buttons (and buttons with no type) to a
 * per-feature handler and BRIDGE_LINE buttons to bridged-call handling. Most feature handlers
 * follow the same guard chain: service availability, the active-call limit, the feature
 * capability, and destination or extension validity. They then start an asynchronous
 * CallFeatureService request whose completion handler reports through CustomLogger, which also
 * holds the callback listener. Toggle features read the current state and request the opposite,
 * and the shared state mContext, maximalActiveCallsLimit and toastShown must be set or reset
 * before the handlers that use them run.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;
import com.jaltatia.android.vantage.basic.buttonmodule.ButtonPrefsUtil;
import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;
import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButtonType;
import com.jaltatia.android.vantage.basic.buttonmodule.user.UserController;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityCallFeatureService;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityCallService;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ButtonModuleError;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ButtonUtil;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.CustomLogger;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ProviderUtils;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallCreationInfo;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.CallForwardingStatus;
import com.jaltatia.clientservices.call.feature.EnhancedCallForwardingStatus;
import com.jaltatia.clientservices.call.feature.FeatureAction;
import com.jaltatia.clientservices.call.feature.FeatureCompletionHandler;
import com.jaltatia.clientservices.call.feature.FeatureException;
import com.jaltatia.clientservices.call.feature.FeatureInvocationParameters;
import com.jaltatia.clientservices.call.feature.FeatureParameters;
import com.jaltatia.clientservices.call.feature.FeatureStatus;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.TeamButton;
import com.jaltatia.clientservices.call.feature.TeamButtonIncomingCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Package-private construction means it is created from inside this package; callers configure it
 * through setContext and setMaximalActiveCallsLimit before forwarding clicks to handleButtonClick.
 */
public class ButtonClickHandler implements ButtonClickHandlerInterface {

    private static final String TAG = ButtonClickHandler.class.getSimpleName();
    /**
     * A negative limit is read by isActiveCallsLimitReached as "no limit", so a new handler allows
     * any number of calls until setMaximalActiveCallsLimit is called.
     */
    private static final int DEFAULT_MAXIMAL_ACTIVE_CALLS_LIMIT = -1;


    /**
     * Set to false when an all-hunt-groups batch starts and to true by the first successful
     * callback in it, so that batch shows only one success message however many groups are
     * toggled.
     */
    private boolean toastShown = false;
    /**
     * Every user-facing and diagnostic message from the handlers goes through this logger; it is
     * built with the listener and resources so it can resolve strings and hand messages and errors
     * to the callback.
     */
    private final CustomLogger log;

    /**
     * Taken once from UserController at construction; every handler still calls isServiceAvailable
     * before use because the wrapped service can become available or unavailable after this object
     * exists.
     */
    private final VariableAvailabilityCallFeatureService callFeatureService;
    /**
     * Used to check availability, to list calls for the active-call limit, and to create bridged
     * calls; plain dialling goes through SDKManager's call adaptor instead.
     */
    private final VariableAvailabilityCallService callService;
    /**
     * Application-wide preferences; in this class they are written only with the unconditional and
     * busy forwarding destinations taken from enhanced forwarding buttons whose own destination is
     * empty.
     */
    private final SharedPreferences mSharedPreferences;
    private final BridgeLineManagerInterface bridgeLineManager;
    /**
     * Besides being handed to CustomLogger, it is called directly only when the alternate
     * auto-callback path finds no remote-alerting or failed call.
     */
    private final ButtonClickHandlerCallback listener;
    /**
     * The preferences file and the key written into it share the same name; only the no-extension
     * send-all-calls path writes the new state here after a successful toggle.
     */
    private final SharedPreferences sacPreferences;
    private final Resources mResources;

    /**
     * Not set by the constructor; setContext must run before any click that sends a local
     * broadcast, opens the logout screen or saves a redial number, since those are the paths that
     * read it.
     */
    private Context mContext;
    /**
     * Meaning follows isActiveCallsLimitReached: below zero is unlimited, zero blocks every new
     * call, and a positive value is the number of local non-ended calls allowed.
     */
    private int maximalActiveCallsLimit;
    /**
     * Read by makeCall for the "should_call_with_video" flag, which defaults to false when absent.
     */
    private final SharedPreferences buttonModuleSharedPrefs;
    /**
     * Action of the local broadcast sent by the auto-conference button; whichever component
     * registers for it performs the conference.
     */
    private static final String CONFERENCE_BUTTON = "com.jaltatia.endpoint.CONFERENCE_BUTTON";

    /**
     * Services, preferences and resources are all resolved eagerly from singletons and the
     * application context, so the application must be initialised before this handler is created.
     */
    ButtonClickHandler(ButtonClickHandlerCallback listener) {
        this.maximalActiveCallsLimit = DEFAULT_MAXIMAL_ACTIVE_CALLS_LIMIT;
        this.listener = listener;
        this.callFeatureService = UserController.getInstance().getCallFeatureService();
        this.callService = UserController.getInstance().getCallService();
        this.bridgeLineManager = BridgeLineManager.getInstance();
        this.mSharedPreferences = Utils.getApplicationSharedPreference();
        // requireNonNull makes a missing application context fail here with a
        // NullPointerException, before the later getContext calls that reuse it without a check.
        this.buttonModuleSharedPrefs = Objects.requireNonNull(ElanApplication.getContext())
                .getSharedPreferences("button_module_preferences", Context.MODE_PRIVATE);
        this.sacPreferences = ElanApplication.getContext()
                .getSharedPreferences("prefs_send_all_calls_enabled",
                        Context.MODE_PRIVATE);

        this.mResources = ElanApplication.getContext().getResources();

        // The logger is created last because it needs mResources, which is assigned just before.
        log = new CustomLogger(TAG, listener, mResources);
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void setMaximalActiveCallsLimit(int newActiveCallsLimit) {
        maximalActiveCallsLimit = newActiveCallsLimit;
    }

    @Override
    public void handleButtonClick(FeatureButton button) {
        // Read before the lock check but only used after it, so a locked device returns without
        // looking at the type.
        FeatureButtonType buttonType = button.getButtonType();

        // The lock check comes before the type check, so a locked device also ignores buttons
        // whose type is missing.
        if (ButtonModule.getInstance().isDeviceLocked()) {
            log.error("handleButtonClick", "Device is locked, ignoring the click", false);
            return;
        }

        // A button with no type is treated as a call-feature button rather than rejected, so it
        // still reaches the feature switch below.
        if (buttonType == null) {
            log.error("handleButtonClick", "Missing Button Type, assuming it is " + FeatureButtonType.CALL_FEATURE, false);
            handleOnCallFeatureButtonClick(button);
            return;
        }

        switch (buttonType) {
            case CALL_FEATURE:
                handleOnCallFeatureButtonClick(button);
                break;
            case BRIDGE_LINE:
                handleOnBridgeLineButtonClick(button);
                break;
            // Types other than CALL_FEATURE and BRIDGE_LINE are only logged; no action is taken
            // for them.
            default:
                log.error("handleButtonClick", "There is no click handling for " + buttonType, false);
        }
    }

    /**
     * Dispatches on the button's FeatureType. Most cases pick between an owner-extension variant
     * and a plain variant of the same handler, using hasOwnerExtension or a provider or config
     * check to choose.
     */
    private void handleOnCallFeatureButtonClick(final FeatureButton button) {
        if (!callFeatureService.isServiceAvailable()) {
            log.error("handleOnCallFeatureButtonClick", "Could not perform click because CallFeatureService is NULL");
            return;
        }
        log.debug("handleOnCallFeatureButtonClick", "Clicked - " + button.getFeature(), false);
        switch (button.getFeature()) {
            case AUTODIAL:
                onAutodialClick(button);
                break;
            case CALL_PARK:
                onCallPark(button);
                break;
            case CALL_UNPARK:
                // A non-empty destination unparks from that extension; an empty one uses the
                // service's default unpark.
                if (!button.getDestination().isEmpty()) {
                    onCallUnpark(button.getDestination(), button);
                } else {
                    onCallUnpark(button);
                }
                break;
            case GROUP_CALL_PICKUP:
                onGroupCallPickup(button);
                break;
            case FORWARD_ALL_CALLS:
                // With the desk-phone ENABLE_IPOFFICE config flag on, forward-all goes through the
                // enhanced forwarding status stored on the button; otherwise it is a simple on/off
                // toggle using the button's destination.
                if (SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_IPOFFICE)) {
                    if (hasOwnerExtension(button)) {
                        onEnhancedCallForwarding(button.getOwnerExtension(), button.getEnhancedCallForwardingStatus(), button);
                    } else {
                        onEnhancedCallForwarding(button.getEnhancedCallForwardingStatus(), button);
                    }
                } else {
                    if (hasOwnerExtension(button)) {
                        onForwardAllCalls(button.getOwnerExtension(), button.getDestination(), button);
                    } else {
                        onForwardAllCalls(button.getDestination(), button);
                    }
                }
                break;
            case SEND_ALL_CALLS:
                if (hasOwnerExtension(button)) {
                    onSendAllCalls(button.getOwnerExtension(), button);
                } else {
                    onSendAllCalls(button);
                }
                break;
            case FORWARD_BUSY_NO_ANSWER_CALLS:
                if (hasOwnerExtension(button)) {
                    onForwardBusyNoAnswerCalls(button.getOwnerExtension(), button.getDestination(), button);
                } else {
                    onForwardBusyNoAnswerCalls(button.getDestination(), button);
                }
                break;
            case EC500:
                // On that provider, while EC500 is off, the destination variant is used so that
                // enabling sends the button's destination. In every other case, including turning
                // it off on that provider, the plain toggle is used.
                if (ProviderUtils.isIPOProvider() && !callFeatureService.isEC500Enabled()) {
                    onEC500(button.getDestination(), button);
                } else {
                    onEC500(button);
                }
                break;
            case CALLING_PARTY_NUMBER_BLOCK:
                onCallingPartyNumberBlock(button.getDestination(), button);
                break;
            case CALLING_PARTY_NUMBER_UNBLOCK:
                onCallingPartyNumberUnblock(button.getDestination(), button);
                break;
            case EXCLUSION:
                onExclusion(button);
                break;
            case PRIORITY_CALL:
                onPriorityCall(button.getDestination(), button);
                break;
            case EXTEND_CALL:
                onExtendCall(button);
                break;
            case EXTENDED_GROUP_CALL_PICKUP:
                onExtendGroupCallPickup(button.getDestination(), button);
                break;
            case DIRECTED_CALL_PICKUP:
                onDirectedCallPickup(button.getDestination(), button);
                break;
            // Busy-indicator buttons simply dial their destination through the same path as
            // autodial.
            case BUSY_INDICATOR:
                makeCall(button);
                break;
            case AUTO_CALLBACK:
                // The provider decides between the alternate auto-callback, which needs a
                // remote-alerting or failed call, and the plain on/off toggle.
                if (ProviderUtils.isIPOProvider()) {
                    onAutoCallbackIpo(button);
                } else {
                    onAutoCallback(button);
                }
                break;
            case WHISPER_PAGE:
                onWhisperPage(button.getDestination(), button);
                break;
            case DIRECT_DIAL:
                onDirectDial(button.getDestination(), button);
                break;
            case ONE_TOUCH_RECORDING:
                onOneTouchRecording(button.getDestination(), button);
                break;
            case FORWARD_TO_VOICEMAIL:
                onVoicemailState(button);
                break;
            case HUNT_GROUP_BUSY_POSITION:
                if (ProviderUtils.isIPOProvider()) {
                    onHuntGroupBusyPositionIPO(button.getHuntGroupNumber(), button);
                } else {
                    onHuntGroupBusyPosition(button.getHuntGroupNumber(), button);
                }
                break;
            // Team buttons always use the owner extension and have no plain fallback; an empty
            // extension is rejected inside onTeamButton.
            case TEAM_BUTTON:
                onTeamButton(button.getOwnerExtension(), button);
                break;
            // These five forwarding types share one path that applies the complete
            // EnhancedCallForwardingStatus carried by the button, not a single-destination toggle.
            case FORWARD_NUMBER:
            case FORWARD_BUSY_NUMBER:
            case FORWARD_BUSY_CALL:
            case FORWARD_NO_ANSWER_CALLS:
            case ENHANCED_CALL_FORWARDING:
                if (hasOwnerExtension(button)) {
                    onEnhancedCallForwarding(button.getOwnerExtension(), button.getEnhancedCallForwardingStatus(), button);
                } else {
                    onEnhancedCallForwarding(button.getEnhancedCallForwardingStatus(), button);
                }
                break;
            case CANCEL_ALL_FORWARDING:
                onCancelAllFwdClick(button);
                break;
            case STATION_LOGOUT:
                onLogoutClick();
                break;
            case AUTO_CONFERENCE:
                onAutoConferenceClick();
                break;
            // Features without a case produce a "not implemented" message; the enum name is used
            // when the button has no label, so the message never shows an empty label.
            default:
                String buttonLabel = button.getFeatureLabel();
                if (buttonLabel == null || buttonLabel.isEmpty()) {
                    buttonLabel = button.getFeature().toString();
                }
                    log.debug("handleOnCallFeatureButtonClick", String.format(mResources.getString(R.string.button_not_implemented), buttonLabel), true);
        }
    }

    /**
     * No service or call-limit check is made here; the broadcast only signals the request, and
     * mContext must already be set.
     */
    private void onAutoConferenceClick() {
        Intent intent = new Intent(CONFERENCE_BUTTON);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void onLogoutClick() {
        ButtonUtil.openLogoutActivity(mContext);
    }

    /**
     * A one-shot invocation rather than a toggle: it does not read any current forwarding state,
     * and no destination is needed.
     */
    private void onCancelAllFwdClick(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.cancel_all_forwarding_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onCancelAllFwdClick", featureName);
            return;
        }

        callFeatureService.invokeFeature(FeatureType.CANCEL_ALL_FORWARDING, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onCancelAllFwdClick", mResources.getString(R.string.cancel_all_forwarding_successfully), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onCancelAllFwdClick", featureName, button, e);
            }
        });
    }


    private void onAutodialClick(final FeatureButton button) {
        makeCall(button);
    }

    /**
     * Unlike unpark and pickup, parking is not blocked by the active-call limit; only service
     * availability and the park capability are checked.
     */
    private void onCallPark(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.call_park_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onCallPark", featureName);
            return;
        }

        if (!callFeatureService.getParkCallCapability().isAllowed()) {
            log.notAllowed("onCallPark", featureName);
            return;
        }

        callFeatureService.parkCall(new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onCallPark", mResources.getString(R.string.button_module_logger_call_park_successfully), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onCallPark", featureName, button, e);
            }
        });
    }

    /**
     * Guards run in a fixed order (service, call limit, capability), so the first failing guard
     * decides which message the user sees.
     */
    private void onCallUnpark(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.call_unpark_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onCallUnpark", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onCallUnpark", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getUnparkCallCapability().isAllowed()) {
            log.notAllowed("onCallUnpark", featureName);
            return;
        }

        callFeatureService.unparkCall(new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onCallUnpark", mResources.getString(R.string.button_module_logger_call_unpark_successfully), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onCallUnpark", featureName, button, e);
            }
        });
    }

    /**
     * Same guard order as the default unpark; the extension is passed to the service and also
     * formatted into the success message.
     */
    private void onCallUnpark(final String extension, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.call_unpark_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onCallUnpark", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onCallUnpark", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getUnparkCallCapability().isAllowed()) {
            log.notAllowed("onCallUnpark", featureName);
            return;
        }

        callFeatureService.unparkCall(extension, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onCallUnpark", String.format(mResources.getString(R.string.button_module_logger_call_unpark_successfully), extension), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onCallUnpark", featureName, button, e);
            }
        });
    }

    /**
     * Picking up a group call adds a call, so the active-call limit is checked before the
     * capability.
     */
    private void onGroupCallPickup(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.group_call_pickup_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onGroupCallPickup", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onGroupCallPickup", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getGroupCallPickupCapability().isAllowed()) {
            log.notAllowed("onGroupCallPickup", featureName);
            return;
        }

        callFeatureService.groupCallPickup(new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onGroupCallPickup", mResources.getString(R.string.button_module_logger_group_call_successfully), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onGroupCallPickup", featureName, button, e);
            }
        });
    }

    /**
     * Toggles unconditional forwarding. The current state is read first, a destination is demanded
     * only when turning it on, and the success handler re-reads the state from the service so the
     * logged result reflects what the service now reports.
     */
    private void onForwardAllCalls(final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.forward_all_calls_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onForwardAllCalls", featureName);
            return;

        }

        if (!callFeatureService.getCallForwardingCapability().isAllowed()) {
            log.notAllowed("onForwardAllCalls", featureName);
            return;
        }

        final boolean isEnabled = callFeatureService.isCallForwardingEnabled();

        // For example, with forwarding currently on and an empty destination the check passes,
        // because turning forwarding off needs no target; with forwarding off and an empty
        // destination the toggle is refused.
        if (isDestinationInvalid(destination, isEnabled)) {
            log.noDestination("onForwardAllCalls", featureName);
            return;
        }

        log.featureActionIntention("onForwardAllCalls", featureName, button, isEnabled);

        callFeatureService.setCallForwardingEnabled(!isEnabled, destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                final boolean isEnabled = callFeatureService.isCallForwardingEnabled();
                log.featureAction("onForwardAllCalls", featureName, button, isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onForwardAllCalls", featureName, button, e);
            }
        });
    }

    /**
     * Extension variant. An empty or null extension falls back to the plain variant after logging,
     * and the success handler logs the inverse of the state captured before the request instead of
     * re-reading it.
     */
    private void onForwardAllCalls(final String extension, final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.forward_all_calls_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onForwardAllCalls", featureName);
            return;
        }

        // The fallback repeats the service check inside the plain variant and applies the toggle
        // to the user's own forwarding instead of the owner's.
        if (isExtensionInvalid(extension)) {
            log.noExtension("onForwardAllCalls", featureName);
            onForwardAllCalls(destination, button);
            return;
        }

        if (!callFeatureService.getCallForwardingCapability(extension).isAllowed()) {
            log.notAllowed("onForwardAllCalls", featureName, extension);
            return;
        }

        final boolean isEnabled = callFeatureService.isCallForwardingEnabled(extension);

        if (isDestinationInvalid(destination, isEnabled)) {
            log.noDestination("onForwardAllCalls", featureName);
            return;
        }

        log.featureActionIntention("onForwardAllCalls", featureName, button, isEnabled);

        callFeatureService.setCallForwardingEnabled(extension, !isEnabled, destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.featureAction("onForwardAllCalls", featureName, button, !isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onForwardAllCalls", featureName, button, e);
            }
        });
    }

    /**
     * The provider decides whether the feature is labelled do-not-disturb or send-all-calls; the
     * same toggle is sent either way, and the prefix only changes the log and message names.
     */
    private void onSendAllCalls(final FeatureButton button) {
        String featureName, prefix;
        if (ProviderUtils.isIPOProvider()) {
            featureName = mResources.getString(R.string.do_not_disturb_name);
            prefix = "onDoNotDisturb";
        } else {
            featureName = mResources.getString(R.string.send_all_calls_name);
            prefix = "onSendAllCalls";
        }
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke(prefix, featureName);
            return;
        }

        if (!callFeatureService.getSendAllCallsCapability().isAllowed()) {
            log.notAllowed(prefix, featureName);
            return;
        }

        final boolean isEnabled = callFeatureService.isSendAllCallsEnabled();

        log.featureActionIntention(prefix, featureName, button, isEnabled);

        callFeatureService.setSendAllCallsEnabled(!isEnabled, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.featureAction(prefix, featureName, button, !isEnabled);
                // Persists the state that was requested, !isEnabled captured before the call, so
                // other readers of this preference see the new value without querying the service.
                sacPreferences.edit().putBoolean("prefs_send_all_calls_enabled", !isEnabled).apply();
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError(prefix, featureName, button, e);
            }
        });
    }

    /**
     * Owner-extension variant. It falls back to the plain variant when the extension is empty,
     * does not update the persisted preference, and re-reads the extension's state on success.
     */
    private void onSendAllCalls(final String extension, final FeatureButton button) {
        String featureName, prefix;
        if (ProviderUtils.isIPOProvider()) {
            featureName = mResources.getString(R.string.do_not_disturb_name);
            prefix = "onDoNotDisturb";
        } else {
            featureName = mResources.getString(R.string.send_all_calls_name);
            prefix = "onSendAllCalls";
        }
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke(prefix, featureName);
            return;
        }

        if (isExtensionInvalid(extension)) {
            log.noExtension(prefix, featureName);
            onSendAllCalls(button);
            return;
        }

        if (!callFeatureService.getSendAllCallsCapability(extension).isAllowed()) {
            log.notAllowed(prefix, featureName, extension);
            return;
        }

        final boolean isEnabled = callFeatureService.isSendAllCallsEnabled(extension);

        log.featureActionIntention(prefix, featureName, button, isEnabled);

        callFeatureService.setSendAllCallsEnabled(extension, !isEnabled, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                final boolean isEnabled = callFeatureService.isSendAllCallsEnabled(extension);

                log.featureAction(prefix, featureName, button, isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError(prefix, featureName, button, e);
            }
        });
    }

    /**
     * Toggles busy/no-answer forwarding with the same pattern as forward-all: a destination is
     * required only when enabling, and the state is re-read after success.
     */
    private void onForwardBusyNoAnswerCalls(final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.forward_busy_no_answ_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onForwardBusyNoAnswerCalls", featureName);
            return;
        }

        if (!callFeatureService.getCallForwardingBusyNoAnswerCapability().isAllowed()) {
            log.notAllowed("onForwardBusyNoAnswerCalls", featureName);
            return;
        }

        final boolean isEnabled = callFeatureService.isCallForwardingBusyNoAnswerEnabled();

        if (isDestinationInvalid(destination, isEnabled)) {
            log.noDestination("onForwardBusyNoAnswerCalls", featureName);
            return;
        }

        log.featureActionIntention("onForwardBusyNoAnswerCalls", featureName, button, isEnabled);

        callFeatureService.setCallForwardingBusyNoAnswerEnabled(!isEnabled, destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                final boolean isEnabled = callFeatureService.isCallForwardingBusyNoAnswerEnabled();

                log.featureAction("onForwardBusyNoAnswerCalls", featureName, button, isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onForwardBusyNoAnswerCalls", featureName, button, e);
            }
        });
    }

    /**
     * An invalid extension falls back to the plain variant; otherwise capability and state are
     * both looked up for the owner extension.
     */
    private void onForwardBusyNoAnswerCalls(final String extension, final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.forward_busy_no_answ_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onForwardBusyNoAnswerCalls", featureName);
            return;
        }

        if (isExtensionInvalid(extension)) {
            log.noExtension("onForwardBusyNoAnswerCalls", featureName);
            onForwardBusyNoAnswerCalls(destination, button);
            return;
        }

        if (!callFeatureService.getCallForwardingBusyNoAnswerCapability(extension).isAllowed()) {
            log.notAllowed("onForwardBusyNoAnswerCalls", featureName, extension);
            return;
        }

        final boolean isEnabled = callFeatureService.isCallForwardingBusyNoAnswerEnabled(extension);

        if (isDestinationInvalid(destination, isEnabled)) {
            log.noDestination("onForwardBusyNoAnswerCalls", featureName);
            return;
        }

        log.featureActionIntention("onForwardBusyNoAnswerCalls", featureName, button, isEnabled);

        callFeatureService.setCallForwardingBusyNoAnswerEnabled(extension, !isEnabled, destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                final boolean isEnabled = callFeatureService.isCallForwardingBusyNoAnswerEnabled(extension);

                log.featureAction("onForwardBusyNoAnswerCalls", featureName, button, isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onForwardBusyNoAnswerCalls", featureName, button, e);
            }
        });
    }

    /**
     * Reached only on the provider path while EC500 is off. Here the destination is required
     * unconditionally, via the one-argument check, because this path always enables.
     */
    private void onEC500(final String destination, final FeatureButton button) {
        String featureName = mResources.getString(R.string.twinning_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onTwinning", featureName);
            return;
        }

        if (!callFeatureService.getEC500Capability().isAllowed()) {
            log.notAllowed("onTwinning", featureName);
            return;
        }

        if (isDestinationInvalid(destination)) {
            log.noDestination("onTwinning", featureName);
            return;
        }

        final boolean isEnabled = callFeatureService.isEC500Enabled();
        log.featureActionIntention("onTwinning", featureName, button, isEnabled);

        callFeatureService.setEC500Enabled(!isEnabled, destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.featureAction("onTwinning", featureName, button, !isEnabled);
                // Logs both the destination that was sent and the button's current destination,
                // which are the same value when called from the dispatcher.
                log.debug("onTwinning", "EC500 to destination ' " + destination + " ' is successfully enabled => "
                        + button.getDestination(), false);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onTwinning", featureName, button, e);
            }
        });
    }

    /**
     * Plain EC500 toggle without a destination; used for turning it off on that provider and for
     * both directions on other providers.
     */
    private void onEC500(final FeatureButton button) {
        String featureName, prefix;
        if (ProviderUtils.isIPOProvider()) {
            featureName = mResources.getString(R.string.twinning_name);
            prefix = "onTwinning";
        } else {
            featureName = mResources.getString(R.string.ec500_name);
            prefix = "onEC500";
        }

        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke(prefix, featureName);
            return;
        }

        if (!callFeatureService.getEC500Capability().isAllowed()) {
            log.notAllowed(prefix, featureName);
            return;
        }

        final boolean isEnabled = callFeatureService.isEC500Enabled();
        log.featureActionIntention(prefix, featureName, button, isEnabled);
        callFeatureService.setEC500Enabled(!isEnabled, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.featureAction(prefix, featureName, button, !isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError(prefix, featureName, button, e);
            }
        });
    }

    /**
     * Placing a blocked-number call adds a call, so the active-call limit is checked before the
     * capability and destination.
     */
    private void onCallingPartyNumberBlock(final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.calling_party_number_block_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onCallingPartyNumberBlock", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onCallingPartyNumberBlock", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getBlockCallingPartyNumberCapability().isAllowed()) {
            log.notAllowed("onCallingPartyNumberBlock", featureName);
            return;
        }

        if (isDestinationInvalid(destination)) {
            log.noDestination("onCallingPartyNumberBlock", featureName);
            return;
        }

        // The redial number is saved before the request is sent, so it is stored even if the
        // invocation later fails.
        saveRedialNumber(destination);

        callFeatureService.blockCallingPartyNumber(destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onCallingPartyNumberBlock", String.format(mResources.getString(R.string.button_module_logger_sending_call_parting_info), destination), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onCallingPartyNumberBlock", featureName, button, e);
            }
        });
    }

    private void onCallingPartyNumberUnblock(final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.calling_party_number_unblock_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onCallingPartyNumberUnblock", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onCallingPartyNumberUnblock", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getUnblockCallingPartyNumberCapability().isAllowed()) {
            log.notAllowed("onCallingPartyNumberUnblock", featureName);
            return;
        }

        if (isDestinationInvalid(destination)) {
            log.noDestination("onCallingPartyNumberUnblock", featureName);
            return;
        }

        saveRedialNumber(destination);

        callFeatureService.unblockCallingPartyNumber(destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onCallingPartyNumberUnblock", String.format(mResources.getString(R.string.button_module_logger_sending_call_parting_info_unblocked), destination), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onCallingPartyNumberUnblock", featureName, button, e);
            }
        });
    }

    /**
     * Needs mContext to have been set through setContext before the first block or unblock click.
     */
    private void saveRedialNumber(String destination) {
        ButtonPrefsUtil.setRedialNumber(mContext, destination);
    }

    /**
     * The state comes from the generic feature status, and only FeatureStatus.ON counts as
     * enabled, so any other status is toggled towards on.
     */
    private void onExclusion(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.exclusion_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onExclusion", featureName);
            return;
        }

        if (!callFeatureService.getExclusionCapability().isAllowed()) {
            log.notAllowed("onExclusion", featureName);
            return;
        }

        final boolean isEnabled = getFeatureStatus(callFeatureService, FeatureType.EXCLUSION) == FeatureStatus.ON;
        log.featureActionIntention("onExclusion", featureName, button, isEnabled);

        callFeatureService.setExclusionEnabled(!isEnabled, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                final boolean isEnabled = getFeatureStatus(callFeatureService, FeatureType.EXCLUSION) == FeatureStatus.ON;
                log.featureAction("onExclusion", featureName, button, isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onExclusion", featureName, button, e);
            }
        });
    }

    /**
     * There is no capability check for direct dial; the destination is passed as the extension
     * parameter of a generic DIRECT_DIAL invocation.
     */
    private void onDirectDial(final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.direct_dial_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onDirectDial", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onDirectDial", maximalActiveCallsLimit);
            return;
        }

        if (isDestinationInvalid(destination)) {
            log.noDestination("onDirectDial", featureName);
            return;
        }

        FeatureInvocationParameters fip = new FeatureInvocationParameters();
        fip.setExtension(destination);
        callFeatureService.invokeFeature(FeatureType.DIRECT_DIAL, fip, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onDirectDial", String.format(mResources.getString(R.string.direct_dial_on_success), destination), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onDirectDial", featureName, button, e);
            }
        });
    }

    /**
     * Voicemail forwarding is toggled through a generic invocation whose action is the opposite of
     * the current ON status. Errors are logged with the raw error instead of through
     * invocationError.
     */
    private void onVoicemailState(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.voicemail_state_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onVoicemailState", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onVoicemailState", maximalActiveCallsLimit);
            return;
        }

        final boolean isEnabled = getFeatureStatus(callFeatureService, FeatureType.FORWARD_TO_VOICEMAIL) == FeatureStatus.ON;
        log.featureActionIntention("onVoicemailState", featureName, button, isEnabled);

        FeatureInvocationParameters fip = new FeatureInvocationParameters();
        fip.setAction(isEnabled ? FeatureAction.OFF : FeatureAction.ON);
        callFeatureService.invokeFeature(FeatureType.FORWARD_TO_VOICEMAIL, fip, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.featureAction("onVoicemailState", featureName, button, !isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.error("onVoicemailState", "VoiceMailState error => " + e.getError());
            }
        });
    }

    /**
     * Priority calls add a call, so the call limit, capability and a non-empty destination are all
     * required before the request is sent.
     */
    private void onPriorityCall(final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.priority_call_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onPriorityCall", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onPriorityCall", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getPriorityCallCapability().isAllowed()) {
            log.notAllowed("onPriorityCall", featureName);
            return;
        }

        if (isDestinationInvalid(destination)) {
            log.noDestination("onPriorityCall", featureName);
            return;
        }

        callFeatureService.priorityCall(destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onPriorityCall", String.format(mResources.getString(R.string.priority_call_on_success), destination), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onPriorityCall", featureName, button, e);
            }
        });
    }

    /**
     * Not a boolean setter: an ON status selects cancelExtendCall and any other status selects
     * extendCall, each with its own success and error messages.
     */
    private void onExtendCall(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.extend_call_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onExtendCall", featureName);
            return;
        }

        if (!callFeatureService.getExtendCallCapability().isAllowed()) {
            log.notAllowed("onExtendCall", featureName);
            return;
        }

        final boolean isEnabled = getFeatureStatus(callFeatureService, FeatureType.EXTEND_CALL) == FeatureStatus.ON;
        log.featureActionIntention("onExtendCall", featureName, button, isEnabled);

        if (isEnabled) {
            callFeatureService.cancelExtendCall(new FeatureCompletionHandler() {
                @Override
                public void onSuccess() {
                    log.debug("onExtendCall", mResources.getString(R.string.button_module_logger_extend_call_canceled), true);
                }

                @Override
                public void onError(FeatureException e) {
                    log.invocationError("onExtendCall", mResources.getString(R.string.button_module_logger_canceling)
                            + " " + featureName, button, e);
                }
            });
        } else {
            callFeatureService.extendCall(new FeatureCompletionHandler() {
                @Override
                public void onSuccess() {
                    log.debug("onExtendCall", mResources.getString(R.string.button_module_logger_extend_call_successfully), true);
                }

                @Override
                public void onError(FeatureException e) {
                    log.invocationError("onExtendCall", featureName, button, e);
                }
            });
        }
    }

    /**
     * The destination must parse as a decimal int. For example, "12" becomes group 12 and "+12"
     * also parses, but "12a" or " 12" throw NumberFormatException, which is reported and sends no
     * request.
     */
    private void onExtendGroupCallPickup(final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.extend_group_call_pickup_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onExtendGroupCallPickup", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onExtendGroupCallPickup", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getExtendedGroupCallPickupCapability().isAllowed()) {
            log.notAllowed("onExtendGroupCallPickup", featureName);
            return;
        }

        if (isDestinationInvalid(destination)) {
            log.noDestination("onExtendGroupCallPickup", featureName);
            return;
        }

        int groupNumber;

        try {
            groupNumber = Integer.parseInt(destination);
        } catch (NumberFormatException e) {
            log.error("onExtendGroupCallPickup", String.format(mResources.getString(R.string.button_module_logger_extended_group_call_pickup_error_not_integer), destination), true);
            return;
        }

        callFeatureService.extendedGroupCallPickup(groupNumber, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onExtendGroupCallPickup", String.format(mResources.getString(R.string.button_module_logger_extended_group_call_pickup_successfully), destination), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onExtendGroupCallPickup", featureName, button, e);
            }
        });
    }

    /**
     * The destination is passed unchanged as the extension whose ringing call is picked up.
     */
    private void onDirectedCallPickup(final String destination, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.direct_group_call_pickup_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onDirectedCallPickup", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onDirectedCallPickup", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getDirectedCallPickupCapability().isAllowed()) {
            log.notAllowed("onDirectedCallPickup", featureName);
            return;
        }

        if (isDestinationInvalid(destination)) {
            log.noDestination("onDirectedCallPickup", featureName);
            return;
        }

        callFeatureService.directedCallPickup(destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug("onDirectedCallPickup", String.format(mResources.getString(R.string.button_module_logger_direct_call_pickup_successfully), destination), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onDirectedCallPickup", featureName, button, e);
            }
        });
    }

    /**
     * Toggles the global auto-callback flag with no target number, re-reading the flag on success
     * for the log.
     */
    private void onAutoCallback(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.auto_callback_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onAutoCallback", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onAutoCallback", maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getAutoCallbackCapability().isAllowed()) {
            log.notAllowed("onAutoCallback", featureName);
            return;
        }

        final boolean isEnabled = callFeatureService.isAutoCallbackEnabled();
        log.featureActionIntention("onAutoCallback", featureName, button, isEnabled);

        callFeatureService.setAutoCallbackEnabled(!isEnabled, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                final boolean isEnabled = callFeatureService.isAutoCallbackEnabled();
                log.featureAction("onAutoCallback", featureName, button, isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onAutoCallback", featureName, button, e);
            }
        });
    }

    /**
     * The alternate auto-callback, used on one provider. It never turns the feature off: it
     * requires a call in REMOTE_ALERTING or FAILED state and enables auto-callback towards that
     * call's remote number.
     */
    private void onAutoCallbackIpo(final FeatureButton button) {
        final String featureName = mResources.getString(R.string.ring_back_when_free_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onRingBackWhenFree", featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("onRingBackWhenFree", maximalActiveCallsLimit);
            return;
        }

        // The call lookup happens before the capability check, so with no matching call the
        // listener is told, with false, even if the feature would not be allowed.
        Call call = remoteAlertingOrFailedCall();
        if (call == null) {
            Log.d(TAG, "There is no alerting call");
            listener.ringbackCallbackNoActiveCall(false);
            return;
        }

        if (!callFeatureService.getAutoCallbackCapability().isAllowed()) {
            log.notAllowed("onRingBackWhenFree", featureName);
            return;
        }

        String remoteAddress = call.getRemoteNumber();
        Log.d(TAG, "Remote address : " + remoteAddress);
        setAutoCallbackEnabled(remoteAddress, true);
    }

    /**
     * Fetches the call service from UserController on every call instead of using the field. It
     * returns the first call in getCalls order whose state is REMOTE_ALERTING or FAILED, or null
     * when none matches or the service is unavailable.
     */
    Call remoteAlertingOrFailedCall() {
        if (!UserController.getInstance().getCallService().isServiceAvailable()) {
            return null;
        }
        for (Call call : UserController.getInstance().getCallService().getCalls()) {
            CallState state = call.getState();
            Log.d(TAG, "CallState : " + call.getState());
            if (state == CallState.REMOTE_ALERTING || state == CallState.FAILED) {
                return call;
            }
        }
        return null;
    }

    /**
     * Part of the public interface, so callers outside this class can enable or disable
     * auto-callback for a number. Unlike the click handlers, it checks neither service
     * availability nor capability.
     */
    @Override
    public void setAutoCallbackEnabled(String remoteAddress, final boolean enabled) {
        callFeatureService.setAutoCallbackEnabled(enabled, remoteAddress, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "AutoCallBackEnabled successful");
                log.featureRingBackWhenFree("onRingBackWhenFree", enabled, remoteAddress);
            }

            @Override
            public void onError(FeatureException e) {
                Log.d(TAG, "AutoCallEnabled error : " + e.getLocalizedMessage());
                log.error("onRingBackWhenFree", e.getLocalizedMessage());
            }
        });
    }

    /**
     * The provider picks between dial-paging and whisper-page names; the success message is
     * formatted with both the feature name and the destination.
     */
    private void onWhisperPage(final String destination, final FeatureButton button) {
        String featureName, prefix;
        if (ProviderUtils.isIPOProvider()) {
            featureName = mResources.getString(R.string.dial_paging_name);
            prefix = "onDialPaging";
        } else {
            featureName = mResources.getString(R.string.wisper_page_name);
            prefix = "onWhisperPage";
        }

        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke(prefix, featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall(prefix, maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getWhisperPageCapability().isAllowed()) {
            log.notAllowed(prefix, featureName);
            return;
        }

        if (isDestinationInvalid(destination)) {
            log.noDestination(prefix, featureName);
            return;
        }

        callFeatureService.whisperPage(destination, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.debug(prefix, String.format(mResources.getString(R.string.button_module_logger_whisper_page_successfully), featureName, destination), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError(prefix, featureName, button, e);
            }
        });
    }

    /**
     * The provider picks the recording label. The current state comes from the active call's
     * isRecordingActive rather than a feature status, so a call must be active.
     */
    private void onOneTouchRecording(final String destination, final FeatureButton button) {
        String featureName, prefix;
        if (ProviderUtils.isIPOProvider()) {
            featureName = mResources.getString(R.string.call_record_name);
            prefix = "onCallRecord";
        } else {
            featureName = mResources.getString(R.string.one_touch_recording_name);
            prefix = "onOneTouchRecording";
        }
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke(prefix, featureName);
            return;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall(prefix, maximalActiveCallsLimit);
            return;
        }

        if (!callFeatureService.getFeatureCapability(FeatureType.ONE_TOUCH_RECORDING).isAllowed()) {
            log.notAllowed(prefix, featureName);
            return;
        }

        // With no active call, nothing is sent; recording is always applied to the call
        // getActiveCall returns.
        final Call activeCall = UserController.getInstance().getCallService().getActiveCall();
        if (activeCall == null) {
            log.error(prefix, "There is no active call", false);
            return;
        }
        final boolean isEnabled = activeCall.isRecordingActive();
        log.featureActionIntention(prefix, featureName, button, isEnabled);

        FeatureInvocationParameters fip = new FeatureInvocationParameters();
        fip.setAction(isEnabled ? FeatureAction.OFF : FeatureAction.ON);
        callFeatureService.invokeFeature(FeatureType.ONE_TOUCH_RECORDING, fip, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.featureAction(prefix, featureName, button, !isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError(prefix, featureName, button, e);
            }
        });
    }

    /**
     * Both ON and ALERTING count as enabled, so in either state the request turns the busy
     * position off.
     */
    private void onHuntGroupBusyPosition(final int huntGroupNumber, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.hunt_group_busy_position_name);

        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onHuntGroupBusyPosition", featureName);
            return;
        }

        if (!callFeatureService.getHuntGroupBusyPositionCapability(huntGroupNumber).isAllowed()) {
            log.notAllowed("onHuntGroupBusyPosition", featureName);
            return;
        }

        FeatureStatus status = getHuntGroupFeatureStatus(callFeatureService, huntGroupNumber);
        final boolean isEnabled = status == FeatureStatus.ON || status == FeatureStatus.ALERTING;
        log.featureActionIntention("onHuntGroupBusyPosition", featureName, button, isEnabled);

        callFeatureService.setHuntGroupBusyPositionEnabled(!isEnabled, huntGroupNumber, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                log.featureAction("onHuntGroupBusyPosition", featureName, button, !isEnabled);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onHuntGroupBusyPosition", featureName, button, e);
            }
        });
    }

    /**
     * A non-zero group number toggles that one group; zero is treated as "every group the user
     * belongs to" and handed to enableOrDisableAllHuntGroup.
     */
    private void onHuntGroupBusyPositionIPO(final int huntGroupNumber, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.hunt_group_enable_name);

        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onHuntGroupEnable", featureName);
            return;
        }

        if (huntGroupNumber != 0) {
            if (!callFeatureService.getHuntGroupBusyPositionCapability(huntGroupNumber).isAllowed()) {
                log.notAllowed("onHuntGroupEnable", featureName);
                return;
            }

            FeatureStatus status = getHuntGroupFeatureStatus(callFeatureService, huntGroupNumber);
            final boolean isEnabled = status == FeatureStatus.ON || status == FeatureStatus.ALERTING;
            log.featureActionIntention("onHuntGroupEnable", featureName, button, isEnabled);

            callFeatureService.setHuntGroupBusyPositionEnabled(!isEnabled, huntGroupNumber, new FeatureCompletionHandler() {
                @Override
                public void onSuccess() {
                    log.featureAction("onHuntGroupEnable", featureName, button, !isEnabled);
                }

                @Override
                public void onError(FeatureException e) {
                    log.invocationError("onHuntGroupEnable", featureName, button, e);
                }
            });
        } else {
            Log.d("onHuntGroupEnable", "Enable All Hunt Group");
            enableOrDisableAllHuntGroup(button);
        }
    }

    /**
     * Toggles each available hunt group separately, each based on its own status, so mixed states
     * stay mixed. For example, group 10 on and group 20 off become 10 off and 20 on. A group that
     * is not allowed stops the loop, and groups earlier in the list keep their requests.
     */
    private void enableOrDisableAllHuntGroup(final FeatureButton button) {
        toastShown = false;
        List<FeatureStatusParameters> featureStatusParametersList = callFeatureService.getAvailableHuntGroupBusyPositionFeatures();
        // An empty list means the user has no hunt groups, reported as such instead of toggling
        // anything.
        if (featureStatusParametersList.size() > 0) {
            for (int j = 0; j < featureStatusParametersList.size(); j++) {
                final int huntGroupNumber = featureStatusParametersList.get(j).getHuntGroupNumber();
                if (huntGroupNumber != 0) {
                    if (!callFeatureService.getHuntGroupBusyPositionCapability(huntGroupNumber).isAllowed()) {
                        Log.d("onHuntGroupEnable", "not allowed for  = " + huntGroupNumber);
                        log.notAllowed("onHuntGroupEnable", "Hunt Group Enable", String.valueOf(huntGroupNumber));
                        return;
                    }
                    FeatureStatus status = getHuntGroupFeatureStatus(callFeatureService, huntGroupNumber);
                    final boolean isEnabled = status == FeatureStatus.ON || status == FeatureStatus.ALERTING;
                    Log.d("onHuntGroupEnable", "isEnabled = " + isEnabled);
                    callFeatureService.setHuntGroupBusyPositionEnabled(!isEnabled, huntGroupNumber, new FeatureCompletionHandler() {
                        @Override
                        public void onSuccess() {
                            // Callbacks arrive asynchronously, so the single success message uses
                            // the isEnabled captured for whichever group completes first.
                            if (!toastShown) {
                                Log.d("onHuntGroupEnable", "All hunt groups are enabled");
                                log.featureActionHuntGroup("onHuntGroupEnable", isEnabled);
                                toastShown = true;
                            }
                        }

                        @Override
                        public void onError(FeatureException e) {
                            log.invocationError("onHuntGroupEnable", "Hunt Group Enable", button, e);
                        }
                    });
                } else {
                    // Entries with group number 0 are skipped, because 0 is the "all groups" value
                    // in the caller.
                    Log.e("onHuntGroupEnable", "Hunt group is 0, unable to make changes");
                }
            }
        } else {
            log.debug("onHuntGroupEnable", mResources.getString(R.string.button_module_logger_user_not_belong_to_hunt_group), true);
        }
    }

    /**
     * Looks up the team button whose owner extension matches case-insensitively, taking the first
     * match. It speed-dials the owner when allowed, otherwise picks up the first incoming team
     * call, and otherwise does nothing.
     */
    private void onTeamButton(final String extension, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.team_button_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onTeamButton", featureName);
            return;
        }

        // The limit message is reported under the "makeCall" prefix rather than the team-button
        // one.
        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("makeCall", maximalActiveCallsLimit);
            return;
        }

        if (isExtensionInvalid(extension)) {
            log.debug("onTeamButton", mResources.getString(R.string.button_module_logger_team_button_invalid_extension), true);
            return;
        }

        TeamButton myTeamButton = null;
        List<TeamButton> teamButtons = callFeatureService.getTeamButtons();
        for (TeamButton teamButton : teamButtons) {
            if (teamButton.getOwnerExtension().equalsIgnoreCase(extension)) {
                myTeamButton = teamButton;
                break;
            }
        }

        if (myTeamButton == null) {
            log.debug("onTeamButton", mResources.getString(R.string.button_module_logger_team_button_null), true);
            return;
        }

        if (myTeamButton.getSpeedDialCapability().isAllowed()) {
            myTeamButton.speedDial(true, new FeatureCompletionHandler() {
                @Override
                public void onSuccess() {
                    log.debug("onTeamButton", String.format(mResources.getString(R.string.button_module_logger_team_button_successfully), extension), true);
                }

                @Override
                public void onError(FeatureException e) {
                    log.invocationError("onTeamButton", featureName + " " + mResources.getString(R.string.button_module_logger_team_button_speed_dial), button, e);
                }
            });
        } else if (myTeamButton.getTeamButtonIncomingCalls().isEmpty() == false) {
            final TeamButtonIncomingCall teamButtonIncomingCall = myTeamButton.getTeamButtonIncomingCalls().get(0);
            teamButtonIncomingCall.pickup(new FeatureCompletionHandler() {
                @Override
                public void onSuccess() {
                    // calledName takes the calling name, or the calling number when that name is
                    // empty, and callerName takes the called side. Both are passed to the format
                    // string in that order.
                    String calledName = teamButtonIncomingCall.getCallingName();
                    if (calledName == null || calledName.isEmpty()) {
                        calledName = teamButtonIncomingCall.getCallingNumber();
                    }

                    String callerName = teamButtonIncomingCall.getCalledName();
                    if (callerName == null || callerName.isEmpty()) {
                        callerName = teamButtonIncomingCall.getCalledNumber();
                    }

                    log.debug("onTeamButton", String.format(mResources.getString(R.string.button_module_logger_team_button_successfully_picked_up), callerName, calledName), true);
                }

                @Override
                public void onError(FeatureException e) {
                    log.invocationError("onTeamButton", featureName + " " + mResources.getString(R.string.button_module_logger_team_button_incoming_call_pickup), button, e);
                }
            });
        }
    }


    /**
     * Applies a full forwarding status to an owner extension. An empty extension falls back to the
     * plain variant. Otherwise the status must pass isEnhancedCallForwardingInvalid, and success
     * reads the extension's status back to build a summary.
     */
    private void onEnhancedCallForwarding(final String extension, final EnhancedCallForwardingStatus status, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.enhanced_call_forwarding_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onEnhancedCallForwarding", featureName);
            return;
        }

        if (isExtensionInvalid(extension)) {
            log.noExtension("onEnhancedCallForwarding", featureName);
            onEnhancedCallForwarding(status, button);
            return;
        }

        if (!callFeatureService.getEnhancedCallForwardingCapability(extension).isAllowed()) {
            log.notAllowed("onEnhancedCallForwarding", featureName, extension);
            return;
        }

        if (isEnhancedCallForwardingInvalid(status)) {
            log.debug("onEnhancedCallForwarding", mResources.getString(R.string.enhanced_call_forwarding_all_error_invalid_data), true);
            return;
        }

        callFeatureService.setEnhancedCallForwardingStatus(extension, status, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                // The summary has up to six lines, one for each enabled leg across unconditional,
                // busy and no-reply forwarding in internal and external directions; disabled legs
                // add nothing.
                StringBuilder builder = new StringBuilder();
                EnhancedCallForwardingStatus currentStatus = callFeatureService.getEnhancedCallForwardingStatus(extension);
                CallForwardingStatus currentUnconditionalForwardingStatus = currentStatus.getUnconditionalCallForwardingStatus();
                CallForwardingStatus currentBusyNumberForwardingStatus = currentStatus.getBusyCallForwardingStatus();
                CallForwardingStatus currentNoReplyNumberForwardingStatus = currentStatus.getNoReplyCallForwardingStatus();

                String unconditionalEnhanced = mResources.getString(R.string.enhanced_call_forwarding_unconditional);
                String busyEnhanced = mResources.getString(R.string.enhanced_call_forwarding_busy);
                String noReplyEnhanced = mResources.getString(R.string.enhanced_call_forwarding_no_replay);

                builder.append(getEnhancedForwardingIfEnabled(currentUnconditionalForwardingStatus.isEnabledForInternalCalls(),
                        unconditionalEnhanced, true, currentUnconditionalForwardingStatus.getDestinationForInternalCalls()));

                builder.append(getEnhancedForwardingIfEnabled(currentUnconditionalForwardingStatus.isEnabledForExternalCalls(),
                        unconditionalEnhanced, false, currentUnconditionalForwardingStatus.getDestinationForExternalCalls()));

                builder.append(getEnhancedForwardingIfEnabled(currentBusyNumberForwardingStatus.isEnabledForInternalCalls(),
                        busyEnhanced, true, currentBusyNumberForwardingStatus.getDestinationForInternalCalls()));

                builder.append(getEnhancedForwardingIfEnabled(currentBusyNumberForwardingStatus.isEnabledForExternalCalls(),
                        busyEnhanced, false, currentBusyNumberForwardingStatus.getDestinationForExternalCalls()));

                builder.append(getEnhancedForwardingIfEnabled(currentNoReplyNumberForwardingStatus.isEnabledForInternalCalls(),
                        noReplyEnhanced, true, currentNoReplyNumberForwardingStatus.getDestinationForInternalCalls()));
                builder.append(getEnhancedForwardingIfEnabled(currentNoReplyNumberForwardingStatus.isEnabledForExternalCalls(),
                        noReplyEnhanced, false, currentNoReplyNumberForwardingStatus.getDestinationForExternalCalls()));

                // An empty builder means no leg is enabled, so the "all disabled" text replaces
                // the status header.
                String text = !builder.toString().isEmpty() ? mResources.getString(R.string.enhanced_call_forwarding_status) +
                        "\n" + builder.toString() : mResources.getString(R.string.enhanced_call_forwarding_all_disabled);
                log.debug("onEnhancedCallForwarding", String.format(mResources.getString
                        (R.string.enhanced_call_forwarding_successfully_changed), extension, text), true);
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onEnhancedCallForwarding", featureName, button, e);
            }
        });
    }

    /**
     * Builds the same six-leg summary as the extension path for any given status and reports it
     * with the no-extension message format; nothing is changed on the service here.
     */
    private void checkForEnhanceForwardingChange(EnhancedCallForwardingStatus status) {
        StringBuilder builder = new StringBuilder();
        CallForwardingStatus currentUnconditionalForwardingStatus = status.getUnconditionalCallForwardingStatus();
        CallForwardingStatus currentBusyNumberForwardingStatus = status.getBusyCallForwardingStatus();
        CallForwardingStatus currentNoReplyNumberForwardingStatus = status.getNoReplyCallForwardingStatus();

        String unconditionalEnhanced = mResources.getString(R.string.enhanced_call_forwarding_unconditional);
        String busyEnhanced = mResources.getString(R.string.enhanced_call_forwarding_busy);
        String noReplyEnhanced = mResources.getString(R.string.enhanced_call_forwarding_no_replay);

        builder.append(getEnhancedForwardingIfEnabled(currentUnconditionalForwardingStatus.isEnabledForInternalCalls(),
                unconditionalEnhanced, true, currentUnconditionalForwardingStatus.getDestinationForInternalCalls()));

        builder.append(getEnhancedForwardingIfEnabled(currentUnconditionalForwardingStatus.isEnabledForExternalCalls(),
                unconditionalEnhanced, false, currentUnconditionalForwardingStatus.getDestinationForExternalCalls()));

        builder.append(getEnhancedForwardingIfEnabled(currentBusyNumberForwardingStatus.isEnabledForInternalCalls(),
                busyEnhanced, true, currentBusyNumberForwardingStatus.getDestinationForInternalCalls()));

        builder.append(getEnhancedForwardingIfEnabled(currentBusyNumberForwardingStatus.isEnabledForExternalCalls(),
                busyEnhanced, false, currentBusyNumberForwardingStatus.getDestinationForExternalCalls()));

        builder.append(getEnhancedForwardingIfEnabled(currentNoReplyNumberForwardingStatus.isEnabledForInternalCalls(),
                noReplyEnhanced, true, currentNoReplyNumberForwardingStatus.getDestinationForInternalCalls()));
        builder.append(getEnhancedForwardingIfEnabled(currentNoReplyNumberForwardingStatus.isEnabledForExternalCalls(),
                noReplyEnhanced, false, currentNoReplyNumberForwardingStatus.getDestinationForExternalCalls()));

        String text = !builder.toString().isEmpty() ? mResources.getString(R.string.enhanced_call_forwarding_status) +
                "\n" + builder.toString() : mResources.getString(R.string.enhanced_call_forwarding_all_disabled);
        log.debug("onEnhancedCallForwarding", String.format(mResources.getString
                (R.string.enhanced_call_forwarding_successfully_changed_no_extension), text), true);
    }

    /**
     * Null status, or any of its three legs being null or invalid, makes the whole status invalid.
     * For example, busy forwarding enabled for external calls with a null external destination
     * rejects the entire status.
     */
    private boolean isEnhancedCallForwardingInvalid(EnhancedCallForwardingStatus status) {
        boolean isDataInvalid = true;
        if (status != null) {
            CallForwardingStatus uncStatus = status.getUnconditionalCallForwardingStatus();
            CallForwardingStatus busyStatus = status.getBusyCallForwardingStatus();
            CallForwardingStatus noReplyStatus = status.getNoReplyCallForwardingStatus();
            if (!isEnhancedCallForwardingInvalid(uncStatus)
                    && !isEnhancedCallForwardingInvalid(busyStatus)
                    && !isEnhancedCallForwardingInvalid(noReplyStatus)) {
                isDataInvalid = false;
            }
        }
        return isDataInvalid;
    }

    /**
     * A leg is invalid only when a direction is enabled with a null or empty destination; a fully
     * disabled leg is valid even with no destinations.
     */
    private boolean isEnhancedCallForwardingInvalid(CallForwardingStatus status) {
        if (status != null) {
            if (status.isEnabledForInternalCalls()) {
                String destinationForInternalCalls = status.getDestinationForInternalCalls();
                if (destinationForInternalCalls == null || destinationForInternalCalls.isEmpty()) {
                    return true;
                }
            }

            if (status.isEnabledForExternalCalls()) {
                String destinationForExternalCalls = status.getDestinationForExternalCalls();
                if (destinationForExternalCalls == null || destinationForExternalCalls.isEmpty()) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * For example, status true with label L, internal, and destination 2001 returns "L", a space,
     * the internal-calls string, a space, "2001" and a newline. Status false returns an empty
     * string, so disabled legs vanish from the summary.
     */
    private String getEnhancedForwardingIfEnabled(boolean status, String text, boolean isInternal, String destination) {

        if (status)
            return text
                    + " "
                    + (isInternal ? (mResources.getString(R.string.enhanced_call_forwarding_internal) + " ") : (
                    mResources.getString(R.string.enhanced_call_forwarding_external) + " "))

                    + destination + "\n";
        else return "";
    }

    /**
     * The no-extension path sends the status without running isEnhancedCallForwardingInvalid. Its
     * debug lines read all three legs, so the status and its legs must be non-null to get this
     * far.
     */
    private void onEnhancedCallForwarding(final EnhancedCallForwardingStatus enhancedCallForwardingStatus, final FeatureButton button) {
        final String featureName = mResources.getString(R.string.enhanced_call_forwarding_name);
        if (!callFeatureService.isServiceAvailable()) {
            log.unableToInvoke("onEnhancedCallForwarding", featureName);
            return;
        }

        if (!callFeatureService.getEnhancedCallForwardingCapability().isAllowed()) {
            log.notAllowed("onEnhancedCallForwarding", featureName);
            return;
        }

        // For FORWARD_NUMBER and FORWARD_BUSY_NUMBER buttons with no destination of their own, the
        // internal destination from the status is saved to preferences before the request.
        if (button.getFeature() == FeatureType.FORWARD_NUMBER && button.getDestination().isEmpty()) {
            Log.d("onEnhancedCallForwarding", "FORWARD_NUMBER button destination is empty");
            checkAndSaveForwardingDestination(enhancedCallForwardingStatus);
        }
        if (button.getFeature() == FeatureType.FORWARD_BUSY_NUMBER && button.getDestination().isEmpty()) {
            Log.d("onEnhancedCallForwarding", "FORWARD_BUSY_NUMBER button destination is empty");
            checkAndSaveForwardingBusyDestination(enhancedCallForwardingStatus);
        }

        log.debug("onEnhancedCallForwarding", "Destination status from BM for unconditional FWD => " + enhancedCallForwardingStatus.getUnconditionalCallForwardingStatus().getDestinationForInternalCalls(), false);
        log.debug("onEnhancedCallForwarding", "Destination status from BM for busy FWD => " + enhancedCallForwardingStatus.getBusyCallForwardingStatus().getDestinationForInternalCalls(), false);
        log.debug("onEnhancedCallForwarding", "Destination status from BM for no answer FWD => " + enhancedCallForwardingStatus.getNoReplyCallForwardingStatus().getDestinationForInternalCalls(), false);
        callFeatureService.setEnhancedCallForwardingStatus(enhancedCallForwardingStatus, new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {

                // Off that provider, the summary uses the status read back from the service; on
                // it, the summary repeats the status that was sent.
                if (!ProviderUtils.isIPOProvider()) {
                    EnhancedCallForwardingStatus currentStatus = callFeatureService.getEnhancedCallForwardingStatus();
                    checkForEnhanceForwardingChange(currentStatus);
                } else {
                    checkForEnhanceForwardingChange(enhancedCallForwardingStatus);
                    log.debug("onEnhancedCallForwarding", "Enhanced Call Forwarding Successfully invoked", false);
                }
            }

            @Override
            public void onError(FeatureException e) {
                log.invocationError("onEnhancedCallForwarding", featureName, button, e);
            }
        });
    }

    /**
     * Stores the unconditional internal-calls destination under a fixed key; a null destination is
     * stored as written by putString.
     */
    private void checkAndSaveForwardingDestination(EnhancedCallForwardingStatus enhancedCallForwardingStatus) {
        Log.d("onEnhancedCallForwarding", "checkAndSaveForwardingDestination");
        String destinationForInternalCalls =
                enhancedCallForwardingStatus.getUnconditionalCallForwardingStatus().getDestinationForInternalCalls();
        mSharedPreferences.edit().putString("prefs_ipo_forward_calls_extension", destinationForInternalCalls).apply();
    }

    /**
     * Same as the unconditional case, but for the busy leg and its own key.
     */
    private void checkAndSaveForwardingBusyDestination(EnhancedCallForwardingStatus enhancedCallForwardingStatus) {
        Log.d("onEnhancedCallForwarding", "checkAndSaveForwardingBusyDestination" + enhancedCallForwardingStatus.getBusyCallForwardingStatus().getDestinationForInternalCalls());
        String destinationForInternalCalls =
                enhancedCallForwardingStatus.getBusyCallForwardingStatus().getDestinationForInternalCalls();
        mSharedPreferences.edit().putString("prefs_ipo_forward_busy_calls_extension", destinationForInternalCalls).apply();
    }

    /**
     * Dials the button's destination through the SDK call adaptor. The limit check runs first, and
     * an unavailable service or an empty destination produces a single "unable to make call"
     * message.
     */
    private void makeCall(final FeatureButton button) {
        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("makeCall", maximalActiveCallsLimit);
            return;
        }
        String destination = button.getDestination();

        // Whether calls start with video comes from the button-module preference, false when it
        // has never been set.
        boolean useVideo = buttonModuleSharedPrefs.getBoolean("should_call_with_video", false);

        if (callService.isServiceAvailable() && !destination.isEmpty()) {
            Log.d("makeCall", "make call to => " + destination + " ,as video => " + useVideo);
            SDKManager.getInstance().getCallAdaptor().createCall(destination, useVideo, false);
        } else {
            log.error("makeCall", mResources.getString(R.string.unable_to_make_call), true);
        }
    }

    /**
     * Builds a FeatureParameters that carries only the type and returns the status the service
     * reports for it; used for exclusion, voicemail forwarding and extend call.
     */
    private FeatureStatus getFeatureStatus(CallFeatureService callFeatureService, FeatureType featureType) {
        FeatureParameters featureParameters = new FeatureParameters();
        featureParameters.setFeatureType(featureType);

        return callFeatureService.getFeatureStatusForFeatureParams(featureParameters).getStatus();
    }

    /**
     * Same as getFeatureStatus, but it also carries the hunt group number, so each group's busy
     * position is queried separately.
     */
    private FeatureStatus getHuntGroupFeatureStatus(CallFeatureService callFeatureService, int huntGroupNumber) {
        FeatureParameters featureParameters = new FeatureParameters();
        featureParameters.setFeatureType(FeatureType.HUNT_GROUP_BUSY_POSITION);
        featureParameters.setHuntGroupNumber(huntGroupNumber);

        return callFeatureService.getFeatureStatusForFeatureParams(featureParameters).getStatus();
    }

    /**
     * Expects getOwnerExtension to be non-null, since it calls isEmpty directly.
     */
    private boolean hasOwnerExtension(final FeatureButton button) {
        return !button.getOwnerExtension().isEmpty();
    }

    private boolean isExtensionInvalid(String extension) {
        return extension == null || extension.isEmpty();
    }

    private boolean isDestinationInvalid(String destination) {
        return destination == null || destination.isEmpty();
    }

    /**
     * A missing destination only matters when the feature is off and about to be enabled. For
     * example, (null, true) returns false, while (null, false) and ("", false) return true.
     */
    private boolean isDestinationInvalid(String destination, boolean isEnabled) {
        return !isEnabled && isDestinationInvalid(destination);
    }

    /**
     * A button with a destination starts a new bridged call on its line. Otherwise the existing
     * call on the owner's line appearance is found and acted on according to whether it is remote
     * and what state it is in.
     */
    private void handleOnBridgeLineButtonClick(final FeatureButton button) {
        log.debug("handleOnBridgeLineButtonClick",
                String.format(mResources.getString(R.string.bridge_line_clicked),
                        button.getOwnerExtension(), button.getLineAppearanceId()), true);

        if (!callService.isServiceAvailable()) {
            log.error("handleOnBridgeLineButtonClick", "Could not perform click because CallService is NULL");
            return;
        }

        if (!button.getDestination().isEmpty()) {
            log.debug("handleOnBridgeLineButtonClick", mResources.getString(R.string.making_bridge_call), true);
            makeBridgeCall(button);
            return;
        }

        Call call = bridgeLineManager.getCallFromLine(button.getOwnerExtension(), button.getLineAppearanceId());

        if (call == null) {
            log.error("handleOnBridgeLineButtonClick", mResources.getString(R.string.bridge_line_no_call), true);
            log.error("handleOnBridgeLineButtonClick", button.toString(), false);
            return;
        }

        // Remote calls are accepted when ALERTING or IGNORED and joined when HELD, HOLDING or
        // ESTABLISHED. Local calls are resumed when held and ended when ESTABLISHED or
        // REMOTE_ALERTING. Any other state does nothing.
        if (isCallRemote(call)) {
            if (isCallAlerting(call)) {
                //answer
                log.debug("handleOnBridgeLineButtonClick", mResources.getString(R.string.bridge_line_accept_call), true);
                acceptBridgeLineCall(call);
            } else if (isCallHeld(call) || call.getState() == CallState.ESTABLISHED) {
                //join
                log.debug("handleOnBridgeLineButtonClick", mResources.getString(R.string.bridge_line_join_call), true);
                joinCall(call);
            }
        } else {
            if (isCallHeld(call)) {
                //unhold
                log.debug("handleOnBridgeLineButtonClick", mResources.getString(R.string.bridge_line_unhold_call), true);
                unholdCall(call);
            } else if (call.getState() == CallState.ESTABLISHED || call.getState() == CallState.REMOTE_ALERTING) {
                //end
                log.debug("handleOnBridgeLineButtonClick", mResources.getString(R.string.bridge_line_end_call), true);
                endCall(call);
            }
        }
    }

    /**
     * Accepting is done by broadcasting INCOMING_CALL_ACCEPT with the call id, so the component
     * that handles incoming calls performs the answer; mContext must be set.
     */
    private void acceptBridgeLineCall(Call call) {
        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("acceptBridgeLineCall", maximalActiveCallsLimit);
            return;
        }

        Intent intent = new Intent("INCOMING_CALL_ACCEPT");
        intent.putExtra("CallId", call.getCallId());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Ending a call adds no call, so no limit or capability check is made.
     */
    private void endCall(Call call) {
        call.end();
    }

    /**
     * Resumes only when the call reports the unhold capability; otherwise the click does nothing
     * and shows no message.
     */
    private void unholdCall(Call call) {
        if (call.getUnholdCapability().isAllowed()) {
            call.unhold(new CallCompletionHandler() {
                @Override
                public void onSuccess() {
                    log.debug("unholdCall", mResources.getString(R.string.bridge_line_unhold_call_successfully), true);
                }

                @Override
                public void onError(CallException callException) {
                    String errorReason = callException.getProtocolErrorReason();
                    // A missing reason is replaced by an empty string so String.format does not
                    // print "null" in the error message.
                    if (errorReason == null || errorReason.isEmpty()) {
                        errorReason = "";
                    }
                    log.error("unholdCall", String.format(mResources.getString(R.string.bridge_line_unhold_call_error), errorReason), true);
                }
            });
        }
    }

    /**
     * Joining adds a local participant, so the active-call limit is checked before the join
     * capability.
     */
    private void joinCall(Call call) {
        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("joinCall", maximalActiveCallsLimit);
            return;
        }

        if (call.getJoinCapability().isAllowed()) {
            call.join(new CallCompletionHandler() {
                @Override
                public void onSuccess() {
                    log.debug("joinCall", mResources.getString(R.string.bridge_line_joined_call_successfully), true);
                }

                @Override
                public void onError(CallException callException) {
                    String errorReason = callException.getProtocolErrorReason();
                    if (errorReason == null || errorReason.isEmpty()) {
                        errorReason = "";
                    }
                    log.error("joinCall", String.format(mResources.getString(R.string.bridge_line_joined_call_error), errorReason), true);
                }
            });
        }
    }

    /**
     * Creates a call bound to the button's line appearance and owner, sets the remote address, and
     * starts it. It returns the started call, or null when a guard fails.
     */
    private Call makeBridgeCall(FeatureButton button) {
        final String ownerAddress = button.getOwnerExtension();
        int lineAppearanceId = button.getLineAppearanceId();
        final String destination = button.getDestination();

        if (!callService.isServiceAvailable()) {
            log.error("makeCall", mResources.getString(R.string.bridge_line_service_null_error), true);
            return null;
        }

        if (isActiveCallsLimitReached()) {
            log.unableToAddNewCall("makeCall", maximalActiveCallsLimit);
            return null;
        }

        if (ownerAddress.isEmpty()) {
            log.error("makeCall", mResources.getString(R.string.bridge_line_owner_address_invalid), true);
            return null;
        }

        if (destination.isEmpty()) {
            log.error("makeCall", String.format(mResources.getString(R.string.bridge_line_destination_empty), ownerAddress), true);
            return null;
        }

        log.debug("makeCall", String.format(mResources.getString(R.string.bridge_line_making_call), ownerAddress, lineAppearanceId), true);
        // The remote address is set on the created call before start, because CallCreationInfo
        // carries only the line appearance and the owner.
        CallCreationInfo creationInfo = new CallCreationInfo(lineAppearanceId, ownerAddress);
        Call call = callService.createCall(creationInfo);
        call.setRemoteAddress(destination);
        call.start();
        log.debug("makeCall", String.format(mResources.getString(R.string.bridge_line_started_call), call.getCallId()), true);
        return call;
    }

    /**
     * Returns true when no further call may be added. An unavailable service also counts as
     * "reached", so callers stop without a second availability check.
     */
    private boolean isActiveCallsLimitReached() {
        if (!callService.isServiceAvailable()) {
            log.error("canMakeNewCall", mResources.getString(R.string.unable_to_make_call_service_null_error), true);
            return true;
        }

        int newActiveCallsLimit = maximalActiveCallsLimit;

        if (newActiveCallsLimit < 0) {
            log.debug("canMakeNewCall", "There is no limit for active calls.", false);
            return false;
        }

        if (newActiveCallsLimit == 0) {
            log.error("canMakeNewCall", "Maximal active call limit is 0.", false);
            return true;
        }

        // Counts down over a copy of the call list, so changes to the service's list during the
        // loop cannot affect it. With a limit of 2, two local non-ended calls return true, while
        // one local call plus one remote or ended call returns false.
        for (Call call : new ArrayList<>(callService.getCalls())) {
            if (isActiveCall(call)) {
                newActiveCallsLimit--;
            }
            if (newActiveCallsLimit == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local calls that are not ENDED count towards the limit; remote bridged calls and null
     * entries are ignored.
     */
    private boolean isActiveCall(Call call) {
        return call != null && !call.isRemote() && call.getState() != CallState.ENDED;
    }

    private boolean isCallRemote(Call call) {
        return call.isRemote();
    }

    /**
     * HELD and HOLDING are both treated as on hold for bridge-line handling.
     */
    private boolean isCallHeld(Call call) {
        return (call.getState() == CallState.HELD || call.getState() == CallState.HOLDING);
    }

    /**
     * An IGNORED call is still treated as alerting, so a bridge-line click can accept a call that
     * was ignored.
     */
    private boolean isCallAlerting(Call call) {
        return call.getState() == CallState.ALERTING || call.getState() == CallState.IGNORED;
    }

    /**
     * Implemented by the owner of this handler. It receives invocation errors and messages, the
     * latter with a flag for whether to show a toast, and is notified when alternate auto-callback
     * finds no call.
     */
    public interface ButtonClickHandlerCallback {
        void onFeatureInvocationError(ButtonModuleError error);

        void onFeatureClickHandlingMessage(String msg, boolean callToast);

        void ringbackCallbackNoActiveCall(boolean disableFeatureOnButtonModule);
    }
}
