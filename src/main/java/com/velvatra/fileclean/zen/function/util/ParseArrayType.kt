/*
 * Gives Gson the generic type List<Any>, so a JSON array can be read as a list.
 */
package com.velvatra.fileclean.zen.function.util

import com.google.gson.reflect.TypeToken

class ParseArrayType : TypeToken<List<Any>>()
