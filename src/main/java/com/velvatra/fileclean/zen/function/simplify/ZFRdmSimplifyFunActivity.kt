/*
 * Screen variant running ZFCommSimplifyFunActivity's logic as is, without changes.
 */
package com.velvatra.fileclean.zen.function.simplify

class ZFRdmSimplifyFunActivity : ZFCommSimplifyFunActivity() {
}
