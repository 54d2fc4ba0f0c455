/*
 * Abstract AppCompatActivity subclass with no members of its own.
 */
package com.velvatra.fileclean.zen.function.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
