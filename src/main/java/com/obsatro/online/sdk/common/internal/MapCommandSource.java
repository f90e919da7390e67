package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Try;

/**
 * Runs map commands: reads whether a layer set is visible, and shows or hides it.
 */
public interface MapCommandSource {
    Try<Boolean> executeCommand(MapCommand mapCommand);

    Try<Boolean> executeCommandWithCallback(MapCommand mapCommand, Visibility2 visibility);
}
