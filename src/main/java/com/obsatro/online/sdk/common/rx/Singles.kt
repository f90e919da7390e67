package com.obsatro.online.sdk.common.rx

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.Result
import com.obsatro.online.sdk.common.functional.Consumer1
import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.common.internal.Emitter
import com.obsatro.online.sdk.common.internal.Function0
import com.obsatro.online.sdk.common.internal.ResultCallback
import com.obsatro.online.sdk.common.internal.Single
import com.obsatro.online.sdk.common.internal.SingleCreate

/**
 * Creates Single instance from {@link Try} or
 * {@link Result}
 */
@Keep
object Singles {
    /**
     * Creates Single from [Try] function. In case of success wraps value with [Single]
     * while in failure case emits an error.
     * @see Try
     * @param supplier method which creates Try
     * @param <T> value for success creation
     * @return Single
     */
    fun <T> from(supplier: Function0<Try<T>>): Single<T> =
        Single.create(TrySingleOnSubscribe(supplier))


    /**
     * Creates Single from [Result] function. In case of success wraps value with [Single]
     * while in failure case emits an error.
     * @see Result
     * @param supplier method which creates Result
     * @param <T> value for success creation
     * @return Single
     */
    fun <T> fromResult(supplier: Function0<Result<T>>): Single<T> =
        Single.create(ResultSingleOnSubscribe(supplier))

    /**
     * Defers the supplier until subscription. Each onResult call invokes it at most once.
     */
    private class TrySingleOnSubscribe<T> (private val supplier: Function0<Try<T>>) : ResultCallback<T> {

        override fun onResult(emitter: Emitter<T>) {
            // The cast throws ClassCastException for any other Emitter type. After it, the emitter
            // is smart-cast, so isDisposed, onSuccess and onError can be called on it.
            emitter as SingleCreate.SingleEmitter<T>
            // If the subscriber has already disposed, the supplier is never called, so no work
            // runs and nothing is emitted.
            if (!emitter.isDisposed) {
                supplier()
                    .ifSuccess(SuccessConsumer(emitter))
                    .ifFailure(FailureConsumer(emitter))
            }
        }

        // Both consumers keep the plain Emitter type and repeat the cast on each accept call.
        private class SuccessConsumer<T> (private val emitter: Emitter<T>) : Consumer1<T> {
            override fun accept(t: T) = (emitter as SingleCreate.SingleEmitter<T>).onSuccess(t)
        }
        private class FailureConsumer<T>(private val emitter: Emitter<T>) : Consumer1<Throwable>{
            override fun accept(t: Throwable) = (emitter as SingleCreate.SingleEmitter<T>).onError(t)
        }
    }

    private class ResultSingleOnSubscribe<T> (private val supplier: Function0<Result<T>>) : ResultCallback<T> {

        override fun onResult(emitter: Emitter<T>) {
            emitter as SingleCreate.SingleEmitter<T>
            if (!emitter.isDisposed) {
                // Every Result that is not Success, whatever its subtype, is reported through
                // onError with its cause.
                supplier().let { result ->
                    when (result) {
                        is Result.Success<T> -> emitter.onSuccess(result.value())
                        else -> emitter.onError(result.cause())
                    }
                }
            }
        }
    }
}
