package com.velvatra.fileclean.zen.function.api

/**
 * Error result carrying the exception that caused it.
 */
data class AppUsageData(val exception: Exception) : ApiModel() {
    /**
     * Prints as Error(...) rather than the class name, marking an error result.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
