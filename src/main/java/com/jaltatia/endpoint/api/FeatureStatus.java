/*
 * States that a feature request or supervisor-assist attempt can report, each constant paired with
 * the text sent in messages. toString gives that text and fromString maps text back by exact
 * comparison. Round-tripping any defined constant therefore returns the same constant.
 */
package com.jaltatia.endpoint.api;

public enum FeatureStatus
 {
  UNDEFINED(""),
  _FEATUREIDLE("FEATUREIDLE"), 
  _FEATUREINPROGRESS("FEATUREINPROGRESS"), 
  _FEATUREALERTING("FEATUREALERTING"), 
  _FEATUREFAILED("FEATUREFAILED"), 
  /**
   * The supervisor-assist values use mixed-case text, unlike the upper-case FEATURE values above,
   * and are matched with exactly that casing.
   */
  _SUPERVISOR_ASSIST_SUPERVISOR_NOT_ADMINISTERED("SupervisorAssistSupervisorNotAdministered"), 
  _SUPERVISOR_ASSIST_SUPERVISOR_NOT_AVAILABLE("SupervisorAssistSupervisorNotAvailable"), 
  _SUPERVISOR_ASSIST_FEATURE_REFERRAL_NOT_SUPPORTED("SupervisorAssistFeatureReferralNotSupported"), 
  _SUPERVISOR_ASSIST_NO_CALL_APPEARANCE("SupervisorAssistNoCallAppearance"), 
  _SUPERVISOR_ASSIST_AGENT_NOT_LOGIN("SupervisorAssistAgentNotLogin"), 
  _SUPERVISOR_ASSIST_ALREADY_ACTIVE("SupervisorAssistAlreadyActive"); 

  private final String name;       

  private FeatureStatus(String s) {
    name = s;
  }

  public String toString() {
    return name;
  } 

  /**
   * Checks each string in declaration order. value must be non-null because equals is called on
   * it, and text such as "featureidle" falls through to UNDEFINED. A new constant needs a matching
   * branch here, or reading will never produce it.
   */
  public static FeatureStatus fromString(String value) {
      return (value.equals("FEATUREIDLE"))? _FEATUREIDLE:
          (value.equals("FEATUREINPROGRESS"))? _FEATUREINPROGRESS:
              (value.equals("FEATUREALERTING"))? _FEATUREALERTING:
                  (value.equals("FEATUREFAILED"))? _FEATUREFAILED:
                      (value.equals("SupervisorAssistSupervisorNotAdministered"))? _SUPERVISOR_ASSIST_SUPERVISOR_NOT_ADMINISTERED:
                          (value.equals("SupervisorAssistSupervisorNotAvailable"))? _SUPERVISOR_ASSIST_SUPERVISOR_NOT_AVAILABLE:
                              (value.equals("SupervisorAssistFeatureReferralNotSupported"))? _SUPERVISOR_ASSIST_FEATURE_REFERRAL_NOT_SUPPORTED:
                                  (value.equals("SupervisorAssistNoCallAppearance"))? _SUPERVISOR_ASSIST_NO_CALL_APPEARANCE:
                                      (value.equals("SupervisorAssistAgentNotLogin"))? _SUPERVISOR_ASSIST_AGENT_NOT_LOGIN:
                                          (value.equals("SupervisorAssistAlreadyActive"))? _SUPERVISOR_ASSIST_ALREADY_ACTIVE:
                                              UNDEFINED;
  } 
}
