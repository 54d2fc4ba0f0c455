/*
 * Callback contract with two paths: an int-coded event with an arbitrary payload, and a
 * Serializable result.
 */
package com.velvatra.fileclean.zen.function.files.ui;

import java.io.Serializable;

public interface ValueListener {
    void onEvent(int value, Object o);

    void onResult(Serializable result);
}
