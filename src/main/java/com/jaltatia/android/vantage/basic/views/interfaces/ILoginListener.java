package com.jaltatia.android.vantage.basic.views.interfaces;

/**
 * Interface for listening to login actions
 *
 */
public interface ILoginListener {
	
	void onSuccessfulLogin(String userName, String password);
}
