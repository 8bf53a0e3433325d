/*
 * Receives notice from CollaborationAdaptor when content sharing starts or ends.
 */
package com.jaltatia.android.vantage.basic.csdk;

public interface CollaborationAdaptorListener {
  void onContentSharingStarted();
  void onContentSharingEnded();
}
