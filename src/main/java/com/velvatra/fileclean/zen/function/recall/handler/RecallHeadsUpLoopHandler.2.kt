package com.velvatra.fileclean.zen.function.recall.handler

import com.velvatra.fileclean.zen.MApp
import app.media.ThumbnailFetcher

class RecallHeadsUpLoopHandler(app: MApp) {

	companion object {
		private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			RecallHeadsUpLoopHandler(
				ThumbnailFetcher.getApp()
			)
		}
	}

	/**
	 * Both filters match on notifyId alone, so the show and stop filters select the same entries.
	 */
	private class ShowNotificationFilter(private val notifyId: Int) : (LoopInfo) -> Boolean {
		override fun invoke(item: LoopInfo): Boolean {
			return item.notifyId == notifyId
		}
	}

	private class StopNotificationFilter(private val notifyId: Int) : (LoopInfo) -> Boolean {
		override fun invoke(item: LoopInfo): Boolean {
			return item.notifyId == notifyId
		}
	}

	/**
	 * Matches entries whose loopCount has reached the limit: with a limit of 3, counts 3 and 4
	 * match but 2 does not.
	 */
	private class UpdateInfoListFilter(private val maxLoopCount: Int) : (LoopInfo) -> Boolean {
		override fun invoke(item: LoopInfo): Boolean {
			return item.loopCount >= maxLoopCount
		}
	}
}
