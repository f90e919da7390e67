/*
 * Extends BaseHandler without adding any members of its own.
 */
package com.obsatro.online.sdk.common.internal

interface ResultHandler : BaseHandler
