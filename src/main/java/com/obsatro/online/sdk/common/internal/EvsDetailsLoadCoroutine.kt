/*
 * Keeps an EV detail screen in step with a view-model flow. The outer coroutine passes the
 * fragment's view lifecycle owner, STARTED and the inner block to
 * EventAttachment.repeatOnLifecycle. The inner coroutine collects viewModel.otherFleetsFlow into
 * EvsStateCollector. Both coroutines are two-step state machines keyed by label: step 0 starts the
 * suspending call and step 1 runs after it resumes. The collector maps each state to the progress
 * bar, to an error message, or to replacing one entry in fragment.items, followed by an adapter
 * refresh and a selection.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation
import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel

@DebugMetadata(
    f = "EvDetailsFragment.kt",
    l = [447],
    m = "invokeSuspend",
    c = "com.tallerio.evs.EvDetailsFragment\$getDetailsEvs\$1"
)
class EvsDetailsLoadCoroutine(
    val fragment: EvDetailFragment,
    completion: Continuation<in EvsDetailsLoadCoroutine>?,
) : SuspendLambda(
    arity = 2,
    completion = completion,
), Function22 {
    var label: Int = 0

    /**
     * label is set to 1 before the suspending call, so a call that returns COROUTINE_SUSPENDED
     * later resumes in branch 1, which only rethrows a failed result; any other label means resume
     * came before invoke.
     */
    override fun invokeSuspend(result: Any?) = when (label) {
        0 -> {
            ResultKt.throwOnFailure(result)
            val owner = fragment.viewLifecycleOwner
            val state = Lifecycle.State.STARTED
            val block =
                EvsItemsCollectCoroutine(
                    fragment,
                    null
                )
            label = 1
            if (EventAttachment.repeatOnLifecycle(owner, state, block, this) ===
                CoroutineState.COROUTINE_SUSPENDED
            ) CoroutineState.COROUTINE_SUSPENDED else Unit
        }

        1 -> {
            ResultKt.throwOnFailure(result)
            Unit
        }

        else -> error("call to 'resume' before 'invoke' with coroutine")
    }

    /**
     * Builds a fresh instance bound to the same fragment; invoke starts it with Unit, so each call
     * runs from label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>?) = EvsDetailsLoadCoroutine(
        fragment = fragment,
        completion = completion as Continuation<in EvsDetailsLoadCoroutine>,
    )

    override fun invoke(p1: Any?, p2: Any?): Any? =
        create(p1, p2 as Continuation<*>?).invokeSuspend(Unit)

    @DebugMetadata(
        f = "EvDetailsFragment.kt",
        l = [448],
        m = "invokeSuspend",
        c = "com.tallerio.evs.EvDetailsFragment\$getDetailsEvs\$1\$1"
    )
    class EvsItemsCollectCoroutine(
        val fragmentRef: EvDetailFragment,
        completion: Continuation<in EvsItemsCollectCoroutine>?,
    ) : SuspendLambda(
        arity = 2,
        completion = completion,
    ), Function22 {
        var label: Int = 0

        override fun invokeSuspend(result: Any?) = when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val flow =
                    fragmentRef.viewModel.otherFleetsFlow
                val collector =
                    EvsStateCollector(
                        fragmentRef
                    )
                label = 1
                if (flow.collect(collector, this) === CoroutineState.COROUTINE_SUSPENDED) CoroutineState.COROUTINE_SUSPENDED else Unit
            }

            1 -> {
                ResultKt.throwOnFailure(result)
                Unit
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }

        override fun create(value: Any?, completion: Continuation<*>?) =
            EvsItemsCollectCoroutine(
                fragmentRef = fragmentRef,
                completion = completion as Continuation<in EvsItemsCollectCoroutine>,
            )

        override fun invoke(p1: Any?, p2: Any?): Any? =
            create(p1, p2 as Continuation<*>?).invokeSuspend(Unit)

        class EvsStateCollector(
            val fragment: EvDetailFragment,
        ) : FlowCollector {
            override fun emit(value: Any?, continuation: Continuation<*>?): Any? {
                // Any value that is not an EvDetailState fails the cast with ClassCastException,
                // and binding is dereferenced with !!, so the view binding must exist whenever a
                // state arrives.
                when (val state = value as EvsViewModel.EvDetailState) {
                    EvsViewModel.EvDetailState.Empty -> {
                        fragment.binding!!.progressBar.visibility = View.VISIBLE
                    }
                    is EvsViewModel.EvDetailState.ShowError -> {
                        val activity = fragment.requireActivity()
                        val message = state.message
                        // The error text is shown only when an activity is returned; the progress
                        // bar is hidden either way.
                        if (activity != null) {
                            Analytics.MessageUtilsInstance.showError(
                                activity,
                                message
                            )
                        }
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }
                    is EvsViewModel.EvDetailState.Success -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        val newItem = state.ev
                        // The new item takes the fleetId and the position of the entry with the
                        // same id. If no entry matches, indexOf returns -1 and removeAt throws
                        // IndexOutOfBoundsException. Example: with items [A(id 1), B(id 2)] and a
                        // Success for id 2, index 1 is replaced and B's fleetId is carried over.
                        val oldItem = fragment.items.find { it.id == newItem.id }
                        newItem.fleetId = oldItem?.fleetId
                        val position =
                            fragment.items.indexOf(oldItem)
                        fragment.items
                            .removeAt(position)
                        fragment.items
                            .add(position, newItem)
                        // The adapter receives the same list instance and a full refresh, then the
                        // new item is reported as selected.
                        fragment.cardAdapter.items =
                            fragment.items
                        fragment.cardAdapter
                            .notifyDataSetChanged()

                        fragment.onItemSelected(newItem)
                    }
                }
                return Unit
            }
        }
    }
}
