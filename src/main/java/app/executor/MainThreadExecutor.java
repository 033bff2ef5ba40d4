/*
 * Supplies the two executors that WorkManager's TaskExecutor interface asks for. One posts each
 * Runnable to a Handler on the main looper. The other is a SerialExecutorImpl wrapped around the
 * ExecutorService given to the constructor, which runs submitted tasks one after another on that
 * service. executeSerial is a shortcut for submitting to that serial executor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    public final SerialExecutorImpl serialExecutor;

    public MainThreadExecutor(ExecutorService service) {
        serialExecutor = new SerialExecutorImpl(service);
    }

    public void executeSerial(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainExecutor;
    }

    @Override
    public SerialExecutorImpl getSerialTaskExecutor() {
        return serialExecutor;
    }
}
