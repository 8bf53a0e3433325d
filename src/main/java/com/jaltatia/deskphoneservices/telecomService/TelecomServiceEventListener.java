package com.jaltatia.deskphoneservices.telecomService;

import com.jaltatia.clientservices.call.Call;

/**
 * Told when Android's Telecom asks to act on one of the app's calls (for example from a headset
 * or another app): answer, reject, end, hold or resume it.
 */
public interface TelecomServiceEventListener {

    void onAnswerRequested(Call call);

    void onRejectRequested(Call call);

    void onDisconnectRequested(Call call);

    void onHoldRequested(Call call);

    void onUnholdRequested(Call call);
}
