package com.jaltatia.clientservices.agent;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Provides the interface to manage an ACM session for an agent. An application can monitor
 * the status of an agent and can also monitor the status and traffic measures of a queue for
 * which the monitoring capability is provided.
 */
public class AgentServiceImpl implements AgentService, Disposable {

  /** Pointer to native AgentService object. */
  private long mNativeStorage = 0;

  CopyOnWriteArraySet<AgentServiceListener> mListeners = new CopyOnWriteArraySet<>();

  private List<QueueStatisticsImpl> mQueueStatisticsList = new ArrayList<>();

  private boolean hasNativeService() {
    return mNativeStorage != 0;
  }

  @Override
  public void dispose() {
    if (hasNativeService()) {
      nativeDelete();
    }
  }

  @Override
  protected void finalize() throws Throwable {
    dispose();
    super.finalize();
  }

  @Override
  public void addListener(AgentServiceListener listener) {
    mListeners.add(listener);
  }

  @Override
  public void removeListener(AgentServiceListener listener) {
    mListeners.remove(listener);
  }

  @Override
  public boolean isAgentServiceAvailable() {
    return hasNativeService() ? isNativeServiceAvailable() : false;
  }

  @Override
  public synchronized List<QueueStatistics> getQueueStatisticsList() {
    // Return a copy of stored list
    return new ArrayList<>(mQueueStatisticsList);
  }

  // AgentServiceListener interface methods
  /**
   *  Called when agent service becomes available.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentServiceAvailable() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentServiceAvailable(this);
    }
  }

  /**
   *  Called when agent service becomes unavailable.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentServiceUnavailable() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentServiceUnavailable(this);
    }
  }

  /**
   *  Called when agent successfully logs in.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentLoggedIn() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentLoggedIn(this);
    }
  }

  /**
   *  Called when agent successfully logs out.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentLoggedOut() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentLoggedOut(this);
    }
  }

  /**
   *  Called when automatic agent login succeeds. This can happen if the logout reason is not
   *  specified when the user logs out.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentAutoLoginSucceeded() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentAutoLoginSucceeded(this);
    }
  }

  /**
   * Called when automatic agent login fails.
   *
   * @param error Error due to which automatic agent login failed.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentAutoLoginFailed(AgentError error) {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentAutoLoginFailed(this, new AgentException("", error, 0, ""));
    }
  }

  /**
   * Called when automatic agent logout succeeded.
   *
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentAutoLogoutSucceeded() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentAutoLogoutSucceeded(this);
    }
  }

  /**
   * Called when automatic agent logout failed.
   *
   * @param error Error which has failed automatic agent logout.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentAutoLogoutFailed(AgentError error) {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentAutoLogoutFailed(this, new AgentException("", error, 0, ""));
    }
  }

  /**
   * Called when service observing has been enabled.
   *
   *
   * <p>
   * Possible problems include the following:
   * <ul>
   * <li>The configuration of the capabilities of the agent might not allow it to enable service
   * observing.</li>
   * <li>The agent button label being used to activate or deactivate service observing might not
   * be enabled.</li>
   * </ul>
   *
   *
   * @param entity         Entity to be observed.
   * @param type           Service observing type.
   * @param lampState      Lamp status of the button configured with service observing.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentServiceObservingEnabled(String entity, ServiceObservingType type,
                                        ButtonLampState lampState) {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentServiceObservingEnabled(this, entity, type, lampState);
    }
  }

  /**
   * Called when service observing has been disabled.
   *
   *
   * <p>
   * Possible problem include the following:
   * <ul>
   * <li>The agent button label that is used to activate or deactivate service observing might
   * not be enabled.</li>
   * </ul>
   *
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentServiceObservingDisabled() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentServiceObservingDisabled(this);
    }
  }

  /**
   * Called when agent information is updated.
   *
   * @param agentInformation Agent information.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentInformationUpdated(AgentInformation agentInformation) {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentInformationUpdated(this, agentInformation);
    }
  }

  /**
   * Called when the agent work mode is changed.
   *
   * @param workMode Agent mode state.
   * @param reasonCode Reason code for the work mode state.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentWorkModeChanged(AgentWorkMode workMode, int reasonCode) {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentWorkModeChanged(this, workMode, reasonCode);
    }
  }

  /**
   * Called when the agent state is changed.
   *
   * @param agentState Agent state.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentStateChanged(AgentState agentState) {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentStateChanged(this, agentState);
    }
  }

  /**
   * Called when queue statistics values have been changed.
   *
   * @param queueStatisticsList List of statistics for queues that are being monitored.
   */
  @SuppressWarnings("unused")  // Used via reflection
  synchronized private void onQueueStatisticsListChanged(List<QueueStatisticsImpl> queueStatisticsList) {
    // Store change
    mQueueStatisticsList.clear();
    mQueueStatisticsList.addAll(queueStatisticsList);

    for (AgentServiceListener listener : mListeners) {
      listener.onQueueStatisticsListChanged(this, queueStatisticsList);
    }
  }

  /**
   * Called when an agent feature has been changed successfully.
   *
   * @param completionHandler Callback object provided in the invoked completion.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentFeatureInvocationSuccess(AgentServiceCompletionHandler completionHandler ) {
    if ( completionHandler != null ) {
      completionHandler.onSuccess();
    }
  }

  /**
   * Called when an agent feature has failed.
   *
   * <p>
   * Possible problems include the following:
   * <ul>
   * <li>The configuration of the capabilities of the agent might not allow the agent to change the selected agent feature.</li>
   * <li>The button label used as selection might not be enabled.</li>
   * </ul>
   *
   * @param error error associated with the failure.
   * @param completionHandler Callback object provided in the invoked completion.
   *
   * <p>
   * Refer {@link AgentError} for more details.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentFeatureInvocationFailure(AgentError error,
                                         AgentServiceCompletionHandler completionHandler) {
    if ( completionHandler != null ) {
      completionHandler.onError(new AgentException("", error, 0, ""));
    }
  }

  /**
   * Called when an agent feature invocation has been changed successfully using button lamp
   * feature.
   *
   * @param buttonLampState Button state.
   * @param completionHandler Callback object provided in the invoked completion.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentFeatureInvocationSuccessWithButtonLampState(ButtonLampState buttonLampState,
                                         AgentFeatureButtonLampCompletionHandler completionHandler) {
    if ( completionHandler != null ) {
      completionHandler.onSuccess(buttonLampState);
    }
  }

  /**
   * Called when an agent feature has been failed using button lamp feature.
   *
   * <p>
   * Possible problems include the following:
   * <ul>
   * <li>The configuration of the capabilities of the agent might not allow the agent to change the selected agent feature.</li>
   * <li>The button label used as selection might not be enabled.</li>
   * </ul>
   *
   * @param buttonLampState Button state.
   * @param error Error associated with the failure.
   * @param completionHandler Callback object provided in the invoked completion.
   *
   * <p>
   * Refer {@link AgentError} for more details.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentFeatureInvocationFailedWithButtonLampState(ButtonLampState buttonLampState,
                                           AgentError error,
                                           AgentFeatureButtonLampCompletionHandler completionHandler) {
    if ( completionHandler != null ) {
      completionHandler.onError(buttonLampState, new AgentException("", error, 0, ""));
    }
  }

  /**
   * Called when agent capabilities have changed.
   *
   * <p>
   * This event can occur for agent service observing or queue statistics monitoring. It could occur if information
   * received from the server indicates that the user has gained or lost permission to
   * perform agent service observing or queue statistics monitoring.
   *
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentCapabilitiesChanged() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentCapabilitiesChanged(this);
    }
  }

  /** Called when the agent features are changed on the server end. The agent features can
  *  change for various reasons such as the skill or auxiliary reason code changed by the
  *  supervisor. <p>
  *  This listener indicates the following:
  *  <ul>
  *    <li>Agent features may be added — a previously invalid set of agent features can now be valid,
  *        and some feature state buttons may have lamp state.</li>
  *    <li>Agent features may be removed — the set of agent features may become invalid.</li>
  *    <li>Agent features may be modified — the set of agent features can change to valid with
  *        corresponding changes to the lamp state information.</li>
  *    <li>Agent feature state buttons may be added or removed from being a state button.</li>
  *  </ul>
  *  <p>
  *  Only features that are available have valid information in the AgentFeature objects.
  *  Features that are not available are described in AgentFeature objects with null values.
  *  <p>
  *  It is recommended that this event to be processed in a timely fashion.
  */
  @SuppressWarnings("unused")  // Used via reflection
  private void onAgentFeatureListChanged() {
    for (AgentServiceListener listener : mListeners) {
      listener.onAgentFeatureListChanged(this);
    }
  }

  /**
   * Called when the request for supervisor assistance is accepted at the Jaltatia PBX.
   * The receipt of this event is not a confirmation that a direct call is received from the supervisor.
   *
   * @param completionHandler Callback object provided in the invoked completion.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onSupervisorAssistanceRequestSuccess( SupervisorAssistCompletionHandler completionHandler, Call supervisorCall ) {
    if ( completionHandler != null ) {
      completionHandler.onSuccess(supervisorCall);
    }
  }

  /**
   * Called when supervisor assistance request is not accepted by the Jaltatia PBX.
   *
   * @param error     Error associated with the failure.
   * @param completionHandler Callback object provided in the invoked completion.
   *
   * <p>
   * Refer {@link com.jaltatia.clientservices.agent.AgentError} for more details.
   */
  @SuppressWarnings("unused")  // Used via reflection
  private void onSupervisorAssistanceRequestFailure(AgentError error,
                                                    SupervisorAssistCompletionHandler completionHandler) {
    if ( completionHandler != null ) {
      completionHandler.onError(error);
    }
  }

  // Delete native object associated with this class instance
  private native void nativeDelete();

  /**
   * Checks if the native agent service is available.
   *
   * @return boolean True If the agent service is available, false otherwise.
   */
  public native boolean isNativeServiceAvailable();

  @Override
  public native AgentState getAgentState();

  @Override
  public native AgentInformation getAgentInformation();

  @Override
  public native AgentWorkMode getAgentWorkMode();

  @Override
  public native boolean isAgentWorkModeAvailable(AgentWorkMode  agentWorkMode);

  @Override
  public native List<Integer> getAllowedAuxiliaryWorkModeReasonCodes();

  @Override
  public native boolean isCoachingOptionEnabled();

  @Override
  public native boolean isListenOnlyOptionEnabled();

  @Override
  public native int getAutoLogoutReasonCode();

  @Override
  public native void setAutoLogoutReasonCode(  int reasonCode );

  @Override
  public native boolean isAgentFeatureAvailable( AgentFeatureType featureType );

  @Override
  public native List<AgentFeature> getAvailableAgentFeatures();

  @Override
  public native Capability getChangeSkillCapability();

  @Override
  public native Capability getQueueStatisticsMonitoringCapability( int skillNumber);

  @Override
  public native Capability getSendCallWorkCodeCapability();

  @Override
  public native Capability getServiceObservingCapability();

  @Override
  public native Capability getForcedLogoutOverrideCapability();

  @Override
  public native Capability getConsultSupervisorCapability();

  @Override
  public native Capability getCallSupervisorCapability( int skillNumber);

  @Override
  public native void login(AgentServiceCompletionHandler completionHandler);

  @Override
  public native void logout(int reasonCode,
                            AgentServiceCompletionHandler completionHandler);

  @Override
  public native void setAgentWorkMode(AgentWorkMode workMode,
                                      int reasonCode,
                                      AgentServiceCompletionHandler completionHandler);

  @Override
  public native void startServiceObserving(String extensionNumber,
                                           ServiceObservingType type,
                                           int buttonNumber,
                                           AgentServiceCompletionHandler completionHandler);

  @Override
  public native void stopServiceObserving(AgentServiceCompletionHandler completionHandler);

  @Override
  public native void changeServiceObservingMode( ServiceObservingMode mode ,
                                                 AgentServiceCompletionHandler completionHandler);

  @Override
  public native void addSkill( AgentSkill workGroupNumber,
                    String mbName,
                    AgentFeatureButtonLampCompletionHandler completionHandler);

  @Override
  public native void removeSkill(
      AgentSkill workGroupNumber,
      String mbName,
      AgentFeatureButtonLampCompletionHandler completionHandler);

  @Override
  public native void sendCallWorkCode(
                          String callWorkCode,
                          AgentServiceCompletionHandler completionHandler);

  @Override
  public native void startQueueStatisticsMonitoring(
                                 QueueStatistics queueStatisticsSettings,
                                 AgentServiceCompletionHandler completionHandler);

  @Override
  public native void stopQueueStatisticsMonitoring(
                 QueueStatistics queueStatisticsSettings,
                 AgentServiceCompletionHandler completionHandler);

  @Override
  public native void setQueueStatisticsRefreshInterval( int updateInterval ,
                                             AgentServiceCompletionHandler completionHandler);

  @Override
  public native void callSupervisor( int skillNumber,
                                     SupervisorAssistCompletionHandler completionHandler );

  @Override
  public native void consultSupervisor(SupervisorAssistCompletionHandler completionHandler);

  @Override
  public native void stopCoachingSession(AgentServiceCompletionHandler completionHandler);

  @Override
  public native void setOverrideForcedLogout(AgentServiceCompletionHandler completionHandler);

  @Override
  public native void setLabelForAgentFeature( AgentFeature agentFeature,
                                   String mbName,
                                   AgentServiceCompletionHandler completionHandler);
}
