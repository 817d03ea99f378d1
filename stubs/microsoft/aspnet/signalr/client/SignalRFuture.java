// Stand-in for the unserved SignalR Java client: the pending result of a start or hub call (a java.util.concurrent.Future with done-actions).
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SignalRFuture<V> implements Future<V> {

    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Action<V>> doneActions = new ArrayList<Action<V>>();
    private boolean finished;
    private boolean cancelled;
    private V result;
    private Throwable error;

    /**
     * Runs the action with the result once the future completes successfully: at once on the
     * caller's thread if it already has, else later on the thread that completes it.
     */
    public SignalRFuture<V> done(Action<V> action) {
        boolean runNow;
        synchronized (this) {
            runNow = finished && error == null && !cancelled;
            if (!finished) {
                doneActions.add(action);
            }
        }
        if (runNow) {
            runAction(action, result);
        }
        return this;
    }

    /** Completes the future with its result (called by the connection). */
    public void setResult(V value) {
        List<Action<V>> actions;
        synchronized (this) {
            if (finished) {
                return;
            }
            result = value;
            finished = true;
            actions = new ArrayList<Action<V>>(doneActions);
            doneActions.clear();
        }
        latch.countDown();
        for (Action<V> action : actions) {
            runAction(action, value);
        }
    }

    /** Completes the future with an error (called by the connection). */
    public void triggerError(Throwable throwable) {
        synchronized (this) {
            if (finished) {
                return;
            }
            error = throwable;
            finished = true;
            doneActions.clear();
        }
        latch.countDown();
    }

    private void runAction(Action<V> action, V value) {
        try {
            action.run(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (finished) {
                return false;
            }
            cancelled = true;
            finished = true;
            doneActions.clear();
        }
        latch.countDown();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return finished;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        latch.await();
        return report();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!latch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return report();
    }

    private synchronized V report() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
