package com.jaltatia.android.vantage.basic.views.interfaces;

/**
 * Collaboration interface used by UI to get data/set actions etc.
 * Interface implementation calls will come from Adaptor presentation layer.
 */
public interface ICollaborationViewInterface {
	
    /**
     * Callback, when sharing starts
     */
    void onContentSharingStarted();

    /**
     * Callback, when sharing ends
     */
    void onContentSharingEnded();

}
