/*
 * Turns button-module outcomes into log lines and, when asked, into user-facing messages, building
 * the text from localized string resources. Each specific method (not allowed, no destination,
 * feature enabled and so on) builds one sentence and passes it to error or debug, and both of
 * those end in log. log prefixes the command value for logcat only and writes at error or debug
 * level. If the toast flag is set, it hands the unprefixed text and the error flag to the callback
 * given at construction. invocationError also reports a ButtonModuleError to that callback.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.utils;

import android.content.res.Resources;
import android.util.Log;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.buttonmodule.controller.ButtonClickHandler;
import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;
import com.jaltatia.clientservices.call.feature.FeatureException;

public class CustomLogger {

    private final Resources mResources;
    private final String tag;
    private final ButtonClickHandler.ButtonClickHandlerCallback listener;


    /**
     * The tag names every log line. log dereferences the callback whenever the toast flag is set,
     * and invocationError always does, so it must be non-null for those paths.
     */
    public CustomLogger(String tag, ButtonClickHandler.ButtonClickHandlerCallback listener, Resources resources) {
        this.tag = tag;
        this.listener = listener;
        mResources = resources;
    }

    /**
     * Logs at error level with no user message; the resource string is a format pattern whose
     * placeholder takes the command name.
     */
    public void unableToInvoke(String commandValue, String commandName) {
        error(
                commandValue,
                String.format(
                        mResources.getString(R.string.button_module_logger_unable_to_invoke),
                        commandName
                )
        );
    }

    public void notAllowed(String commandValue, String commandName) {
        // Passing an empty feature makes the three-argument form leave out the "for <feature>"
        // suffix.
        notAllowed(commandValue, commandName, "");
    }

    public void notAllowed(String commandValue, String commandName, String feature) {

        // For feature "X" the suffix is a space, the logger_for text, a space and "X". The feature
        // must be non-null because isEmpty is called on it.
        String append = feature.isEmpty() ? "" : " " + mResources.getString(R.string.button_module_logger_for) + " " + feature;

        error(
                commandValue,
                commandName + " " +
                        mResources.getString(R.string.button_module_logger_not_allowed) +
                        append,
                true
        );
    }

    /**
     * Shown to the user as an error: the no-destination text, a space and the feature name.
     */
    public void noDestination(String commandValue, String calledFeatureName) {

        error(
                commandValue,
                mResources.getString(R.string.button_module_logger_no_destination_for) +
                        " " + calledFeatureName,
                true
        );
    }

    /**
     * The format pattern receives the feature name twice and a period is appended; it is logged as
     * an error but not shown to the user.
     */
    public void noExtension(String commandValue, String calledFeatureName) {
        error(
                commandValue,
                String.format(
                        mResources.getString(R.string.button_module_logger_no_extension_to_invoke),
                        calledFeatureName,
                        calledFeatureName
                ) + ".",
                false
        );
    }

    /**
     * The maximum call count fills the pattern's placeholder, and the error is shown to the user.
     */
    public void unableToAddNewCall(String commandValue, int maxCallsAllowed) {

        error(
                commandValue,
                String.format(
                        mResources.getString(R.string.button_module_logger_unable_to_add_call),
                        maxCallsAllowed
                ),
                true
        );
    }

    /**
     * Builds a sentence from the exception's protocol warning and error reason, logs it at error
     * level with no toast, then passes it to the callback together with the button and the
     * exception.
     */
    public void invocationError(String commandValue, String commandName, FeatureButton button, FeatureException e) {

        String errorOrWarning = e.getProtocolWarning();
        String warningString = "";
        // Null and empty both count as absent; each part that is present is padded with a space on
        // both sides.
        if (errorOrWarning != null && !errorOrWarning.isEmpty()) {
            warningString = " " + String.format(mResources.getString(R.string.button_module_logger_invocation_error_warning), errorOrWarning) + " ";
        }

        String errorReason = e.getProtocolErrorReason();
        String errorReasonString = "";
        if (errorReason != null && !errorReason.isEmpty()) {
            errorReasonString = " " + String.format(mResources.getString(R.string.button_module_logger_invocation_error_reason), errorReason) + " ";
        }

        // When neither part is present, the generic invocation-error text goes after the command
        // name; warningString is empty here, so only a trailing space follows.
        if (warningString.isEmpty() && errorReasonString.isEmpty()) {
            commandName = commandName + " " + mResources.getString(R.string.button_module_logger_invocation_error) + " " + warningString;
        }
        commandName += warningString;

        // A comma separates the two parts only when both exist. Warning W and reason R give the
        // name, " <warning W> ", ", ", then " <reason R> ".
        if (!warningString.isEmpty() && !errorReasonString.isEmpty()) {
            commandName = commandName + ", ";
        }

        commandName += errorReasonString;

        error(commandValue, commandName, e, false);

        // This runs after logging and carries the same text as the log line, minus the
        // command-value prefix.
        listener.onFeatureInvocationError(new ButtonModuleError(button, commandName, e));
    }

    public void error(String commandValue, String message) {
        // The cast selects the FeatureException overload, so this logs at error level with no
        // exception and no toast.
        error(commandValue, message, (FeatureException) null);
    }

    public void error(String commandValue, String message, FeatureException e, boolean toastMessageToUser) {
        log(commandValue, message, e, true, toastMessageToUser);
    }

    public void error(String commandValue, String message, FeatureException e) {
        log(commandValue, message, e, true, false);
    }

    public void error(String commandValue, String message, boolean toastMessageToUser) {
        log(commandValue, message, null, true, toastMessageToUser);
    }

    /**
     * Logs at debug level and shows the user that a feature is about to be turned on or off. The
     * button's destination and owner extension must be non-null because isEmpty is called on both.
     */
    public void featureActionIntention(String commandValue, String calledFeatureName, FeatureButton button, boolean isStopAction) {

        String destinationName = button.getDestination();

        String startOrStop = isStopAction ?
                mResources.getString(R.string.button_module_disabling) + " " :
                mResources.getString(R.string.button_module_enabling) + " ";

        String ownerExtension = button.getOwnerExtension();

        // The owner extension is joined with the "from" text when a destination follows and with
        // the "for" text when none does. Owner 100, destination 200 and stopping give: disabling
        // text, name, " from 100", " to 200".
        String calledFromExtension = ownerExtension.isEmpty() ?
                "" :
                (destinationName.isEmpty() ?
                        " " + mResources.getString(R.string.button_module_logger_for) + " " :
                        " " + mResources.getString(R.string.button_module_logger_from) + " ") +
                        ownerExtension;
        String destinationDisabled = destinationName.isEmpty() ? "" : " " + mResources.getString(R.string.button_module_logger_to) + " " + destinationName;

        String errorMessage = startOrStop + calledFeatureName + calledFromExtension + destinationDisabled;
        debug(commandValue, errorMessage, true);
    }

    /**
     * Uses the same sentence parts as featureActionIntention, but the state text comes last and
     * reports a result rather than an intent.
     */
    public void featureAction(String commandValue, String calledFeatureName, FeatureButton callForwardAll, boolean isEnabled) {

        String destinationName = callForwardAll.getDestination();
        String stateOperation = isEnabled ? " " + mResources.getString(R.string.button_module_is_enabled) : " " + mResources.getString(R.string.button_module_is_disabled);

        String ownerExtension = callForwardAll.getOwnerExtension();
        ownerExtension = ownerExtension.isEmpty() ?
                "" :
                (destinationName.isEmpty() ?
                        " " + mResources.getString(R.string.button_module_logger_for) + " " :
                        " " + mResources.getString(R.string.button_module_logger_from) + " ") +
                        ownerExtension;

        destinationName = destinationName.isEmpty() ? "" : " " + mResources.getString(R.string.button_module_logger_to) + " " + destinationName;

        String errorMessage = calledFeatureName + ownerExtension + destinationName + stateOperation;
        debug(commandValue, errorMessage, true);
    }

    /**
     * A debug-level message shown to the user: the hunt-groups text followed by the enabled or
     * disabled text.
     */
    public void featureActionHuntGroup(String commandValue, boolean isEnabled) {
        String enabledDisplayText = isEnabled ?
                mResources.getString(R.string.button_module_enabled) :
                mResources.getString(R.string.button_module_disabled);

        String displayString = mResources.getString(R.string.button_module_logger_hunt_groups) + " " + enabledDisplayText;
        debug(commandValue, displayString, true);
    }

    public void featureRingBackWhenFree(String commandValue, boolean isEnabled, String destinationName) {
        String enabledDisplayText = isEnabled ?
                mResources.getString(R.string.button_module_enabled) :
                mResources.getString(R.string.button_module_disabled);

        // The destination is appended after the "for" text with no empty check, unlike the other
        // feature messages.
        String errorMessage = mResources.getString(R.string.button_module_logger_autocallback) + " " + enabledDisplayText + " " + mResources.getString(R.string.button_module_logger_for) + " " + destinationName;
        debug(commandValue, errorMessage, true);
    }


    public void debug(String commandValue, String message, boolean toastMessageToUser) {
        // Never attaches an exception; the toast flag alone decides whether the user sees the
        // message.
        log(commandValue, message, null, false, toastMessageToUser);
    }

    public void log(String commandValue, String message, FeatureException e, boolean isError, boolean toastMessageToUser) {
        String originalMessage = message;
        // The prefix goes only into the log line, while originalMessage keeps the plain text for
        // the user message.
        if (commandValue != null && !commandValue.isEmpty()) {
            message = commandValue + ": " + message;
        }

        if (isError) {
            // The exception is logged with its recorded stack, so the trace shows where it was
            // thrown.
            Log.e(tag, message, e);
        } else {
            Log.d(tag, message);
        }

        if (toastMessageToUser) {
            // The callback receives the unprefixed text along with isError.
            listener.onFeatureClickHandlingMessage(originalMessage, isError);
        }
    }
}
