package com.obsatro.online.sdk.common.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the Gson instances that the SDK's converters store its models with: one that writes an
 * {@link Optional} as its value (an empty one is left out and reads back as empty), and one that
 * also keeps the concrete class of each value declared as a base class.
 */
public class GsonFactory {

    private static final String CLASS_KEY = "class";
    private static final String VALUE_KEY = "value";

    public Gson createGsonSupportOptional() {
        return new GsonBuilder().registerTypeAdapterFactory(new OptionalAdapterFactory()).create();
    }

    public <T> Gson createGsonSupportInheritingClasses(Class<T> baseClass, Class<? extends T>[] subclasses) {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new OptionalAdapterFactory())
                .registerTypeAdapterFactory(new SubclassAdapterFactory(baseClass, subclasses))
                .create();
    }

    static final class OptionalAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (!Optional.class.isAssignableFrom(typeToken.getRawType())) {
                return null;
            }
            Type valueType = typeToken.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) typeToken.getType()).getActualTypeArguments()[0]
                    : Object.class;
            final TypeAdapter<Object> valueAdapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(valueType));
            return (TypeAdapter<T>) new TypeAdapter<Optional>() {
                @Override
                public void write(JsonWriter out, Optional value) throws IOException {
                    if (value == null || !value.isJust()) {
                        out.nullValue();
                    } else {
                        valueAdapter.write(out, value.get());
                    }
                }

                @Override
                public Optional read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return EmptyOptional.INSTANCE;
                    }
                    return Optional.ofNullable(valueAdapter.read(in));
                }
            };
        }
    }

    /** Writes a value of the base class as {"class": its class name, "value": its fields}. */
    static final class SubclassAdapterFactory implements TypeAdapterFactory {
        private final Class<?> baseClass;
        private final Class<?>[] subclasses;

        SubclassAdapterFactory(Class<?> baseClass, Class<?>[] subclasses) {
            this.baseClass = baseClass;
            this.subclasses = subclasses;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() != baseClass) {
                return null;
            }
            final TypeAdapterFactory skipPast = this;
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            return (TypeAdapter<T>) new TypeAdapter<Object>() {
                @Override
                public void write(JsonWriter out, Object value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    JsonObject wrapper = new JsonObject();
                    wrapper.addProperty(CLASS_KEY, value.getClass().getName());
                    wrapper.add(VALUE_KEY, delegateFor(value.getClass()).toJsonTree(value));
                    elementAdapter.write(out, wrapper);
                }

                @Override
                public Object read(JsonReader in) throws IOException {
                    JsonElement element = elementAdapter.read(in);
                    if (element == null || element.isJsonNull()) {
                        return null;
                    }
                    JsonObject wrapper = element.getAsJsonObject();
                    String className = wrapper.get(CLASS_KEY).getAsString();
                    for (Class<?> subclass : subclasses) {
                        if (subclass.getName().equals(className)) {
                            return delegateFor(subclass).fromJsonTree(wrapper.get(VALUE_KEY));
                        }
                    }
                    throw new JsonParseException("Not a subclass of " + baseClass.getName() + ": " + className);
                }

                private TypeAdapter<Object> delegateFor(Class<?> type) {
                    return (TypeAdapter<Object>) gson.getDelegateAdapter(skipPast, TypeToken.get(type));
                }
            };
        }
    }
}
