/*
 * Passes the binder from a service connection to one waiting caller. A pool thread offers the
 * binder into a queue of capacity one, and takeBinder blocks until it arrives; a second takeBinder
 * call throws IllegalStateException. The pool runs up to three threads and silently discards tasks
 * beyond its 2048-slot queue.
 */
package app.action.report;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OaidServiceConnection implements ServiceConnection {
  public static final ThreadPoolExecutor executor =
      new ThreadPoolExecutor(0,
          3,
          60,
          TimeUnit.SECONDS,
          new LinkedBlockingQueue<Runnable>(2048),
          new ThreadPoolExecutor.DiscardPolicy());

  public boolean bound = false;
  public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>(1);

  public IBinder takeBinder() throws InterruptedException {
    if (bound) {
      throw new IllegalStateException();
    }
    bound = true;
    return binders.take();
  }

  @Override
  public void onServiceConnected(ComponentName name, final IBinder service) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          System.currentTimeMillis();
          // If a binder is already waiting, offer returns false and this one is not kept.
          binders.offer(service);
        } catch (Throwable t) {
          t.getClass().getSimpleName();
        }
      }
    });
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    System.currentTimeMillis();

  }
}
