/*
 * Abstract subclass of BaseActivity that adds no members.
 */
package com.velvatra.fileclean.zen.function.base;

public abstract class BaseFunctionActivity extends BaseActivity {

}
