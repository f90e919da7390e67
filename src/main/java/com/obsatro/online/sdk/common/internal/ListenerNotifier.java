/*
 * Computes the scopes granted to a client and reports them: dispatchResults rebuilds the scope set
 * on the owner's client settings from the auth result, then hands that set to each ScopeCallback
 * together with the owner's clientId.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ListenerNotifier extends BaseNotifier {
    public final ArrayList<ApiDescriptor.ScopeCallback> listeners;
    public final ClientState owner;

    @Override
    public final void dispatchResults() {
        ClientState owner = this.owner;
        ScopeSettings clientSettings = owner.client.settings;
        AuthGrant authResult = owner.authResult;
        Set set;
        if (authResult == null) {
            // Without an auth result, listeners are told of an empty scope set.
            set = Collections.emptySet();
        } else {
            set = new HashSet<>(authResult.scopes);
            Map map = owner.authResult.serviceMap;
            for (ApiDescriptor api : (Set<ApiDescriptor>) map.keySet()) {
                // Services whose client key is already registered contribute nothing; the others
                // add their own scopes.
                if (!owner.client.clients.containsKey(api.clientKey)) {
                    Objects.requireNonNull((Placeholder2) map.get(api));
                    set.addAll(((Placeholder2) map.get(api)).scopes);
                }
            }
        }
        // Listeners receive this same stored set, not a copy.
        clientSettings.scopes = set;
        List listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((ApiDescriptor.ScopeCallback) listeners.get(i)).onGranted(this.owner.clientId, this.owner.client.settings.scopes);
        }
    }

    public ListenerNotifier(ClientState clientState, ArrayList<ApiDescriptor.ScopeCallback> listeners) {
        super(clientState);
        this.owner = clientState;
        this.listeners = listeners;
    }
}
