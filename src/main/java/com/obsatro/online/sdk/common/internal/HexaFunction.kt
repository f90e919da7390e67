package com.obsatro.online.sdk.common.internal

/**
 * Represents a function with six arguments.
 *
 * @param P1 the type of the first argument
 * @param P2 the type of the second argument
 * @param P3 the type of the third argument
 * @param P4 the type of the fourth argument
 * @param P5 the type of the fifth argument
 * @param P6 the type of the sixth argument
 * @param R the type of the result of the function
 */
public interface HexaFunction<P1, P2, P3, P4, P5, P6, out R> : Function<R>
