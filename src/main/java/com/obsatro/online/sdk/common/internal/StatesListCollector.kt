/*
 * Handles each new list of states by logging it and then, if card output data exists, rebuilding
 * that output with the new states as its state options, passing null for the selection. With no
 * output data yet, the list is only logged. The cast throws if the output data is of another type.
 */
package com.obsatro.online.sdk.common.internal

class StatesListCollector(
    private val viewModel: StatesViewModel
) : suspend (List<StatesItem>) -> Unit {

    override suspend fun invoke(value: List<StatesItem>) {
        // Collect the new states as they are emitted.
        FragmentUtils.debug(StatesLog.tag, "New states emitted")
        FragmentUtils.debug(StatesLog.tag, "States: $value")

        // Rebuild the output data with the new state options, keeping every other field.
        val outputData = viewModel.outputData as CardOutputData?
        if (outputData != null) {
            // The address and the selected option index and option come from the input data, while
            // every other field comes from the current output data's values.
            val inputData = viewModel.inputData
            viewModel.updateOutputData(
                viewModel.createOutputData(
                    outputData.numberState.value,
                    outputData.expiryDateState.value,
                    outputData.securityCodeState.value,
                    outputData.holderNameState.value,
                    outputData.socialSecurityNumberState.value,
                    outputData.birthDateOrTaxNumberState.value,
                    outputData.cardPasswordState.value,
                    inputData.address,
                    outputData.isStoredPaymentMethodEnabled,
                    outputData.detectedCardTypes,
                    inputData.selectedOptionIndex,
                    inputData.selectedOption,
                    outputData.countryOptions,
                    StateOptions.select(StateOptions.toOptions(value), null)
                )
            )
        }
    }
}
