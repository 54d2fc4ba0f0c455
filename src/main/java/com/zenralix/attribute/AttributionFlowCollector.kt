package com.zenralix.attribute

import com.adjust.sdk.AdjustAttribution
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

/**
 * Resolves each Adjust attribution into the server-side attribution and passes the result downstream.
 */
class AttributionFlowCollector(
    private val downstream: FlowCollector<AttributionResult?>,
    private val utils: AttributionUtils,
) : FlowCollector<AdjustAttribution> {
    /**
     * The retrying lookup runs inline, so the next Adjust attribution is not handled until this
     * one resolves. Null results are forwarded too.
     */
    override suspend fun emit(value: AdjustAttribution) {
        Objects.toString(value)
        val result = utils.getSelfAttributeWithRetry(value)
        downstream.emit(result)
    }
}
