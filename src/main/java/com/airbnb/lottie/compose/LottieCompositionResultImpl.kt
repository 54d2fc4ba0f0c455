/*
 * Holds a composition and an error in Compose state, and derives the loading, complete, failure
 * and success flags from those two values.
 */
package com.airbnb.lottie.compose

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.dCthkQWeS7Lg5Raf44vhpJk0R

internal class LottieCompositionResultImpl : LottieCompositionResult {
  val ZtRg8uFMeAv4b: dCthkQWeS7Lg5Raf44vhpJk0R = dmOE80ESCMQZuMizQwmz8aHp.e6S5jsN3aXJpQMiFbRI.gsR1Q2NGht()
  override val value: LottieComposition? get() = yd1XBNNFZKeV2cD.value

  /**
   * Backs value and stays null until a composition is stored.
   */
  val yd1XBNNFZKeV2cD = mutableStateOf<LottieComposition?>(null)
  /**
   * Any non-null error makes the result both complete and failed.
   */
  val CtqvRU9HBBV8qWyIGRO6R = mutableStateOf<Throwable?>(null)

  // Each derived state is only recalculated when the composition or the error changes.
  val isLoading = derivedStateOf { yd1XBNNFZKeV2cD.value == null && CtqvRU9HBBV8qWyIGRO6R.value == null }
  /**
   * Exactly the negation of isLoading: true once either state is non-null.
   */
  val isComplete = derivedStateOf { yd1XBNNFZKeV2cD.value != null || CtqvRU9HBBV8qWyIGRO6R.value != null }
  val isFailure = derivedStateOf { CtqvRU9HBBV8qWyIGRO6R.value != null }
  val isSuccess = derivedStateOf { yd1XBNNFZKeV2cD.value != null }
}
