/*
 * Holds one static raw-typed list of pending items, shared by all callers.
 */
package com.velvatra.fileclean.zen.function.clean.result;

import java.util.ArrayList;

public abstract class ResultHolder {
    public static final ArrayList pendingItems = new ArrayList();
}
