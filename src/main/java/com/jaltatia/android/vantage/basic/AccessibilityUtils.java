package com.jaltatia.android.vantage.basic;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ToggleButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.jaltatia.android.vantage.basic.utilities.StringUtils;

import java.util.Objects;

public class AccessibilityUtils {
    /**
     * This method should be invoked when you want to set accessibility anouncement text for talkback button.
     * This method will set accessibility delegate on ToggleButton
     *
     * @param toggleButton    The {@link ToggleButton}
     * @param textIfChecked   The text that will be read by TTS if ToggleButton will be checked
     * @param textIfUnchecked The text that will be read by TTS if ToggleButton will be unchecked
     */
    public static void setAccessibilityOnToggleButtonDelegate(final ToggleButton toggleButton, final CharSequence textIfChecked, final CharSequence textIfUnchecked) {
        // This replaces any delegate already on the button. The checked state is read each time
        // node info is built, so the label follows later toggles.
        ViewCompat.setAccessibilityDelegate(toggleButton, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // The super call keeps the default node info, such as the checkable state, before
                // the click action gets its spoken label.
                super.onInitializeAccessibilityNodeInfo(host, info);
                /*Announcement for accessibility tools will be dependent to actual state of toggleButton*/
                CharSequence textToRead = toggleButton.isChecked() ? textIfChecked : textIfUnchecked;
                /*We are inserting announcement to NodeInfo*/
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, textToRead));
            }
        });
    }

    /**
     * This method will add spaces between each character in content description
     *
     * @param view              The view on which you want to set content description
     * @param phoneNumberString The string that should be read
     */
    public static void setContentDescriptionOnPhoneNumber(View view, String phoneNumberString) {
        // A null view or number is ignored and leaves any existing description unchanged.
        if (view != null && phoneNumberString != null) {
            /*We need to get each character of string read slow for accessibility tools to read correct*/
            view.setContentDescription(StringUtils.insertSpacesBetweenNumberCharacters(phoneNumberString));
        }
    }

    /**
     * This method should send TYPE_ANNOUNCEMENT event to accessibility manger
     *
     * @param message The text thats should be read by accessibility tools
     */
    public static void sendAccessibilityEvent(String message) {
        // A null message announces nothing.
        if (message != null) {
            // Throws NullPointerException if the application context is not available yet.
            AccessibilityManager accessibilityManager = (AccessibilityManager) Objects.requireNonNull(ElanApplication.getContext()).getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Sending an event while accessibility is disabled makes AccessibilityManager throw
            // IllegalStateException, so this check must stay before the send.
            if (accessibilityManager.isEnabled()) {
                final AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
                accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                accessibilityEvent.getText().add(message);
                accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
            }
        }
    }
}
