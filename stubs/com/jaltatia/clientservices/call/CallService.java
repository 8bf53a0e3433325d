// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

import com.jaltatia.clientservices.common.Capability;

import java.util.Collection;
import java.util.List;

/** Creates and tracks the user's calls. {@link LocalCallService} is the working implementation. */
public interface CallService {
    void addListener(CallServiceListener listener);

    void removeListener(CallServiceListener listener);

    List<LineAppearance> getLineAppearances();

    Call getActiveCall();

    Collection<Call> getCalls();

    Collection<Call> getIgnoredCalls();

    Call createCall();

    Call createCall(CallCreationInfo callCreationInfo);

    boolean hasHeldCall();

    boolean hasInitiatingCall();

    Capability getVideoCapability();

    Capability getVideoCapability(CallType callType);

    Capability getVoIPCallingCapability();

    Capability getVoIPCallingCapability(CallType callType);

    boolean isAutoAnswerAdministered();

    List<String> getEmergencyNumbers();

    String applyDialingRulesForEC500(String phoneNumber);

    Capability getCreateCallCapability(CallCreationInfo callCreationInfo);
}
