package com.velvatra.fileclean.zen.function.ads.compose

/**
 * Failure that marks an express ad result as being on the black list.
 */
class BlackListException : RuntimeException()
