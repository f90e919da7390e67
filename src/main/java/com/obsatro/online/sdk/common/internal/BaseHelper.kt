/*
 * An abstract base class that declares no members.
 */
package com.obsatro.online.sdk.common.internal

abstract class BaseHelper
