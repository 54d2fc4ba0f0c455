package com.velvatra.fileclean.zen.function.files.ui

import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.VideoFrameDecoder
import coil.fetch.SourceResult
import coil.request.Options

/**
 * 소스 결과마다 VideoFrameDecoder 디코더를 만든다.
 */
object VideoFrameDecoderFactory : Decoder.Factory {
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder {
        // Each call returns a new decoder built from result.source and the given options.
        return VideoFrameDecoder(result.source, options)
    }
}
