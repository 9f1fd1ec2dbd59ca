package com.ibm.ws.install.ni.framework.os;

/**
 * Ends a process that runs longer than its timeout.
 */
public class ProcessTimeoutThread extends Thread{
  private final Process m_process;
  private final int m_nTimeOut;
  private boolean m_fIsStopped = false;

  /**
   * @param process the process to watch
   * @param nTimeOut the milliseconds that it may run
   */
  public ProcessTimeoutThread(Process process, int nTimeOut){
    m_process = process;
    m_nTimeOut = nTimeOut;
    // A daemon clock never keeps the JVM alive while it waits.
    setDaemon(true);
  }

  /**
   * Starts the clock.
   */
  public void startTiming(){
    start();
  }

  /**
   * Stops the clock; the process is left alone from now on.
   */
  public synchronized void stopTiming(){
    m_fIsStopped = true;
    notifyAll();
  }

  /**
   * Waits out the timeout and destroys the process unless the clock was stopped.
   */
  public synchronized void run(){
    long lDeadline = System.currentTimeMillis() + m_nTimeOut;

    try{
      // A wait can end early, so the time left is taken again from the fixed deadline each round.
      // A timeout of zero or less skips the loop and destroys the process at once.
      for(long lLeft = m_nTimeOut; !m_fIsStopped && lLeft > 0; lLeft = lDeadline - System.currentTimeMillis()){
        wait(lLeft);
      }
    }
    catch(InterruptedException ie){
      // An interrupted clock returns without destroying the process.
      return;
    }

    // run holds the lock except while waiting, so a stopTiming call made before this point is seen
    // here.
    if(!m_fIsStopped){
      m_process.destroy();
    }
  }
}
