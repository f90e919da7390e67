/*
 * Holds one string operand and a mode number and uses them three ways: as a scope callback that
 * stores the operand as the user id, as a function passing it to a UserIdHolder, and as a
 * mode-dependent predicate.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Predicate;

public final class EventMatcher implements ValueFunction, ScopeCallback, ItemFilter, Predicate {
    public final int matchMode;
    public final String operand;

    public EventMatcher(String operand, int matchMode) {
        this.matchMode = matchMode;
        this.operand = operand;
    }

    @Override
    public final void run(UserScope scope) {
        String str = operand;
        NullChecks.checkParameterNotNull(str, "$userId");
        NullChecks.checkParameterNotNull(scope, "scope");
        // The map is updated before the loop, so each observer's setContextValues call already
        // sees the new userId entry.
        scope.contextValues.put("userId", str);
        for (ScopeCacheWriter wd : scope.options.getScopeObservers()) {
            wd.setUserId(str);
            wd.setContextValues(scope.contextValues);
        }
    }

    @Override
    public final Object apply(Object obj) {
        String str = operand;
        ((UserIdHolder) obj).updateUserId(str);
        // Always returns null; the only effect is the holder's update.
        return null;
    }


    @Override
    public final boolean test(Object obj) {
        switch (matchMode) {
            case 2: {
                String str3 = operand;
                CampaignContent content = (CampaignContent) obj;
                boolean isForegroundEvent = str3.equals("ON_FOREGROUND");
                boolean matched = true;
                // A test campaign matches the foreground event without checking its triggers
                if (!isForegroundEvent || !content.isTestCampaign()) {
                    for (TriggerCondition condition : content.triggerConditions()) {
                        // A condition matches when its trigger's string form or its event's name
                        // equals the operand exactly; the first match returns true.
                        if (!condition.trigger().toString().equals(str3) && !condition.event().name().equals(str3)) {
                            continue;
                        }
                        FragmentResultHelper.logDebug(String.format("The event %s is contained in the list of triggers", str3));
                        return matched;
                    }
                    // Reached when no condition matched, including an empty list.
                    matched = false;
                }
                return matched;
            }
            case 3: {
                String str4 = operand;
                String str5 = (String) obj;
                // For example, operand "Click" matches "click".
                return str5.equalsIgnoreCase(str4);
            }
            case 4: {
                String str2 = operand;
                // For example, operand ".json" matches "a.json" but not "a.json.bak".
                return ((String) obj).endsWith(str2);
            }
            default: {
                String str = operand;
                // Any other mode, such as 0, tests a prefix.
                return ((String) obj).startsWith(str);
            }
        }
    }
}
