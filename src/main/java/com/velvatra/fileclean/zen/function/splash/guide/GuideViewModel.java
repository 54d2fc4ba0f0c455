/*
 * State holder for the guide screen, with LiveData channels for loading, error, the empty list,
 * scan progress, scan result, title and icon. It also keeps a guide list, a CacheJobContext built
 * with 1 and a GuideItemHolder.
 */
package com.velvatra.fileclean.zen.function.splash.guide;

import androidx.lifecycle.MutableLiveData;

import androidx.fragment.app.Fragment;
import com.ralrobex.garbagescanner.scanner.CacheJobContext;
import com.velvatra.fileclean.zen.R;
import com.velvatra.fileclean.zen.function.base.BaseViewModel;
import com.velvatra.fileclean.zen.function.util.Storage;

import java.util.List;

import kotlin.collections.EmptyList;

public final class GuideViewModel extends BaseViewModel {
   public final MutableLiveData<Fragment> loading = new MutableLiveData<>();
   public final MutableLiveData<Storage> error = new MutableLiveData<>();
   /**
    * Starts as Kotlin's shared read-only EmptyList, so code must replace the list rather than add
    * to it.
    */
   public List<NoobGuideBean> guides = (List) EmptyList.INSTANCE;
   public final long refreshIntervalMillis = 500L;
   public final MutableLiveData<List<NoobGuideBean>> empty = new MutableLiveData<>();
   public final CacheJobContext scanner = new CacheJobContext(1);
   public final MutableLiveData<NoobGuideBean> scanProgress = new MutableLiveData<>();
   public final MutableLiveData<Boolean> scanResult = new MutableLiveData<>();
   /**
    * Seeding the title and icon with resource ids means observers receive a value as soon as they
    * subscribe, before anything is posted.
    */
   public final MutableLiveData<Integer> titleRes = new MutableLiveData<>(Integer.valueOf(R.string.ke));
   public final MutableLiveData<Integer> iconRes = new MutableLiveData<>(Integer.valueOf(R.drawable.nb));
   public final GuideItemHolder guideItems = new GuideItemHolder();
}
