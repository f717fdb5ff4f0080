/*
 * Process-wide pool of four worker threads that runs the chat and lookup tasks. The holder idiom
 * creates it lazily on the first getInstance call, and JVM class initialization makes that
 * creation thread safe.
 */
package com.telvara.intrasame.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
  private ExecutorService executor;

  private BackgroundExecutor() {
    executor = Executors.newFixedThreadPool(4);
  }

  public static BackgroundExecutor getInstance() {
    return InstanceHolder.instance;
  }

  public void execute(Runnable task) {
    executor.execute(task);
  }

  private static class InstanceHolder {
    public static final BackgroundExecutor instance = new BackgroundExecutor();
  }
}
