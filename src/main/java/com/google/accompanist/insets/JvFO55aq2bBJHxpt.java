/*
 * An empty abstract base type, so subclasses act as a Compose nested-scroll connection and gain no
 * extra members.
 */
package com.google.accompanist.insets;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public abstract class JvFO55aq2bBJHxpt implements NestedScrollConnection {
}
