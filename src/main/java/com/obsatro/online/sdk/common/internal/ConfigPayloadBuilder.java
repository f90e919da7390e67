/*
 * Collects state for each integer id and turns it into a ProtoSettings message. The state is two
 * bit sets, the latest scaled timestamp for each id, and a list of scaled values for each id.
 * update applies one TypedPayloadUpdate at a time, keyed by the id of its primary or secondary
 * source, and asks the owner's service config whether the values kept for an id must be distinct.
 * toProto then reads this state and builds nested ProtoResultSet, ProtoTimestampEntry and
 * ProtoValuesEntry messages. A builder made from a package name starts empty with enabled true;
 * one restored from existing data starts with enabled false.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConfigPayloadBuilder {
    public String appId;
    public ProtoResultSet extra;
    public BitSet enabledBits;
    public BitSet disabledBits;
    /**
     * Written into ProtoSettings by toProto: true for a fresh builder, false for a restored one.
     */
    public boolean enabled;
    /**
     * Id to the largest timestamp seen, after integer division by 1000.
     */
    public Map timestamps;
    /**
     * Id to a list of values, each divided by 1000; toProto sorts each list in place.
     */
    public IndexedMap multiValues;
    public final ConfigOwner owner;

    public ConfigPayloadBuilder(ConfigOwner owner, String packageName) {
        this.owner = owner;
        this.appId = packageName;
        this.enabled = true;
        this.enabledBits = new BitSet();
        this.disabledBits = new BitSet();
        this.timestamps = new IndexedMap();
        this.multiValues = new IndexedMap();
    }

    /**
     * Restores a builder. The bit sets and the timestamps map are stored by reference, while map2
     * holds one Long per id.
     */
    public ConfigPayloadBuilder(ConfigOwner settings, String str, ProtoResultSet resultSet, BitSet bitSet, BitSet bitSet2, Map map, Map map2) {
        this.owner = settings;
        this.appId = str;
        this.enabledBits = bitSet;
        this.disabledBits = bitSet2;
        this.timestamps = map;
        this.multiValues = new IndexedMap();
        // Each single value is wrapped in a one-element list, so multiValues has the same shape
        // that update builds.
        for (Integer key : (Set<Integer>) map2.keySet()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) map2.get(key));
            this.multiValues.put(key, arrayList);
        }
        this.enabled = false;
        this.extra = resultSet;
    }

    public final ProtoSettings toProto(int version) {
        ProtoBuilder settingsBuilder = ProtoSettings.newBuilder();
        // Every setter below is guarded the same way: when isBuilt is set, copyOnWrite runs and
        // the flag is cleared before message is touched.
        if (settingsBuilder.isBuilt) {
            settingsBuilder.copyOnWrite();
            settingsBuilder.isBuilt = false;
        }
        ProtoSettings.setVersion((ProtoSettings) settingsBuilder.message, version);
        boolean enabledFlag = this.enabled;
        if (settingsBuilder.isBuilt) {
            settingsBuilder.copyOnWrite();
            settingsBuilder.isBuilt = false;
        }
        ProtoSettings.setEnabled((ProtoSettings) settingsBuilder.message, enabledFlag);
        ProtoResultSet resultSet = this.extra;
        // extra is optional, so the secondary result set is written only when one was given.
        if (resultSet != null) {
            if (settingsBuilder.isBuilt) {
                settingsBuilder.copyOnWrite();
                settingsBuilder.isBuilt = false;
            }
            ProtoSettings.setSecondary((ProtoSettings) settingsBuilder.message, resultSet);
        }
        ProtoBuilder resultsBuilder = ProtoResultSet.newBuilder();
        // Both bit sets go into the primary result set as lists produced by BitSetUtils.toList.
        List enabledList = BitSetUtils.toList(this.enabledBits);
        if (resultsBuilder.isBuilt) {
            resultsBuilder.copyOnWrite();
            resultsBuilder.isBuilt = false;
        }
        ProtoResultSet.setEnabledBits((ProtoResultSet) resultsBuilder.message, enabledList);
        List disabledList = BitSetUtils.toList(this.disabledBits);
        if (resultsBuilder.isBuilt) {
            resultsBuilder.copyOnWrite();
            resultsBuilder.isBuilt = false;
        }
        ProtoResultSet.setDisabledBits((ProtoResultSet) resultsBuilder.message, disabledList);
        Map map = this.timestamps;
        // A null timestamps map skips setTimestamps entirely, and ids whose stored value is null
        // are left out.
        ArrayList arrayList = map == null ? null : new ArrayList(map.size());
        if (arrayList != null) {
            for (Integer num : (Set<Integer>) this.timestamps.keySet()) {
                Long l = (Long) this.timestamps.get(num);
                if (l != null) {
                    ProtoBuilder entryBuilder = ProtoTimestampEntry.newBuilder();
                    int intValue = ((Integer) num).intValue();
                    if (entryBuilder.isBuilt) {
                        entryBuilder.copyOnWrite();
                        entryBuilder.isBuilt = false;
                    }
                    ProtoTimestampEntry.setKey((ProtoTimestampEntry) entryBuilder.message, intValue);
                    long longValue = l.longValue();
                    if (entryBuilder.isBuilt) {
                        entryBuilder.copyOnWrite();
                        entryBuilder.isBuilt = false;
                    }
                    ProtoTimestampEntry.setTimestamp((ProtoTimestampEntry) entryBuilder.message, longValue);
                    arrayList.add((ProtoTimestampEntry) entryBuilder.build());
                }
            }
        }
        if (arrayList != null) {
            if (resultsBuilder.isBuilt) {
                resultsBuilder.copyOnWrite();
                resultsBuilder.isBuilt = false;
            }
            ProtoResultSet.setTimestamps((ProtoResultSet) resultsBuilder.message, arrayList);
        }
        IndexedMap values = this.multiValues;
        // A null multiValues map still writes an empty list of value entries, because the loop
        // below is skipped.
        List arrayList2 = values == null ? Collections.emptyList() : new ArrayList(values.size);
        if (this.multiValues != null) {
            for (Integer key : (Iterable<Integer>) (Iterable) (MapViews.KeyView) this.multiValues.keySet()) {
                ProtoBuilder valuesBuilder = ProtoValuesEntry.newBuilder();
                int intValue2 = key.intValue();
                if (valuesBuilder.isBuilt) {
                    valuesBuilder.copyOnWrite();
                    valuesBuilder.isBuilt = false;
                }
                ProtoValuesEntry.setKey((ProtoValuesEntry) valuesBuilder.message, intValue2);
                // Each id produces an entry even when its list is null; that entry carries only
                // its key.
                List list = (List) this.multiValues.getOrDefault(key, null);
                if (list != null) {
                    // Sorts the stored list in place, so multiValues stays sorted afterwards, e.g.
                    // [30, 10] is stored and sent as [10, 30].
                    Collections.sort(list);
                    if (valuesBuilder.isBuilt) {
                        valuesBuilder.copyOnWrite();
                        valuesBuilder.isBuilt = false;
                    }
                    ProtoValuesEntry.setValues((ProtoValuesEntry) valuesBuilder.message, list);
                }
                arrayList2.add((ProtoValuesEntry) valuesBuilder.build());
            }
        }
        if (resultsBuilder.isBuilt) {
            resultsBuilder.copyOnWrite();
            resultsBuilder.isBuilt = false;
        }
        ProtoResultSet.setValueEntries((ProtoResultSet) resultsBuilder.message, arrayList2);
        if (settingsBuilder.isBuilt) {
            settingsBuilder.copyOnWrite();
            settingsBuilder.isBuilt = false;
        }
        // The primary result set is built only after all of its fields are set, and is attached
        // last.
        ProtoSettings.setPrimary((ProtoSettings) settingsBuilder.message, (ProtoResultSet) resultsBuilder.build());
        return (ProtoSettings) settingsBuilder.build();
    }

    public final void update(PayloadUpdate setting) {
        int id;
        // kind 0 means the source is a PrimaryEntry; any other kind is read as a SecondaryEntry.
        TypedPayloadUpdate typedUpdate = (TypedPayloadUpdate) setting;
        switch (typedUpdate.kind) {
            case 0:
                id = ((PrimaryEntry) typedUpdate.source).getId();
                break;
            default:
                id = ((SecondaryEntry) typedUpdate.source).getId();
                break;
        }
        // Each bit changes only when its Boolean is given, and false clears the bit.
        Boolean bool = typedUpdate.disabled;
        if (bool != null) {
            this.disabledBits.set(id, bool.booleanValue());
        }
        Boolean bool2 = typedUpdate.enabled;
        if (bool2 != null) {
            this.enabledBits.set(id, bool2.booleanValue());
        }
        // Keeps the maximum after integer division by 1000: with 5 stored, 7999 becomes 7 and
        // replaces it, while 4000 becomes 4 and is ignored.
        if (typedUpdate.timestamp != null) {
            Integer key = Integer.valueOf(id);
            Long l = (Long) this.timestamps.get(key);
            long longValue = typedUpdate.timestamp.longValue() / 1000;
            if (l == null || longValue > l.longValue()) {
                this.timestamps.put(key, Long.valueOf(longValue));
            }
        }
        // Each update with an eventTimestamp adds to the id's list, which is created on first use.
        if (typedUpdate.eventTimestamp != null) {
            IndexedMap values = this.multiValues;
            Integer valuesKey = Integer.valueOf(id);
            List list = (List) values.getOrDefault(valuesKey, null);
            if (list == null) {
                list = new ArrayList();
                this.multiValues.put(valuesKey, list);
            }
            // For secondary kinds the list is cleared first, so it ends with one value; primary
            // updates add to it.
            boolean clearFirst = true;
            switch (typedUpdate.kind) {
                case 0:
                    clearFirst = false;
                    break;
            }
            if (clearFirst) {
                list.clear();
            }
            FlagCache.load();
            // With DISTINCT_VALUES on, a primary source whose clearsValues is true also empties
            // the list.
            if (this.owner.service.config.isEnabled(this.appId, ConfigFlags.DISTINCT_VALUES)) {
                switch (typedUpdate.kind) {
                    case 0:
                        if (((PrimaryEntry) typedUpdate.source).clearsValues()) {
                            list.clear();
                        }
                    default:
                        break;
                }
            }
            FlagCache.load();
            // With DISTINCT_VALUES on, a value is added only if absent, so 12345 and 12999 both
            // become 12 and only one is kept.
            if (this.owner.service.config.isEnabled(this.appId, ConfigFlags.DISTINCT_VALUES)) {
                Long value = Long.valueOf(typedUpdate.eventTimestamp.longValue() / 1000);
                if (!list.contains(value)) {
                    list.add(value);
                    return;
                }
                return;
            }
            // Without distinct values, every value is appended and duplicates stay.
            list.add(Long.valueOf(typedUpdate.eventTimestamp.longValue() / 1000));
        }
    }
}
