/*
 * Screen state for the settings area, kept as Compose snapshot state in a ViewModel so it outlives
 * configuration changes. A composable that reads any of these fields recomposes when that field is
 * written. Every counter, size and time starts at zero until it is set.
 */
package com.velvatra.fileclean.zen.function.main.me.setting;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.lifecycle.ViewModel;

public final class SettingViewModel extends ViewModel {

    /**
     * The int counters use MutableIntState and the sizes and times use MutableLongState, which
     * hold primitives directly without boxing.
     */
    public final MutableIntState cleanCount = SnapshotIntStateKt.mutableIntStateOf(0);

    public final MutableLongState cleanedSize = SnapshotLongStateKt.mutableLongStateOf(0);

    public final MutableLongState cleanedTime = SnapshotLongStateKt.mutableLongStateOf(0);

    public final MutableLongState scanTime = SnapshotLongStateKt.mutableLongStateOf(0);

    /**
     * Starts at 0 and keeps whatever range the writer puts in; nothing here clamps it.
     */
    public final MutableIntState scanProgress = SnapshotIntStateKt.mutableIntStateOf(0);

    public final MutableIntState scanCount = SnapshotIntStateKt.mutableIntStateOf(0);

    public final MutableIntState selectedCount = SnapshotIntStateKt.mutableIntStateOf(0);

}
