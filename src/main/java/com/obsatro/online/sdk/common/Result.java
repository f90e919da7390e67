package com.obsatro.online.sdk.common;

import java.util.NoSuchElementException;

/**
 * The outcome of a blocking SDK call: a Success holding the value or a Failure holding its cause.
 */
public abstract class Result<T> {

    public static <T> Result<T> success(T value) {
        return new Success<>(value);
    }

    public static <T> Result<T> failure(Throwable cause) {
        return new Failure<>(cause);
    }

    public abstract boolean isSuccess();

    /** The value; throws NoSuchElementException for a failure. */
    public abstract T value();

    /** The cause of a failure; null for a success. */
    public abstract Throwable cause();

    public static final class Success<T> extends Result<T> {
        private final T value;

        Success(T value) {
            this.value = value;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public Throwable cause() {
            return null;
        }

        @Override
        public String toString() {
            return "Success(" + value + ')';
        }
    }

    public static final class Failure<T> extends Result<T> {
        private final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public T value() {
            throw new NoSuchElementException("Failure has no value: " + cause);
        }

        @Override
        public Throwable cause() {
            return cause;
        }

        @Override
        public String toString() {
            return "Failure(" + cause + ')';
        }
    }
}
