/*
 * Groups used, total and free sizes, each with formatted text, plus an integer use progress.
 */
package com.velvatra.fileclean.zen.function.util

data class Storage(
    val use: StorageItem,
    val total: StorageItem,
    val free: StorageItem,
    val useProgressIn100: Int)
