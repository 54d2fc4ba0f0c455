package com.velvatra.fileclean.zen.function.files.ui

import coil.baCBhPUbo37EKrdunUXC
import coil.decode.DSZGXYL2yWrsad5Ioh
import coil.decode.GwBKwDaec0B4slXkHZAwg6SB
import coil.decode.eeo2KTVYwg
import coil.fetch.MBayJqKzZQzPRGFT0
import coil.request.r3EodhmryJ0

/**
 * 소스 결과마다 eeo2KTVYwg 디코더를 만든다.
 */
object ImageDecoderFactory : GwBKwDaec0B4slXkHZAwg6SB {
    override fun da21XNSEkg5c(result: MBayJqKzZQzPRGFT0, options: r3EodhmryJ0, imageLoader: baCBhPUbo37EKrdunUXC): DSZGXYL2yWrsad5Ioh {
        // Each call returns a new decoder built from result.da21XNSEkg5c and the given options.
        return eeo2KTVYwg(result.da21XNSEkg5c, options)
    }
}
