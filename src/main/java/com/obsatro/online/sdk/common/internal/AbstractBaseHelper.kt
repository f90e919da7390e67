/*
 * Declares an abstract subclass of BaseHelper that adds no members.
 */
package com.obsatro.online.sdk.common.internal

abstract class AbstractBaseHelper : BaseHelper() {

}
