/*
 * recordTime stores the difference from the start value and adds it, divided by 1024*1024, to
 * UsageCounter; getBucket divides it by 20971520 and adds one, so 41943040 gives 3.
 */
package app.layout;

import java.math.BigDecimal;

public final class TimeTracker
{
    public TimeTracker(long startTime)
    {
        this.startTime = startTime;
    }

    public final void recordTime(long time)
    {
        this.elapsedTime = time - this.startTime;
        UsageCounter.INSTANCE.addAmount(new BigDecimal((double) this.elapsedTime / (1024 * 1024)), true);
    }

    public final int getBucket()
    {
        return (int) (this.elapsedTime / 20971520.0) + 1;
    }

    public long startTime;
    public long elapsedTime;
}
