/*
 * Exposes a list of type parameter descriptors and whether the list is complete.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.List;

public interface PaymentListSource extends Classifier, VisibleDeclaration, MemberDeclaration, ViewModelFactory<PaymentListSource> {

    List<TypeParameterDescriptor> getItems();

    boolean isComplete();
}
