/*
 * Concrete, empty ViewModel subclass, so it can be instantiated or extended.
 */
package com.velvatra.fileclean.zen.function.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
