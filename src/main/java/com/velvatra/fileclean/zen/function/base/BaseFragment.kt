/*
 * Empty base class over Fragment that adds no behavior of its own.
 */
package com.velvatra.fileclean.zen.function.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
