package com.obsatro.online.sdk.common.rx

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.Result
import com.obsatro.online.sdk.common.functional.Consumer1
import com.obsatro.online.sdk.common.functional.Try
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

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
    fun <T : Any> from(supplier: () -> Try<T>): Single<T> =
        Single.create(TrySingleOnSubscribe(supplier))


    /**
     * Creates Single from [Result] function. In case of success wraps value with [Single]
     * while in failure case emits an error.
     * @see Result
     * @param supplier method which creates Result
     * @param <T> value for success creation
     * @return Single
     */
    fun <T : Any> fromResult(supplier: () -> Result<T>): Single<T> =
        Single.create(ResultSingleOnSubscribe(supplier))

    /**
     * Defers the supplier until subscription. Each subscribe call invokes it at most once.
     */
    private class TrySingleOnSubscribe<T : Any> (private val supplier: () -> Try<T>) : SingleOnSubscribe<T> {

        override fun subscribe(emitter: SingleEmitter<T>) {
            // If the subscriber has already disposed, the supplier is never called, so no work
            // runs and nothing is emitted.
            if (!emitter.isDisposed) {
                supplier()
                    .ifSuccess(SuccessConsumer(emitter))
                    .ifFailure(FailureConsumer(emitter))
            }
        }

        private class SuccessConsumer<T : Any> (private val emitter: SingleEmitter<T>) : Consumer1<T> {
            override fun accept(t: T) = emitter.onSuccess(t)
        }
        private class FailureConsumer<T : Any>(private val emitter: SingleEmitter<T>) : Consumer1<Throwable>{
            override fun accept(t: Throwable) = emitter.onError(t)
        }
    }

    private class ResultSingleOnSubscribe<T : Any> (private val supplier: () -> Result<T>) : SingleOnSubscribe<T> {

        override fun subscribe(emitter: SingleEmitter<T>) {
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
