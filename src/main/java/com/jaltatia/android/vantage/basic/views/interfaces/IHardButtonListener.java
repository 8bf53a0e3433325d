/*
 * Receives key-down and key-up events, each tagged with its HardButtonType.
 */
package com.jaltatia.android.vantage.basic.views.interfaces;

import com.jaltatia.deskphoneservices.HardButtonType;

public interface IHardButtonListener {
    void onKeyDown(HardButtonType type);
    void onKeyUp(HardButtonType type);
}
