package com.jaltatia.clientservices.agent;

/**
 * Provides the structure for the  client's ACM features.
 */
public class AgentFeature {

  private AgentFeatureType mAgentFeatureType;
  private String mLabel;
  private int mSkillId;
  private int mFormatNumber;
  private int mButtonNumber;
  private int mAuxiliaryWorkModeReasonCode;
  private int mResourceId;
  private boolean mIsListenOnly;
  private boolean mIsCoaching;

  /**
   * Button number of the feature as automatically defined by
   * the implementation.
   *
   * @return Button number of the feature.
   */
  public int getButtonLocation() {
    return mButtonNumber;
  }

  /**
   * Agent feature type
   *
   * @return Agent feature type
   */
  public AgentFeatureType getAgentFeatureType() {
    return mAgentFeatureType;
  }

  /**
   * Application level label for the feature.
   *
   * @return Feature label
   */
  public String getLabel() {
    return mLabel;
  }

  /**
   * Auxiliary work mode reason code of the feature.
   *
   * @return the auxiliary work mode reason code
   */
  public int getAuxiliaryWorkModeReasonCode() {
    return mAuxiliaryWorkModeReasonCode;
  }

  /**
   * Acquires the corresponding skill number.
   *
   * @return Skill number
   */
  public int getSkillId() {
    return mSkillId;
  }

  /**
   * Acquires the corresponding format number.
   * This value is required by
   * setLabelForAgentFeature(AgentFeature, String, AgentServiceCompletionHandler) to set agent
   * feature labels
   *
   * @return the mFormatNumber
   */
  public int getFormatNumber() {
    return mFormatNumber;
  }

  /**
   * Resource ID
   *
   * @return Resource ID
   */
  public int getResourceId() {
    return mResourceId;
  }

  /**
   * Specifies whether listen-only service observing must be enabled.
   *
   * @return whether listen-only service observing must be enabled
   */
  public boolean isListenOnly() {
    return mIsListenOnly;
  }

  /**
   * Whether a coaching session has been started.
   *
   * @return true if coaching
   */
  public boolean isCoaching() {
    return mIsCoaching;
  }
}
