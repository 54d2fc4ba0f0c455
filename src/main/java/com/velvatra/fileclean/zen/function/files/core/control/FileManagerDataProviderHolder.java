/*
 * Gives the process one shared, lazily built holder whose LiveData carries file-manager data. The
 * SYNCHRONIZED lazy builds it at most once, even across threads.
 */
package com.velvatra.fileclean.zen.function.files.core.control;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class FileManagerDataProviderHolder {
    public static final Lazy instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new FileManagerDataProviderHolder());
    public final MutableLiveData dataLiveData = new MutableLiveData();
}
