/*
 * Sealed outcome with three cases: Success holding a CashAppPayOutput, Failure holding an
 * ApiException, and the singleton Empty. Success and Failure base equality and hashing only on
 * their single payload, so two instances with equal payloads compare equal.
 */
package com.obsatro.online.sdk.common.internal

public sealed class Result5 {
    public class Success(val outputData: CashAppPayOutput) : Result5() {
        override fun toString(): String {
            return "Success(outputData=" + this.outputData + ')'
        }

        public override fun hashCode(): Int {
            return this.outputData.hashCode()
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Success) {
                return false
            }
            return this.outputData == other.outputData
        }
    }

    public class Failure(val componentException: ApiException) : Result5() {
        override fun toString(): String {
            // The text label here is Error rather than Failure, e.g.
            // "Error(componentException=...)".
            return "Error(componentException=" + this.componentException + ')'
        }

        public override fun hashCode(): Int {
            return this.componentException.hashCode()
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Failure) {
                return false
            }
            return this.componentException == other.componentException
        }
    }

    /**
     * Carries no data, so every use refers to the same instance.
     */
    public object Empty : Result5()
}
