package com.jaltatia.clientservices.agent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Represents the information of an agent such as the agent ID, state, supervisor extension,
 * work mode, and so on.
 */
public class AgentInformation {

  private String mAgentAddress;
  private AgentWorkMode mAgentWorkMode;
  private int mReasonCode;
  private AgentWorkMode mPendingAgentWorkMode;
  private int mPendingReasonCode;
  private int mNumberOfDirectAgentCallsQueued;
  private boolean mIsInterruptibleAuxThresholdReached;
  private List<AgentSkill> mSkills;
  private AgentReasonCodeMode mLogoutReasonCodeEnforcement;
  private AgentReasonCodeMode mAuxiliaryReasonCodeEnforcement;
  private AgentReasonCodeLength mLogoutReasonCodeLength;
  private AgentReasonCodeLength mAuxiliaryReasonCodeLength;
  private boolean mMwiIsForAgent;
  private boolean mMessagesWaitingAtLogin;
  private boolean mIsAutoAnswer;
  private AgentLogoutOverrideType mLogoutOverrideType;
  private boolean mIsAgentOverridingForcedLogout;
  private Date mOverrideTime;
  private String mNativeEntity;
  private String mSoEntity;
  private ServiceObservingType mSoType;
  private ServiceObservingMode mSoMode;
  private String mDisplayText;
  private int mSOLocation;
  private boolean mIsAgentLogoutPending;
  private PendingLogoutReason mPendingLogoutReasonCode;

  /**
   * Returns the agent address.
   *
   * @return the agent address
   */
  public String getAgentAddress() {
    return mAgentAddress;
  }

  /**
   * Returns the agent workmode.
   *
   * @return the agent workmode
   */
  public AgentWorkMode getWorkMode() {
    return mAgentWorkMode;
  }

  /**
   * Returns the agent's pending workmode.
   *
   * @return the agent's pending workmode
   */
  public AgentWorkMode getPendingAgentWorkMode() {
    return mPendingAgentWorkMode;
  }

  /**
   * Returns the reason code of the work mode represented by getWorkMode().
   *
   * @return the reason code of the work mode represented by getWorkMode().
   */
  public int getReasonCode() {
    return mReasonCode;
  }

  /**
   * Returns the reason code of the pending work mode represented by getPendingAgentWorkMode().
   *
   * @return the reason code of the pending work mode represented by getPendingAgentWorkMode().
   */
  public int getPendingReasonCode() {
    return mPendingReasonCode;
  }

  /**
   * Returns the number of direct agent calls queued.
   *
   * @return the number of direct agent calls queued.
   */
  public int getNumberOfDirectCallsQueued() {
    return mNumberOfDirectAgentCallsQueued;
  }

  /**
   * Returns whether the interruptible auxiliary threshold is reached.
   *
   * @return whether the interruptible auxiliary threshold is reached.
   */
  public boolean isInterruptibleAuxiliaryThresholdReached() {
    return mIsInterruptibleAuxThresholdReached;
  }

  /**
   * Returns the agent skills.
   *
   * @return the agent skills.
   */
  public List<AgentSkill> getSkills() {
    if (mSkills == null) {
      mSkills = new ArrayList<>();
    }
    return mSkills;
  }

  /**
   * Returns the Logout reason code enforcement mode.
   *
   * @return the Logout reason code enforcement mode.
   */
  public AgentReasonCodeMode getLogoutReasonInformation() {
    return mLogoutReasonCodeEnforcement;
  }

  /**
   * Returns the Logout reason code length.
   *
   * @return the Logout reason code length.
   */
  public AgentReasonCodeLength getLogoutReasonLength() {
    return mLogoutReasonCodeLength;
  }

  /**
   * Returns the Auxiliary work reason code enforcement mode.
   *
   * @return the Auxiliary work reason code enforcement mode.
   */
  public AgentReasonCodeMode getAuxiliaryReasonInformation() {
    return mAuxiliaryReasonCodeEnforcement;
  }

  /**
   * Returns the Auxiliary work reason code length.
   *
   * @return the Auxiliary work reason code length.
   */
  public AgentReasonCodeLength getAuxiliaryReasonCodeLength() {
    return mAuxiliaryReasonCodeLength;
  }

  /**
   * Returns whether messages waiting indicator is for the agent.
   *
   * @return whether messages waiting indicator is for the agent.
   */
  public boolean isMessagesWaitingIndicatorForAgent() {
    return mMwiIsForAgent;
  }

  /**
   * Returns whether messages are waiting for the agent.
   *
   * @return whether messages are waiting for the agent.
   */
  public boolean isMessagesWaitingAtLogin() {
    return mMessagesWaitingAtLogin;
  }

  /**
   * Returns whether the auto answer is enabled.
   *
   * @return whether the auto answer is enabled.
   */
  public boolean isAutoAnswer() {
    return mIsAutoAnswer;
  }

  /**
   * Returns the agent logout override type.
   *
   * @return the agent logout override type.
   */
  public AgentLogoutOverrideType getLogoutOverrideType() {
    return mLogoutOverrideType;
  }

  /**
   * Returns whether the agent is overriding the forced logout.
   *
   * @return whether the agent is overriding the forced logout.
   */
  public boolean isAgentOverridingForcedLogout() {
    return mIsAgentOverridingForcedLogout;
  }

  /**
   * Returns the override time.
   *
   * @return the override time.
   */
  public Date getOverrideTime() {
    return mOverrideTime;
  }

  /**
   * Returns the service obsrving native entity.
   *
   * @return the service obsrving native entity.
   */
  public String getServiceObservingNativeEntity() {
    return mNativeEntity;
  }

  /**
   * Returns the service obsrving entity.
   *
   * @return the service obsrving entity.
   */
  public String getServiceObservingEntity() {
    return mSoEntity;
  }

  /**
   * Returns the service obsrving type.
   *
   * @return the service obsrving type.
   */
  public ServiceObservingType getServiceObservingType() {
    return mSoType;
  }

  /**
   * Returns the service obsrving mode.
   *
   * @return the service obsrving mode.
   */
  public ServiceObservingMode getServiceObservingMode() {
    return mSoMode;
  }

  /**
   * Returns the service observing display text.
   *
   * @return the service observing display text.
   */
  public String getDisplayText() {
    return mDisplayText;
  }

  /**
   * Returns the service obsrving location.
   *
   * @return the service obsrving location.
   */
  public int getServiceObservingLocation() {
    return mSOLocation;
  }

  /**
   * Returns the Agent logout pending flag.
   *
   * @return isAgentLogoutPending.
   */
  public boolean isAgentLogoutPending() {
    return mIsAgentLogoutPending;
  }

  /**
   * Returns the Enum for Logout reasons.
   *
   * @return PendingLogoutReason.
   */
  public PendingLogoutReason getPendingLogoutReasonInformation() {

    return mPendingLogoutReasonCode;
  }
}
