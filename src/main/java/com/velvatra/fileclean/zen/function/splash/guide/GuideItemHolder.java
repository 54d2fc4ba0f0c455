/*
 * Wraps a mutable NoobGuideBean list that starts empty when the holder is created.
 */
package com.velvatra.fileclean.zen.function.splash.guide;

import java.util.ArrayList;

public final class GuideItemHolder {
   public final ArrayList<NoobGuideBean> items = new ArrayList<>();
}
