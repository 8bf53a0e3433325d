package com.jaltatia.android.vantage.basic.contacts.search.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.contacts.search.ContactsSearchFragment;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

public class ScreenSearchUtils {

  /**
   * Method that adds the ContactsSearchFragment, or shows it if it is already there
   * @param activity
   */
  public static void addSearchFragment(Activity activity, boolean withMargins) {
    if(activity != null) {
      // The activity must be a FragmentActivity, or the cast throws. The fragment is found by its
      // container id, so at most one search fragment is added to search_layout.
      FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
      ContactsSearchFragment fragment = (ContactsSearchFragment) fragmentManager.findFragmentById(R.id.search_layout);
      if(fragment == null) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragment = ContactsSearchFragment.newInstance(withMargins);
        fragmentTransaction.add(R.id.search_layout, fragment, fragment.getClass().getSimpleName());
        // commitAllowingStateLoss does not throw after the activity has saved its state, but the
        // change can be lost if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
      }
      else {
        // When the fragment already exists, it is shown rather than added again, and withMargins
        // is ignored.
        showSearchFragment(activity);
      }
    }
  }

  /**
   * Method that removes the Screen Search Fragment from the current view
   * @param activity
   */
  public static void removeSearchFragment(Activity activity) {
    if(activity != null) {
      FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
      ContactsSearchFragment fragment = (ContactsSearchFragment) fragmentManager.findFragmentById(R.id.search_layout);
      if(fragment !=null) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
      }
    }
  }

  /**
   * Method that hides the Screen Search Fragment from the current view
   * @param activity
   */
  public static void hideSearchFragment(Activity activity) {
    if(activity != null) {
      FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
      ContactsSearchFragment fragment = (ContactsSearchFragment) fragmentManager.findFragmentById(R.id.search_layout);
      if(fragment !=null) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();
      }
    }
  }

  /**
   * Method to determine whether the Screen Search Fragment should be
   * visible in the current view
   *
   * @return true if search fragment is already there, false otherwise
   */
  public static boolean shouldShowSearchFragment(Activity activity) {
    // The activity must be a FragmentActivity, or the cast throws. Unlike the methods above, a
    // null activity is not checked here. The fragment is looked up by tag, not by container id.
    FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    ContactsSearchFragment fragment = (ContactsSearchFragment)
        fragmentManager.findFragmentByTag(ContactsSearchFragment.TAG);
    return fragment != null;
  }

  /**
   * Method that shows the Screen Search Fragment in the current view
   * @param activity
   */
  public static void showSearchFragment(Activity activity) {
    // The activity must be a FragmentActivity. If no fragment carries ContactsSearchFragment.TAG,
    // this does nothing and the transaction is never committed.
    FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    ContactsSearchFragment fragment = (ContactsSearchFragment)
        fragmentManager.findFragmentByTag(ContactsSearchFragment.TAG);
    if(fragment != null) {
      fragmentTransaction.show(fragment);
      // The root view is also set visible directly, so a view hidden through setVisibility comes
      // back together with the fragment.
      fragment.getView().setVisibility(View.VISIBLE);
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  /**
   * Method that focuses the given view and forces the soft keyboard open
   *
   * @param context
   */
  public static void openKeyBoard(View searchEditText, Context context) {
    if(context != null) {
      searchEditText.requestFocus();
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
      // showSoftInput opens the keyboard for the given view once it is attached. SHOW_FORCED keeps
      // the keyboard up until it is hidden explicitly, for example by hideKeyboard.
      searchEditText.post(() -> imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED));
    }
  }

  /**
   * Method that hides keyboard if keyboard was opened
   *
   * @param context
   * @param view
   */
  public static void hideKeyboard(Context context, View view){
    if(context != null){
      InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Flags 0 hides the keyboard whether or not it was opened implicitly. The view supplies the
      // window token, so it must be attached.
      inputManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
  }

  public static int searchVisibility(){
    if (SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_CONTACTS)){
      return View.VISIBLE;
    }
    // INVISIBLE rather than GONE keeps the search control's layout space when contacts are
    // disabled.
    return View.INVISIBLE;
  }
}
