/*
 * Checks the availability of a set of clients, then connects them, reporting problems through the
 * connector's state machine. runTask splits the requested clients into those needing a check and
 * those that don't, either because they skip the check or because their callbacks are optional,
 * and derives one status from them. A non-zero status aborts the task with a
 * ConnectionFailedUpdate. Otherwise the sign-in client connects if needed, and each client either
 * connects with its callbacks or, if its own check fails, is reported with a
 * ClientUnavailableUpdate.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.Map;

public final class ConnectTask extends ConnectorTask {
    public final ClientConnector connector;
    public final Map<ClientApi.Client, ClientConnectionCallbacks> requests;

    public ConnectTask(ClientConnector connector, Map requests) {
        super(connector);
        this.connector = connector;
        this.requests = requests;
    }

    @Override
    public void runTask() {
        // The same wrapper serves both the status pass and the per-client pass below.
        AvailabilityCache googleApiAvailability = new AvailabilityCache(connector.availability);
        ArrayList requiresAvailability = new ArrayList(requests.size());
        ArrayList doesntRequireAvailability = new ArrayList(requests.size());
        for (ClientApi.Client next : requests.keySet()) {
            // A client whose callbacks are optional is grouped here even if it needs a check. The
            // final loop still checks it.
            if (!next.requiresAvailabilityCheck() || requests.get(next).optional) {
                doesntRequireAvailability.add(next);
            } else {
                requiresAvailability.add(next);
            }
        }
        // The value stays -1 only when requests is empty, and that ends in a
        // ConnectionFailedUpdate carrying -1.
        int availabilityStatus = -1;
        // Example: with no required clients and A at status 2 and B at 0, the loop stops at B with
        // status 0. If every status is non-zero, the last one checked is kept.
        if (requiresAvailability.isEmpty()) {
            // any available client is enough
            int size = doesntRequireAvailability.size();
            int i = 0;
            while (i < size) {
                Object item = doesntRequireAvailability.get(i);
                i++;
                ClientApi.Client client = (ClientApi.Client) item;
                availabilityStatus = googleApiAvailability.getAvailability(connector.context, client);
                if (availabilityStatus == 0) {
                    break;
                }
            }
        } else {
            // every required client must be available
            int size2 = requiresAvailability.size();
            int i2 = 0;
            while (i2 < size2) {
                Object item = requiresAvailability.get(i2);
                i2++;
                ClientApi.Client client = (ClientApi.Client) item;
                availabilityStatus = googleApiAvailability.getAvailability(connector.context, client);
                // Example: required clients with statuses 0, 3, 0 stop at 3, so the whole task
                // fails with status 3.
                if (availabilityStatus != 0) {
                    break;
                }
            }
        }

        if (availabilityStatus != 0) {
            ConnectionResult result = new ConnectionResult(availabilityStatus, null, null);
            connector.stateMachine.execute(new ConnectionFailedUpdate(this, connector, result));
            return;
        }

        // Sign-in connects before any other client, and only when signInNeeded is set and a
        // sign-in client exists.
        if (connector.signInNeeded) {
            SignInClient client = connector.signInClient;
            if (client != null) {
                client.connect();
            }
        }

        for (ClientApi.Client client : requests.keySet()) {
            BaseClient.ConnectionCallbacks callbacks = requests.get(client);
            // This check is repeated per client, so an optional client that is unavailable is
            // reported on its own instead of failing the whole task.
            if (client.requiresAvailabilityCheck() && googleApiAvailability.getAvailability(connector.context, client) != 0) {
                connector.stateMachine.execute(new ClientUnavailableUpdate(connector, callbacks));
            } else {
                client.connect(callbacks);
            }
        }
    }
}
