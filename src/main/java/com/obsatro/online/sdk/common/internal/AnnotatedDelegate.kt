/*
 * Passes the annotations to AbstractAnnotated and keeps the callable descriptor that owns them.
 */
package com.obsatro.online.sdk.common.internal

class AnnotatedDelegate(annotations: Annotations, val annotationsOwner: CallableDescriptor) : AbstractAnnotated(annotations), SelectableListener
