/*
 * Keeps two running usage totals, a unit count and a decimal amount, each behind its own lock.
 * When a caller asks for a check, a ReportThread is started if enough time has passed since the
 * last report. Both add methods return at once when the license state equals
 * ProductStrings.bytesFirst. One shared instance is created at class load.
 */
package app.layout;

import java.math.BigDecimal;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class UsageCounter
{
   public Lock unitsLock;
   public BigDecimal totalAmount;
   public long totalUnits;
   /**
    * Time in milliseconds of the last report start. It is 0 at construction, so the first checked
    * call measures from the epoch and passes the 12-hour test.
    */
   public long lastReport;
   public Lock timeLock;
   /**
    * A fixed limit of 100 that addAmount compares its total against.
    */
   public final BigDecimal threshold;
   public Lock amountLock;
   public static UsageCounter INSTANCE;

   static 
   {
      INSTANCE = new UsageCounter();
   }
   
   public UsageCounter()
   {
      totalAmount = BigDecimal.ZERO;
      totalUnits = 0L;
      unitsLock = new ReentrantLock();
      amountLock = new ReentrantLock();
      lastReport = 0L;
      timeLock = new ReentrantLock();
      threshold = new BigDecimal(100);
      new ReentrantLock();
      new ReentrantLock();
   }

   public final void addUnits(long units, boolean doCheck)
   {
      if (LicenseManager.currentState() == ProductStrings.bytesFirst)
         return;

      long total;
      unitsLock.lock();
      try
      {
         this.totalUnits += units;
         // The total is read under the same lock as the increment, so the check below uses this
         // call's own running total.
         total = this.totalUnits;
      }
      finally
      {
         unitsLock.unlock();
      }
      
      if (doCheck)
      {
         long currTime = System.currentTimeMillis();
         long lastReport;
         
         timeLock.lock();
         try
         {
            lastReport = this.lastReport;
         }
         finally
         {
            timeLock.unlock();
         }
         
         long elapsed = currTime - lastReport;
         // A report starts after more than 12 hours (43,200,000 ms) whatever the volume, or after
         // more than 5 s once units exceed 30: 6 s elapsed with 31 units triggers one.
         if (elapsed > 43200000L || elapsed > 5000L && total > 30L)
         {
            (new ReportThread((byte) 0)).start();
            // A fresh timestamp is taken after the thread starts and stored under timeLock.
            long newTime = System.currentTimeMillis();
            timeLock.lock();
            try
            {
               this.lastReport = newTime;
            }
            finally
            {
               timeLock.unlock();
            }
         }
      }
   }

   public final void addAmount(BigDecimal amount, boolean doCheck)
   {
      if (LicenseManager.currentState() == ProductStrings.bytesFirst)
         return;

      BigDecimal total = BigDecimal.ZERO;
      
      amountLock.lock();
      try
      {
         total = this.totalAmount = this.totalAmount.add(amount);
      }
      finally
      {
         amountLock.unlock();
      }

      if (doCheck)
      {
         long currTime = System.currentTimeMillis();
         timeLock.lock();
         long lastReport;
         try
         {
            lastReport = this.lastReport;
         }
         finally
         {
            timeLock.unlock();
         }

         long elapsed = currTime - lastReport;
         // Same timing as addUnits, but the volume test is the amount above 100; compareTo ignores
         // scale, so 100.00 does not count.
         if (elapsed > 43200000L || elapsed > 5000L && total.compareTo(threshold) > 0)
         {
            (new ReportThread((byte) 0)).start();
            long newTime = System.currentTimeMillis();
            timeLock.lock();
            try
            {
               this.lastReport = newTime;
            }
            finally
            {
               timeLock.unlock();
            }
         }
      }
   }
   
   /**
    * Started by both add methods; its run reads LicenseManager.instance.
    */
   public final class ReportThread extends Thread
   {
      public ReportThread(byte tag)
      {
      }

      @Override
      public final void run()
      {
         LicenseManager instance = LicenseManager.instance;
      }
   }
}
