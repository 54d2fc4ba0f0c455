/*
 * Wraps a TimeInterval merged from a base and a latest snapshot, compares rules by value, and
 * tells whether the next occurrence lies before the current wall clock time.
 */
package app.cytavik.prefs;

import com.zenralix.mpsp.nano.PreferenceProto;

import java.util.Arrays;

public final class TimeIntervalRule {
    public final PreferenceProto.TimeInterval interval = new PreferenceProto.TimeInterval();

    // Copies base (or latest when base is null); latest's lastOccur takes precedence when present
    public TimeIntervalRule(PreferenceProto.TimeInterval base, PreferenceProto.TimeInterval latest) {
        // A null base needs a non-null latest, or the first read here throws NullPointerException.
        if (base == null) {
            this.interval.interval = latest.interval;
            this.interval.offset = latest.offset;
            this.interval.firstOccur = latest.firstOccur;
            this.interval.lastOccur = latest.lastOccur;
            return;
        }
        this.interval.interval = base.interval;
        this.interval.offset = base.offset;
        this.interval.firstOccur = base.firstOccur;
        this.interval.lastOccur = base.lastOccur;
        if (latest != null) {
            this.interval.lastOccur = latest.lastOccur;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TimeIntervalRule)) {
            return false;
        }
        TimeIntervalRule timeIntervalRule = (TimeIntervalRule) obj;
        // Compares all four interval fields, and null or any other type gives false; hashCode
        // hashes the same four values, so equal rules share a hash.
        return this.interval.interval == timeIntervalRule.interval.interval && this.interval.offset == timeIntervalRule.interval.offset && this.interval.firstOccur == timeIntervalRule.interval.firstOccur && this.interval.lastOccur == timeIntervalRule.interval.lastOccur;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new long[] {this.interval.interval, this.interval.offset, this.interval.firstOccur, this.interval.lastOccur});
    }

    public final boolean isDue() {
        long currentTimeMillis = System.currentTimeMillis();
        // A rule that has occurred is due once lastOccur plus interval has passed. Before any
        // occurrence (lastOccur 0 or less), firstOccur plus offset is used instead. Example:
        // lastOccur 1000, interval 500 and now 1600 give 1500 < 1600, so the rule is due. At now
        // 1500 it is not, because the test is strict.
        return this.interval.lastOccur > 0 ? this.interval.lastOccur + this.interval.interval < currentTimeMillis : this.interval.firstOccur + this.interval.offset < currentTimeMillis;
    }

    @Override
    public final String toString() {
        return "TimeInterval{interval=" + this.interval.interval + ", offset=" + this.interval.offset + ", firstOccur=" + this.interval.firstOccur + ", lastOccur=" + this.interval.lastOccur + "}";
    }
}
