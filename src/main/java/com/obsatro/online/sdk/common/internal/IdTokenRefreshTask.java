/*
 * Runs one of two installation refresh actions on a worker, chosen by the action id. Action 0
 * reads the persisted installation entry under a shared static lock, registers or refreshes it
 * outside the lock, and writes the result back under the lock. It then notifies id-change
 * listeners, caches the fid, and reports either an error or success. Any other action delegates to
 * refreshInstallation with the same force flag.
 */
package com.obsatro.online.sdk.common.internal;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Objects;

public final class IdTokenRefreshTask implements Runnable {
    public final int action;
    public final InstallationRepository repository;
    public final boolean force;

    public IdTokenRefreshTask(InstallationRepository installationRepository, boolean z, int i) {
        this.action = i;
        this.repository = installationRepository;
        this.force = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 performs the whole refresh inline, and every other value takes the default
        // branch.
        switch (this.action) {
            case 0: {
                InstallationRepository installationRepository = this.repository;
                boolean z = this.force;
                Objects.requireNonNull(installationRepository);
                Object obj = InstallationRepository.lock;
                InstallationResult persistedInstallationEntry;
                // The static lock and the ProgressBarBinding acquired for the API key bracket only
                // the read. The binding may be null, and otherwise it is released in finally even
                // when the read throws.
                synchronized (obj) {
                    FirebaseOptionsHolder firebaseOptionsHolder = installationRepository.firebaseOptions;
                    firebaseOptionsHolder.validate();
                    ProgressBarBinding acquire = ProgressBarBinding.acquire(firebaseOptionsHolder.apiKey);
                    try {
                        persistedInstallationEntry = installationRepository.persistence.readPersisted();
                    } finally {
                        if (acquire != null) {
                            acquire.release();
                        }
                    }
                }
                InstallationResult persistedInstallationEntry2;
                try {
                    // A fresh registration is used when the auth token has expired or the
                    // registration status equals 3; otherwise the existing token is refreshed.
                    if (persistedInstallationEntry.isAuthTokenExpired() || ((PersistedInstallationEntry) persistedInstallationEntry).registrationStatus == 3) {
                        persistedInstallationEntry2 = installationRepository.registerInstallation(persistedInstallationEntry);
                    } else {
                        // Without force, the refresh happens only when tokenValidator approves the
                        // entry. A rejected entry returns here without writing, notifying or
                        // caching anything.
                        if (!z && !installationRepository.tokenValidator.validate(persistedInstallationEntry)) {
                            return;
                        }
                        persistedInstallationEntry2 = installationRepository.refreshAuthToken(persistedInstallationEntry);
                    }
                } catch (TokenExpiredException e) {
                    installationRepository.notifyError(e);
                    return;
                }
                // The new entry is written back under the same lock as the read, but the lock is
                // not held across the registration or refresh in between.
                synchronized (obj) {
                    FirebaseOptionsHolder firebaseOptionsHolder2 = installationRepository.firebaseOptions;
                    firebaseOptionsHolder2.validate();
                    ProgressBarBinding acquire2 = ProgressBarBinding.acquire(firebaseOptionsHolder2.apiKey);
                    try {
                        installationRepository.persistence.writePersisted(persistedInstallationEntry2);
                    } finally {
                        if (acquire2 != null) {
                            acquire2.release();
                        }
                    }
                }
                synchronized (installationRepository) {
                    // Listeners run only when some are registered and the new fid differs from the
                    // one read at the start; TextUtils.equals treats two nulls as equal. They are
                    // called while holding the repository's monitor.
                    if (installationRepository.listeners.size() != 0 && !TextUtils.equals(((PersistedInstallationEntry) persistedInstallationEntry).fid, ((PersistedInstallationEntry) persistedInstallationEntry2).fid)) {
                        for (IdChangeListener idChangeListener : (HashSet<IdChangeListener>) installationRepository.listeners) {
                            idChangeListener.onIdChanged();
                        }
                    }
                }
                // cachedFid is updated under the repository monitor only for a registered entry,
                // so an unregistered result keeps the previous value.
                if (persistedInstallationEntry2.isRegistered()) {
                    String str = ((PersistedInstallationEntry) persistedInstallationEntry2).fid;
                    synchronized (installationRepository) {
                        installationRepository.cachedFid = str;
                    }
                }
                // Exactly one outcome is reported: an expired token is checked first, then a
                // failed id validation, and otherwise success with the new entry.
                if (persistedInstallationEntry2.isAuthTokenExpired()) {
                    installationRepository.notifyError(new TokenExpiredException());
                } else if (persistedInstallationEntry2.isIdValidationFailed()) {
                    installationRepository.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    installationRepository.handleSuccess(persistedInstallationEntry2);
                }
                return;
            }
            // Delegation leaves all reading, persistence and notification to refreshInstallation.
            default:
                this.repository.refreshInstallation(this.force);
                return;
        }
    }
}
