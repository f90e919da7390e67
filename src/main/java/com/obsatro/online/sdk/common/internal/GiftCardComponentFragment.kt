/*
 * Fragment that shows a gift card payment component with a header, a progress bar and a redeem
 * button. onCreateView inflates the layout and builds the binding. onViewCreated then creates
 * componentView and passes it to attachComponent, which registers this fragment for state and
 * error updates and mounts the view. Each state change goes through onChanged to stateViewModel. A
 * submitted state must be a GiftCardPaymentMethod and is sent to callback().submitGiftCard.
 * binding and componentView are lateinit, so setLoading, onChanged or highlightValidationErrors
 * throw if called before onViewCreated has assigned componentView.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.ContentLoadingProgressBar
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.tallerio.gocharge.R

class GiftCardComponentFragment : PaymentFragment() {

    companion object Companion :
        PaymentFragment.Companion<GiftCardComponentFragment>(GiftCardComponentFragment::class.java) {

        val TAG: String = LogTags4.getTag()
    }

    lateinit var binding: GiftCardComponentBinding

    lateinit var componentView: InputFieldFragment

    override fun submitComponentState(state: PaymentComponentState<out PaymentMethodDetails>) {
        // Any state other than a gift card state is rejected with SdkRuntimeException rather than
        // being sent on.
        if (state !is GiftCardPaymentMethod) {
            throw SdkRuntimeException("Unsupported payment method, not a gift card: $state")
        } else {
            this.callback().submitGiftCard(state as GiftCardPaymentMethod)
        }
    }

    override fun setLoading(loading: Boolean) {
        // Loading UI is only touched when the component needs a confirm step; otherwise the redeem
        // button is already gone.
        if (this.componentView.requiresConfirmation()) {
            // The redeem button is hidden while loading and shown again afterwards.
            this.binding.redeemButton.visibility = if (!loading) View.VISIBLE else View.GONE
            if (loading) {
                this.binding.progressBar.b()
            } else {
                this.binding.progressBar.a()
            }
        }
    }

    fun attachComponent(
        component: ComponentProvider<PaymentComponentState<in PaymentMethodDetails>, ComponentListener>,
        targetView: PaymentComponent<in ComponentOptions, ComponentView<*, *, *>>
    ) {
        // Registering this fragment as the observer is what makes onChanged fire on component
        // state updates.
        component.observe(viewLifecycleOwner, this)
        component.observeErrors(viewLifecycleOwner, errorObserver())
        // targetView must also be a View, or this cast throws ClassCastException.
        val view = targetView as View
        binding.componentContainer.addView(view)
        targetView.attach(component as ComponentView<*, *, *>, viewLifecycleOwner)
        // Components that need confirmation get a redeem button wired to callback().redeem() and
        // take focus; the others have the button removed from layout.
        if (targetView.requiresConfirmation()) {
            binding.redeemButton.setOnClickListener {
                this.callback().redeem()
            }
            this.focusRequest = 3
            view.requestFocus()
        } else {
            binding.redeemButton.visibility = View.GONE
        }
    }

    override fun onChanged(value: Any?) {
        this.stateViewModel().onComponentStateChanged(
            this.component().state,
            this.componentView.requiresConfirmation()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_giftcard_component, container, false)
        // missingId always holds the ID being looked up, so the exception names the first view not
        // found, e.g. R.id.header when only the header is absent.
        var missingId = R.id.componentContainer
        val componentContainer = view.findViewById<FrameLayout?>(R.id.componentContainer)
        if (componentContainer != null) {
            missingId = R.id.header
            val header = view.findViewById<TextView?>(R.id.header)
            if (header != null) {
                missingId = R.id.progressBar
                val progressBar = view.findViewById<ContentLoadingProgressBar?>(R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.redeemButton
                    val redeemButton = view.findViewById<AppCompatButton?>(R.id.redeemButton)
                    if (redeemButton != null) {
                        binding = GiftCardComponentBinding(
                            view as LinearLayout,
                            componentContainer as FrameLayout,
                            header as TextView,
                            progressBar as ContentLoadingProgressBar,
                            redeemButton as AppCompatButton
                        )
                        return this.binding.getRoot()
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentViewModelHelper.log(TAG, "onViewCreated")
        binding.header.setText(paymentMethod.name)
        try {
            // A null paymentMethod.type throws NullPointerException here. Only SdkRuntimeException
            // from creating or attaching the component is caught and routed to handleError.
            componentView = CommonUtils.createComponentView(requireContext(), paymentMethod.type!!) as InputFieldFragment
            attachComponent(component() as ComponentProvider<PaymentComponentState<in PaymentMethodDetails>, ComponentListener>, componentView)
        } catch (exception: SdkRuntimeException) {
            handleError(ComponentError(exception))
        }
    }

    override fun highlightValidationErrors() {
        componentView.showValidationErrors()
    }
}
