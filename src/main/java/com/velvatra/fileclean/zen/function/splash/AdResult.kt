package com.velvatra.fileclean.zen.function.splash

import adsapi.AdProvider

// 广告场景名与对应广告的结果载体
data class AdResult(val adSceneName: String, val ads: AdProvider)
