// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.client;

import com.jaltatia.clientservices.user.User;

/** Hears of the client's user and of its shutdown. */
public interface ClientListener {
    void onClientShutdown(Client client);

    void onClientUserCreated(Client client, User user);

    void onClientUserRemoved(Client client, User user);

    void onIdentityCertificateEnrollmentFailed(Client client, int errorCode, String errorType, String message);
}
