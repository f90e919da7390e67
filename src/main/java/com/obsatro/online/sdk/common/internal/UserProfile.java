/*
 * Carries user identity fields, an optional Geo, a string map and extra entries, and converts them
 * to and from JSON. serialize writes each non-null field under a fixed key, and
 * Builder.deserialize reads those keys back and routes unknown names into the other map. equals
 * and hashCode use only email, id, username, segment and ipAddress, so two profiles that differ
 * only in name, geo, data or other compare equal.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserProfile implements JsonSerializable {
    public String email;
    public String username;
    public String id;
    public String ipAddress;
    public String segment;
    public String name;
    public Geo geo;
    public Map<String, String> data;
    /**
     * Holds JSON entries whose names the deserializer did not recognise; it stays null when there
     * were none.
     */
    public Map<String, Object> other;

    /**
     * The strings and geo are shared by reference with the source; the two maps are passed through
     * MapUtils.copy.
     */
    public UserProfile(UserProfile userProfile) {
        this.email = userProfile.email;
        this.username = userProfile.username;
        this.id = userProfile.id;
        this.ipAddress = userProfile.ipAddress;
        this.segment = userProfile.segment;
        this.name = userProfile.name;
        this.geo = userProfile.geo;
        this.data = MapUtils.copy(userProfile.data);
        this.other = MapUtils.copy(userProfile.other);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Checks for the exact class rather than using instanceof, so only UserProfile instances
        // can match.
        if (obj != null && UserProfile.class == obj.getClass()) {
            UserProfile userProfile = (UserProfile) obj;
            if (CollectionUtils2.equal(this.email, userProfile.email) && CollectionUtils2.equal(this.id, userProfile.id) && CollectionUtils2.equal(this.username, userProfile.username) && CollectionUtils2.equal(this.segment, userProfile.segment) && CollectionUtils2.equal(this.ipAddress, userProfile.ipAddress)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, which keeps the two consistent when
        // profiles are used as map keys.
        return Arrays.hashCode(new Object[]{this.email, this.id, this.username, this.segment, this.ipAddress});
    }

    @Override
    public final void serialize(JsonWriter jsonWriter, Logger2 logger) throws IOException {
        // The cast requires the writer to be a JsonStreamWriter; any other JsonWriter throws
        // ClassCastException.
        JsonStreamWriter StreamJsonWriter = (JsonStreamWriter) jsonWriter;
        StreamJsonWriter.beginObject();
        if (this.email != null) {
            StreamJsonWriter.name("email");
            StreamJsonWriter.value(this.email);
        }
        if (this.id != null) {
            StreamJsonWriter.name("id");
            StreamJsonWriter.value(this.id);
        }
        if (this.username != null) {
            StreamJsonWriter.name("username");
            StreamJsonWriter.value(this.username);
        }
        if (this.segment != null) {
            StreamJsonWriter.name("segment");
            StreamJsonWriter.value(this.segment);
        }
        if (this.ipAddress != null) {
            // The key is ip_address, the same name the deserializer looks for.
            StreamJsonWriter.name("ip_address");
            StreamJsonWriter.value(this.ipAddress);
        }
        if (this.name != null) {
            StreamJsonWriter.name("name");
            StreamJsonWriter.value(this.name);
        }
        if (this.geo != null) {
            StreamJsonWriter.name("geo");
            this.geo.serialize(StreamJsonWriter, logger);
        }
        if (this.data != null) {
            StreamJsonWriter.name("data");
            StreamJsonWriter.writeMap(logger, this.data);
        }
        // No 'other' name is written before these entries; each key of other is passed, with the
        // writer and logger, to StringUtils3.writeEntry.
        if (this.other != null) {
            for (String str : this.other.keySet()) {
                StringUtils3.writeEntry(this.other, str, StreamJsonWriter, str, logger);
            }
        }
        StreamJsonWriter.endObject();
    }

    public UserProfile() {
    }

    public static final class Builder implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonReader reader, Logger2 logger) {
            // Consumes one JSON object, looping while the next token is a name; a field missing
            // from the input stays null.
            reader.beginObject();
            UserProfile userProfile = new UserProfile();
            // The map is created only when an unrecognised name appears, so other stays null for
            // input whose names are all known.
            ConcurrentHashMap<String, Object> concurrentHashMap = null;
            while (reader.peek() == JsonReaderToken.NAME) {
                String nextName = reader.nextName();
                boolean handled = false;
                switch (nextName) {
                    case "data":
                        userProfile.data = MapUtils.copy((Map) reader.nextObject());
                        handled = true;
                        break;
                    case "email":
                        userProfile.email = reader.nextString();
                        handled = true;
                        break;
                    case "geo":
                        userProfile.geo = new Geo.Builder().read(reader, logger);
                        handled = true;
                        break;
                    case "id":
                        userProfile.id = reader.nextString();
                        handled = true;
                        break;
                    case "ip_address":
                        userProfile.ipAddress = reader.nextString();
                        handled = true;
                        break;
                    case "name":
                        userProfile.name = reader.nextString();
                        handled = true;
                        break;
                    case "other":
                        // An 'other' key fills data, not the other field, and only when data is
                        // still null or empty. With {"data":{"a":"1"},"other":{"b":"2"}}, data
                        // stays {a:1}. With the keys reversed, the later data value replaces the
                        // copy taken from other.
                        Object otherValue = reader.nextObject();
                        if (userProfile.data == null || userProfile.data.isEmpty()) {
                            userProfile.data = MapUtils.copy((Map) otherValue);
                        }
                        handled = true;
                        break;
                    case "segment":
                        userProfile.segment = reader.nextString();
                        handled = true;
                        break;
                    case "username":
                        userProfile.username = reader.nextString();
                        handled = true;
                        break;
                }
                if (!handled) {
                    if (concurrentHashMap == null) {
                        concurrentHashMap = new ConcurrentHashMap<>();
                    }
                    // Every unknown name is passed to readAdditional with the same map instance.
                    reader.readAdditional(logger, concurrentHashMap, nextName);
                }
            }
            userProfile.other = concurrentHashMap;
            // endObject runs after the loop, leaving the reader positioned past this object for
            // the caller.
            reader.endObject();
            return userProfile;
        }
    }
}
