/*
 * Carries an access token with its lifetime in seconds and its generation time in wall-clock
 * milliseconds, and decides when to refresh it. Only the token and lifetime pass through a Parcel,
 * so an unparcelled copy has a generation time of 0.
 */
package com.jaltatia.endpoint.login.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class AccessToken implements Parcelable {
  private static final String TAG = AccessToken.class.getSimpleName();

  public String mAccessToken;
  public int mAccessTokenExpiry;
  public long mTokenGeneratedAtTime = 0;

  public AccessToken() {
  }

  /**
   * Reads the fields in the same order writeToParcel writes them, so both must change together.
   */
  protected AccessToken(Parcel in) {
    mAccessToken = in.readString();
    mAccessTokenExpiry = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mAccessToken);
    dest.writeInt(mAccessTokenExpiry);
  }

  public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
    @Override
    public AccessToken createFromParcel(Parcel in) {
      return new AccessToken(in);
    }

    @Override
    public AccessToken[] newArray(int size) {
      return new AccessToken[size];
    }
  };

  /**
   * Elapsed time is truncated to whole seconds and must exceed the lifetime. For example, a token
   * generated at 1,000,000 ms and checked at 1,065,500 ms gives 65, so a lifetime of 60 refreshes
   * and a lifetime of 65 does not.
   */
  public boolean shouldRefresh() {
    long timeSinceRefreshInSeconds = (System.currentTimeMillis() - mTokenGeneratedAtTime) / 1000 ;
    Log.d(TAG, "shouldRefresh():timeSinceRefreshInSeconds=" + timeSinceRefreshInSeconds);
    if (timeSinceRefreshInSeconds < 0) { //  Less then zero means system time is modified.
      return true;
    }
    if (timeSinceRefreshInSeconds > mAccessTokenExpiry) {
      return true;
    }

    return false;
  }

  @Override
  public String toString() {
    return "AccessToken{" +
        "mAccessToken='" + mAccessToken + '\'' +
        ", mAccessTokenExpiry=" + mAccessTokenExpiry +
        ", mTokenGeneratedAtTime=" + mTokenGeneratedAtTime +
        '}';
  }


}
