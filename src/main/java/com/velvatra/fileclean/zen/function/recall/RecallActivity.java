/*
 * Abstract AppCompatActivity base whose only member is the INITIAL_STATE constant, zero.
 */
package com.velvatra.fileclean.zen.function.recall;

import androidx.appcompat.app.AppCompatActivity;

public abstract class RecallActivity extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;
}
