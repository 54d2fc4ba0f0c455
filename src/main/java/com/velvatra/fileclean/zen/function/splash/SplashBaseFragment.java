/*
 * Abstract base that extends BaseActivity and declares no members of its own.
 */
package com.velvatra.fileclean.zen.function.splash;

import com.velvatra.fileclean.zen.function.base.BaseActivity;

public abstract class SplashBaseFragment extends BaseActivity {
}
