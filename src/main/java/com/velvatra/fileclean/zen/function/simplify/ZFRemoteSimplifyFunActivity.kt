/*
 * Empty subclass that reuses all of ZFCommSimplifyFunActivity's behavior unchanged.
 */
package com.velvatra.fileclean.zen.function.simplify

class ZFRemoteSimplifyFunActivity : ZFCommSimplifyFunActivity() {
}
