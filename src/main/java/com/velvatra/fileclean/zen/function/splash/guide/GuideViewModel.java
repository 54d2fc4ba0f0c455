package com.velvatra.fileclean.zen.function.splash.guide;

import androidx.lifecycle.MutableLiveData;

import com.ralrobex.garbagescanner.scanner.CacheJobContext;
import com.velvatra.fileclean.zen.R;
import com.velvatra.fileclean.zen.function.base.BaseViewModel;

import java.util.List;

import kotlin.collections.EmptyList;

public final class GuideViewModel extends BaseViewModel {
   public final MutableLiveData loading = new MutableLiveData<>();
   public final MutableLiveData error = new MutableLiveData<>();
   /**
    * Starts as the shared empty list rather than null, so it can be read before any load.
    */
   public List guides = EmptyList.INSTANCE;
   /**
    * Fixed at 500 milliseconds; the field is final.
    */
   public final long refreshIntervalMillis = 500L;
   public final MutableLiveData empty = new MutableLiveData<>();
   public final CacheJobContext scanner = new CacheJobContext(1);
   public final MutableLiveData scanProgress = new MutableLiveData<>();
   public final MutableLiveData scanResult = new MutableLiveData<>();
   /**
    * Title and icon start with default resources, so an observer gets a value as soon as it
    * subscribes.
    */
   public final MutableLiveData titleRes = new MutableLiveData<>(Integer.valueOf(R.string.ke));
   public final MutableLiveData iconRes = new MutableLiveData<>(Integer.valueOf(R.drawable.nb));
   public final GuideItemHolder guideItems = new GuideItemHolder();
}
