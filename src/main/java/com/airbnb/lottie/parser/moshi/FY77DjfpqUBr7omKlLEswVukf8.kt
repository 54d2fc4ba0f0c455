package com.airbnb.lottie.parser.moshi

import android.service.notification.StatusBarNotification
import android.view.View
import com.velvatra.fileclean.zen.function.appusage.UsageMsg
import com.velvatra.fileclean.zen.function.files.core.models.Medium
// import com.meet.module_wifi_manager.channel.ChannelEntry
import java.lang.reflect.Method
// import kotlin.reflect.jvm.internal.IwmcGRrIhZZ7kv4wALdgnHibUej

public class FY77DjfpqUBr7omKlLEswVukf8 : Comparator<Any?> {

	// Selects which ordering compare() applies.
	val kind: Int
	/**
	 * Each branch casts both arguments to its expected type, so an argument of another type throws
	 * ClassCastException instead of returning a result.
	 */
	override fun compare(o: Any?, o1: Any?): Int  {
		return when (this.kind) {
			0 -> (o as Comparable<Any?>).compareTo(o1)
			// Negating sorts descending by the pair's first number, so 5 comes before 2. A first
			// of Long.MIN_VALUE overflows to itself and still sorts first.
			1 -> compareValues(0L - ((o as Pair<*, *>).first as Number).toLong(), 0L - ((o1 as Pair<*, *>).first as Number).toLong())
			2 -> compareValues(-(o as UsageMsg).useTimes, -(o1 as UsageMsg).useTimes)
			3 -> compareValues(-(o as UsageMsg).usageTime, -(o1 as UsageMsg).usageTime)
			/* kind 4 casts to E5AFoaKDI7cWYed6nKH6n5xuBL.baCBhPUbo37EKrdunUXC, an R8-renamed library class no served package holds
			4 -> {
				val first = o as E5AFoaKDI7cWYed6nKH6n5xuBL.baCBhPUbo37EKrdunUXC?
				val second = o1 as E5AFoaKDI7cWYed6nKH6n5xuBL.baCBhPUbo37EKrdunUXC?
				if (first != null && second != null) {
					// Ordered by enum declaration position. A null on either side counts as equal
					// to anything.
					first.CfDJVBV23S39f53OPjuNZrddRr.ordinal.compareTo(second.CfDJVBV23S39f53OPjuNZrddRr.ordinal)
				} else {
					0
				}
			}
			*/
			// Arguments are swapped, so newer modified values come first. Branch 13 keeps them in
			// order and puts older ones first.
			5 -> compareValues((o1 as Medium).modified, (o as Medium).modified)
			6 -> compareValues((o1 as Medium).modified, (o as Medium).modified)
			7 -> compareValues((o1 as Medium).modified, (o as Medium).modified)
			8 -> compareValues((o1 as Medium).modified, (o as Medium).modified)
			9 -> compareValues((o1 as Medium).modified, (o as Medium).modified)
			10 -> compareValues((o1 as Medium).modified, (o as Medium).modified)
			11 -> compareValues((o1 as Medium).modified, (o as Medium).modified)
			12 -> compareValues((o1 as Medium).modified, (o as Medium).modified)
			13 -> compareValues((o as Medium).modified, (o1 as Medium).modified)
			14 -> compareValues((o as Medium).taken, (o1 as Medium).taken)
			// Strings that do not parse as Long count as 0, so "abc" ties with "0".
			15 -> compareValues(
				(o as String).toLongOrNull() ?: 0L,
				(o1 as String).toLongOrNull() ?: 0L
			)
			16 -> compareValues(o as String, o1 as String)
			17 -> compareValues(
				(o1 as String).toLongOrNull() ?: 0L,
				(o as String).toLongOrNull() ?: 0L
			)
			18 -> compareValues(o1 as String, o as String)
			19 -> compareValues(-(o as Medium).taken, -(o1 as Medium).taken)
			20 -> compareValues((o as StatusBarNotification).postTime, (o1 as StatusBarNotification).postTime)
			21 -> compareValues((o as StatusBarNotification).postTime, (o1 as StatusBarNotification).postTime)
			22 -> {
				(o as View).top - (o1 as View).top
			}
			23 -> (o as Comparable<Any?>).compareTo(o1)
			/* kind 24 needs a wifi-manager module's ChannelEntry (com.meet.module_wifi_manager), which no file or package holds
			24 -> compareValues(
				(o as ChannelEntry).instanceAlpha,
				(o1 as ChannelEntry).instanceAlpha
			)
			*/
			25 -> compareValues((o as Method).name, (o1 as Method).name)
			/* kinds 26 to 28 and the last compare kotlin-reflect's and okio's R8-renamed internals, which their jars don't expose
			26 -> compareValues(((o as kotlin.reflect.cTNC0B0hEAoqo4kerurDsV9LO) as IwmcGRrIhZZ7kv4wALdgnHibUej).name, ((o1 as kotlin.reflect.cTNC0B0hEAoqo4kerurDsV9LO) as IwmcGRrIhZZ7kv4wALdgnHibUej).name)
			27 -> compareValues(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.JvFO55aq2bBJHxpt.wDzsdcnucK(o as kotlin.reflect.jvm.internal.impl.descriptors.baCBhPUbo37EKrdunUXC).gsR1Q2NGht(), kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.JvFO55aq2bBJHxpt.wDzsdcnucK(o1 as kotlin.reflect.jvm.internal.impl.descriptors.baCBhPUbo37EKrdunUXC).gsR1Q2NGht())
			28 -> compareValues(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.JvFO55aq2bBJHxpt.wDzsdcnucK(o as kotlin.reflect.jvm.internal.impl.descriptors.baCBhPUbo37EKrdunUXC).gsR1Q2NGht(), kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.JvFO55aq2bBJHxpt.wDzsdcnucK(o1 as kotlin.reflect.jvm.internal.impl.descriptors.baCBhPUbo37EKrdunUXC).gsR1Q2NGht())
			else -> compareValues((o as okio.internal.b4AeJMLsxfO).da21XNSEkg5c, (o1 as okio.internal.b4AeJMLsxfO).da21XNSEkg5c)
			*/
			else -> throw IllegalArgumentException("comparator kind $kind")
		}
	}

	public constructor(kind: Int) {
		this.kind = kind
	}
}
