/*
 * Tracks collaborations per call id and, when content sharing starts on one of them, renders the
 * shared content into a host ViewGroup supplied by the UI. Collaboration callbacks add or remove
 * entries in mCalls and attach or detach the inner content sharing listener. Content sharing
 * callbacks set each matching entry's isPresenting flag, then start or stop the rendered layout.
 * init and reInit record the host view in mCurrentView and start rendering at once if that call is
 * already presenting, so a view created mid-presentation still shows the content. mCollabViewGroup
 * remembers which parent actually holds the layout, so stopContentSharing removes it from that
 * parent even after mCurrentView has moved on.
 */
package com.jaltatia.android.vantage.basic.csdk;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.clientservices.call.conference.Participant;
import com.jaltatia.clientservices.collaboration.Collaboration;
import com.jaltatia.clientservices.collaboration.CollaborationFailure;
import com.jaltatia.clientservices.collaboration.CollaborationListener;
import com.jaltatia.clientservices.collaboration.contentsharing.ContentSharing;
import com.jaltatia.clientservices.collaboration.contentsharing.ContentSharingListener;
import com.jaltatia.clientservices.collaboration.contentsharing.ContentSharingOpenGLRenderer;
import com.jaltatia.clientservices.collaboration.contentsharing.ContentSharingPlaneViewGroup;
import com.jaltatia.clientservices.collaboration.drawing.Point;
import com.jaltatia.clientservices.collaboration.drawing.Size;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollaborationAdaptor implements CollaborationListener {

  private final String LOG_TAG = getClass().getSimpleName();
  /**
   * Layout created by the renderer in startContentSharing; it is cleared by stopContentSharing, or
   * right away when there is no host view to attach it to.
   */
  private ContentSharingPlaneViewGroup mContentSharingLayout;
  /**
   * Parent that holds mContentSharingLayout. It is held weakly so the adaptor does not keep the
   * view from being garbage collected.
   */
  private WeakReference<ViewGroup> mCollabViewGroup = null;
  /**
   * Host view most recently passed to init or reInit, and the target of the next
   * startContentSharing. The shown code never resets it to null, so after the first init every
   * onContentSharingStarted tries to render.
   */
  private WeakReference<ViewGroup> mCurrentView = null;
  /**
   * Single UI listener; each registerListener call replaces the previous one.
   */
  private CollaborationAdaptorListener mUiObj;
  /**
   * Keyed by Collaboration.getCallId. A second onCollaborationStarted for the same call replaces
   * the entry, which resets isPresenting to false.
   */
  private HashMap<Integer, CollaborationItem> mCalls = new HashMap<>();

  public CollaborationAdaptor() {
    Log.d(LOG_TAG, "C'tor");
  }

  /**
   * Unlike reInit, this does not stop a layout that is already shown before it records the new
   * view.
   */
  public void init(ViewGroup collaborationViewGroup, int callId) {
    Log.d(LOG_TAG,"init callId: " + callId);
    mCurrentView = new WeakReference<>(collaborationViewGroup);
    if(mCalls.get(callId) != null && mCalls.get(callId).collaboration != null && mCalls.get(callId).isPresenting) {
      Log.d(LOG_TAG, "callId: " + callId + " is presenting");
      startContentSharing(mCalls.get(callId).collaboration.getContentSharing());
    }
  }

  public void reInit(ViewGroup viewGroup, int callId) {
    Log.d(LOG_TAG, "reInit callId: " + callId);
    // Tears down the current layout first, so it leaves its old parent before a new layout is
    // created for the new view.
    stopContentSharing();
    mCurrentView = new WeakReference<>(viewGroup);
    if(mCalls.get(callId) != null && mCalls.get(callId).collaboration != null && mCalls.get(callId).isPresenting) {
      Log.d(LOG_TAG, "callId: " + callId + " is presenting");
      startContentSharing(mCalls.get(callId).collaboration.getContentSharing());
    }
  }

  public void registerListener(CollaborationAdaptorListener listener) {
    mUiObj = listener;
  }

  /**
   * Rendering is torn down only when the given call is presenting; for any other call nothing of
   * it is shown, so nothing is done.
   */
  public void onViewDestroyed(int callId) {
    Log.d(LOG_TAG, "onViewDestroyed callId: " + callId);
    if(mCalls.get(callId) != null && mCalls.get(callId).isPresenting) {
      stopContentSharing();
    }
  }

  @Override
  public void onCollaborationStarted(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationStarted" + " callId: " + collaboration.getCallId() + ", collaborationId: " + collaboration.getCollaborationId());
    // The entry is stored before the listener is attached, so onContentSharingStarted can find the
    // item and flag it.
    mCalls.put(collaboration.getCallId(), new CollaborationItem(collaboration));
    initializeContentSharingListener(collaboration);
  }


  private void initializeContentSharingListener(Collaboration collaboration) {
    Log.d(LOG_TAG, "initializeContentSharingListener");
    ContentSharing contentSharing = collaboration.getContentSharing();
    // When a collaboration has no ContentSharing, no listener is added, and that call's
    // isPresenting stays false.
    if(contentSharing != null) {
      contentSharing.addListener(contentSharingListener);
    }
  }

  private void startContentSharing(ContentSharing contentSharing) {
    Log.d(LOG_TAG, "startContentSharing");
    // Drops any earlier renderer before a fresh one is set, so each presentation gets its own
    // renderer and layout.
    contentSharing.resetOpenGLRenderer();
    ContentSharingOpenGLRenderer contentSharingRenderer = new ContentSharingOpenGLRenderer();
    contentSharing.setOpenGLRenderer(contentSharingRenderer);
    mContentSharingLayout = contentSharingRenderer.createContentSharingLayout(ElanApplication.getContext());
    mContentSharingLayout.setVisibility(View.VISIBLE);
    // Records the parent that will hold the layout, so that stopContentSharing later removes it
    // from this same view.
    mCollabViewGroup = mCurrentView;
    ViewGroup viewGroup = mCurrentView != null ? mCurrentView.get() : null;
    if(viewGroup != null) {
      // Index 0 places the layout behind the group's existing children, and MATCH_PARENT makes it
      // fill the group.
      viewGroup.addView(mContentSharingLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      viewGroup.setVisibility(View.VISIBLE);
      mContentSharingLayout.onStart();
    } else {
      // Without a live host view the new layout is destroyed at once. mUiObj below is still told
      // that sharing started.
      mContentSharingLayout.destroy();
      mContentSharingLayout = null;
      mCollabViewGroup = null;
    }

    if (mUiObj != null) {
      mUiObj.onContentSharingStarted();
    }
  }

  private void stopContentSharing() {
    ViewGroup collabViewGroup = mCollabViewGroup != null ? mCollabViewGroup.get() : null;
    // Does nothing unless both the layout and its parent still exist. Otherwise
    // mContentSharingLayout is left as it is.
    if(mContentSharingLayout != null && collabViewGroup != null) {
      Log.d(LOG_TAG, "stopContentSharing");
      // Order: detach from the parent, hide, stop, then destroy the layout and release both
      // references.
      collabViewGroup.removeView(mContentSharingLayout);
      mContentSharingLayout.setVisibility(View.INVISIBLE);
      collabViewGroup.setVisibility(View.GONE);
      mContentSharingLayout.onStop();
      mContentSharingLayout.destroy();
      mContentSharingLayout = null;
      mCollabViewGroup = null;
    }
  }

  @Override
  public void onCollaborationStartSucceeded(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationStartSucceeded");
  }

  @Override
  public void onCollaborationStartFailed(Collaboration collaboration, CollaborationFailure collaborationFailure) {
    Log.d(LOG_TAG, "onCollaborationStartFailed reason: " + collaborationFailure.getFailureReason());
  }

  @Override
  public void onCollaborationEnded(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationEnded" + " callId: " + collaboration.getCallId() + ", collaborationId: " + collaboration.getCollaborationId());
    // Removing the listener and the entry does not stop rendering here. That happens in
    // onContentSharingEnded, onViewDestroyed or reInit.
    if(collaboration.getContentSharing() != null) {
      collaboration.getContentSharing().removeListener(contentSharingListener);
    }
    mCalls.remove(collaboration.getCallId());
  }

  @Override
  public void onCollaborationEndSucceeded(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationEndSucceeded");
  }

  @Override
  public void onCollaborationEndFailed(Collaboration collaboration, CollaborationFailure collaborationFailure) {
    Log.d(LOG_TAG, "onCollaborationEndFailed");
  }

  @Override
  public void onCollaborationServiceAvailable(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationServiceAvailable");

  }

  @Override
  public void onCollaborationServiceUnavailable(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationServiceUnavailable");
  }

  @Override
  public void onCollaborationCapabilitiesChanged(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationCapabilitiesChanged");
  }

  @Override
  public void onCollaborationGetParticipantsResult(Collaboration collaboration, List<Participant> list) {
    Log.d(LOG_TAG, "onCollaborationGetParticipantsResult");
  }

  @Override
  public void onCollaborationNearEndByEject(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationNearEndByEject");
  }

  @Override
  public void onCollaborationPresenterPrivilegeChanged(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationPresenterPrivilegeChanged");
  }

  @Override
  public void onCollaborationModeratorPrivilegeChanged(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationModeratorPrivilegeChanged");
  }

  @Override
  public void onCollaborationInitialized(Collaboration collaboration) {
    Log.d(LOG_TAG, "onCollaborationInitialized");
  }

  /**
   * One shared listener is added to every collaboration's ContentSharing. It finds the owning call
   * by comparing ContentSharing objects with each entry in mCalls.
   */
  private final ContentSharingListener contentSharingListener = new ContentSharingListener() {
    @Override
    public void onContentSharingStarted(ContentSharing contentSharing, Participant participant) {
      Log.d(LOG_TAG, "onContentSharingStarted");
      // Flags every entry whose collaboration returns this ContentSharing. Example: if call 5 owns
      // it, mCalls.get(5).isPresenting becomes true, whichever call's view is current.
      for (Map.Entry<Integer, CollaborationItem> entry : mCalls.entrySet()) {
        CollaborationItem collabItem = entry.getValue();
        if(contentSharing.equals(collabItem.collaboration.getContentSharing())) {
          collabItem.setIsPresenting(true);
        }
      }
      // With no host view yet, only the flag is kept; a later init sees isPresenting and starts
      // rendering then.
      if(mCurrentView == null) {
        return;
      }
      startContentSharing(contentSharing);
    }

    @Override
    public void onContentSharingEnded(ContentSharing contentSharing) {
      // Flags are cleared before the stop, so a later init or reInit does not restart rendering
      // for this call.
      for (Map.Entry<Integer, CollaborationItem> entry : mCalls.entrySet()) {
        CollaborationItem collabItem = entry.getValue();
        if(contentSharing.equals(collabItem.collaboration.getContentSharing())) {
          collabItem.setIsPresenting(false);
        }
      }
      Log.d(LOG_TAG, "onContentSharingEnded");
      // This is a no-op when nothing is shown, yet mUiObj is still notified below.
      stopContentSharing();
      if (mUiObj != null) {
        mUiObj.onContentSharingEnded();
      }
    }

    // Pause, resume, cursor and frame events are received but ignored.
    @Override
    public void onContentSharingPaused(ContentSharing contentSharing) {

    }

    @Override
    public void onContentSharingResumed(ContentSharing contentSharing) {

    }

    @Override
    public void onCursorReceived(ContentSharing contentSharing, Point point) {

    }

    @Override
    public void onSharingFrameReceived(ContentSharing contentSharing, Size size) {

    }
  };

  /**
   * Pairs a collaboration with whether its content is being shared. isPresenting starts false and
   * is set only by the content sharing listener.
   */
  public class CollaborationItem {
    public Collaboration collaboration;
    public boolean isPresenting;
    public CollaborationItem(Collaboration collaboration) {
      this.collaboration = collaboration;
    }

    public void setIsPresenting(boolean isPresenting) {
      this.isPresenting = isPresenting;
    }
  }
}
