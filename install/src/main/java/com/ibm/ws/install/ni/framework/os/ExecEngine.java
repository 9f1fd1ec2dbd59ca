/*
 * Runs an external command through Runtime.exec and, in waiting mode, records its exit code and
 * its stdout and stderr text for the getters to return. The four public execute methods set the
 * wait flag (and, for waiting calls, the timeout) and convert a Vector to a String array where
 * needed, then call spawnProcess. spawnProcess clears the earlier results, starts the process,
 * starts a collector on each output stream, and when waiting, waits through
 * doWaitForProcessToTerminateOrTimeOut before reading the exit value and the collected text.
 * Results are kept in instance fields, so each call overwrites the last one and the getters report
 * only the most recent call. Every method body is wrapped in before and after calls to
 * NIFTracingAspect, using the static join point parts built when the class loads.
 */
package com.ibm.ws.install.ni.framework.os;

import com.ibm.ws.install.ni.framework.NIFConstants;
import com.ibm.ws.install.ni.framework.aspects.logging.NIFTracingAspect;

import java.io.IOException;
import java.util.Vector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ExecEngine{
  /**
   * Captured stdout text. It is reset to empty on each spawn and filled only by a waiting call, so
   * after an async call it stays empty.
   */
  private String m_sOut = ExecEngine.S_EMPTY;
  private String m_sErr = ExecEngine.S_EMPTY;
  /**
   * Exit code of the last waiting call. It stays -1 after a failure or an async call.
   */
  private int m_nRetVal = -1;
  /**
   * Timeout handed to ProcessTimeoutThread. Only the waiting execute methods change it, so it
   * holds the last value passed or the NIFConstants default.
   */
  private int m_nTimeOut = NIFConstants.N_DEFAULT_PROCESS_TIME_OUT_TIME;
  /**
   * Tells spawnProcess whether to wait for the process and gather its results. Every execute
   * method sets it before spawning.
   */
  private boolean m_fWaitFlag = true;
  private static final String S_EMPTY = "";
  /**
   * Pause in milliseconds that spawnProcess uses on platform code 2.
   */
  private static final int N_HP_WAIT_TIME = 4000;
  
  public ExecEngine(){
  }
  
  public void executeIncomingArgumentsAsync(String[] asArguments){
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{ asArguments });
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$10ac(ajc$tjp_0, jpThis);
      
      // With no wait, spawnProcess returns once the collectors start and its result is dropped.
      // The getters then keep the empty strings and -1 that spawnProcess set.
      m_fWaitFlag = false;
      
      spawnProcess(asArguments);
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1486(ajc$tjp_0);
    }
  }
  
  public void executeIncomingArgumentsAsync(Vector vArgs){
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{ vArgs });
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$10ac(ajc$tjp_1, jpThis);
      
      m_fWaitFlag = false;
      
      // Copies the Vector in order. An element that is not a String throws ClassCastException
      // here, before any process starts; the tracing after-call still runs in the finally block.
      String[] asArgs = new String[vArgs.size()];
      
      for(int i = 0; i < vArgs.size(); i++){
        asArgs[i] = (String)vArgs.elementAt(i);
      }
      
      spawnProcess(asArgs);
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1486(ajc$tjp_1);
    }
  }
  
  public int executeIncomingArguments(String[] asArguments, int nTimeOut) {
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{ asArguments, Conversions.intObject(nTimeOut) });
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$10ac(ajc$tjp_2, jpThis);
      
      m_fWaitFlag = true;
      // The timeout is stored rather than passed, because doWaitForProcessToTerminateOrTimeOut
      // reads it from the field.
      m_nTimeOut = nTimeOut;
      
      return spawnProcess(asArguments);
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1486(ajc$tjp_2);
    }
  }
  
  public int executeIncomingArguments(Vector vArgs, int nTimeOut) {
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{ vArgs, Conversions.intObject(nTimeOut) });
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$10ac(ajc$tjp_3, jpThis);
      
      m_fWaitFlag = true;
      m_nTimeOut = nTimeOut;
      
      // Same copy as in the async overload. For example, a Vector holding "ls" and "-l" becomes
      // {"ls", "-l"}, with the program as the first element.
      String[] asArgs = new String[vArgs.size()];
      
      for(int i = 0; i < vArgs.size(); i++){
        asArgs[i] = (String)vArgs.elementAt(i);
      }
      
      // Returns the exit value, or -1 if starting or waiting failed, so a process that exits with
      // -1 gives the same result as a failure.
      return spawnProcess(asArgs);
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1486(ajc$tjp_3);
    }
  }
 
  public String getProcessStdOut() {
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_4, this, this, new Object[0]);
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_4, jpThis);
      
      // Empty unless the last call waited and the process ended.
      return m_sOut;
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_4);
    }
  }
  
  public String getProcessStdErr() {
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_5, this, this, new Object[0]);
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_5, jpThis);
      
      return m_sErr;
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_5);
    }
  }
 
  public int getProcessRetCode() {
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_6, this, this, new Object[0]);
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_6, jpThis);
      
      // Set from exitValue only after a successful wait.
      return m_nRetVal;
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_6);
    }
  }
  
  protected void doWaitForProcessToTerminateOrTimeOut(Process processThis) throws InterruptedException{  
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{ processThis });
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_7, jpThis);
      
      // The timer starts before waitFor blocks and uses the timeout stored by the last waiting
      // execute call.
      ProcessTimeoutThread pttThisProcess = new ProcessTimeoutThread(processThis, m_nTimeOut);
      
      pttThisProcess.startTiming();
      try{
        processThis.waitFor();
      }
      catch(InterruptedException ie){
        // the caller gives up: end the process, so its streams close and their collectors end
        processThis.destroy();
        // Rethrown so that spawnProcess returns -1 instead of reading an exit value.
        throw ie;
      }
      finally{
        // Runs whether waitFor returns or throws, so the timer is stopped on every path out of the
        // wait.
        pttThisProcess.stopTiming();
      }
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_7);
    }
  }
  
  private int spawnProcess(String[] asArguments){
    JoinPoint jpThis = Factory.makeJP(ajc$tjp_11, this, this, new Object[]{ asArguments });
    int nRetVal;
    
    try{
      NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_11, jpThis);
      
      // Results of any earlier call are cleared first, so a failure below leaves -1 and empty
      // strings rather than old data.
      nRetVal = -1;
      m_nRetVal = -1;
      m_sOut = ExecEngine.S_EMPTY;
      m_sErr = ExecEngine.S_EMPTY;
      
      try{
        // The program and its arguments go in as separate array entries with no shell. A missing
        // program raises IOException, while an empty array throws IndexOutOfBoundsException, which
        // no clause here catches.
        Process processThis = Runtime.getRuntime().exec(asArguments);
   
        // HP-UX needs a pause after the process is started
        if( (PlatformConstants.getCurrentPlatform() == 2) ){
          synchronized(this){
            // wait needs this object's monitor, hence the synchronized block. It releases the
            // monitor while pausing for up to 4000 ms, and an interrupt ends up in the
            // InterruptedException clause.
            wait(ExecEngine.N_HP_WAIT_TIME);
          }
        }
        
        // drain both streams, also when nobody waits, so the process never blocks on a full pipe
        StreamCollectionThread sctOutput = new StreamCollectionThread(processThis.getInputStream());
        StreamCollectionThread sctError = new StreamCollectionThread(processThis.getErrorStream());
        
        sctOutput.startCollecting();
        sctError.startCollecting();
        
        if(m_fWaitFlag == true){
          doWaitForProcessToTerminateOrTimeOut(processThis);
                  
          // exitValue throws IllegalThreadStateException for a running process. A normal return
          // from the wait means the process has ended.
          m_nRetVal = processThis.exitValue();
          nRetVal = m_nRetVal;
          
          // The collectors are stopped only after the process has ended, and their text is read
          // afterwards.
          sctOutput.stopCollecting();
          sctError.stopCollecting();
          
          m_sOut = sctOutput.toString();
          m_sErr = sctError.toString();
        }
      }
      catch(IOException ioe){
        // The handler advice runs only when the aspect's control-flow stack is not active. In
        // either case the call yields -1.
        if(!NIFTracingAspect.ajc$cflowStack$0.isValid()){
          NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1650(ioe, ajc$tjp_8);
        }
        nRetVal = -1;
      }
      catch(InterruptedException ie){
        if(!NIFTracingAspect.ajc$cflowStack$0.isValid()){
          NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1650(ie, ajc$tjp_9);
        }
        nRetVal = -1;
      }
      catch(IllegalThreadStateException itse){
        if(!NIFTracingAspect.ajc$cflowStack$0.isValid()){
          NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1650(itse, ajc$tjp_10);
        }
        nRetVal = -1;
      }
    }
    finally{
      NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_11);
    }
    
    // Returns -1 on any caught failure and for every async call, and the exit value otherwise.
    return nRetVal;
  }
  
  /* Tracing */
public static final JoinPoint.StaticPart ajc$tjp_0;

public static final JoinPoint.StaticPart ajc$tjp_1;

public static final JoinPoint.StaticPart ajc$tjp_10;

public static final JoinPoint.StaticPart ajc$tjp_11;

public static final JoinPoint.StaticPart ajc$tjp_2;

public static final JoinPoint.StaticPart ajc$tjp_3;

public static final JoinPoint.StaticPart ajc$tjp_4;

public static final JoinPoint.StaticPart ajc$tjp_5;

public static final JoinPoint.StaticPart ajc$tjp_6;

public static final JoinPoint.StaticPart ajc$tjp_7;

public static final JoinPoint.StaticPart ajc$tjp_8;

public static final JoinPoint.StaticPart ajc$tjp_9;

static
{  
  try {
    // Builds one static join point part for each traced method or catch clause. The tracing calls
    // above pass these parts to say where they run.
    Factory factory = new Factory("ExecEngine.java", Class.forName("com.ibm.ws.install.ni.framework.os.ExecEngine"));
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1-executeIncomingArgumentsAsync-com.ibm.ws.install.ni.framework.os.ExecEngine-[Ljava.lang.String;:-asArguments:--void-"), 38);
    ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1-executeIncomingArgumentsAsync-com.ibm.ws.install.ni.framework.os.ExecEngine-java.util.Vector:-vArgs:--void-"), 53);
    ajc$tjp_10 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("0--com.ibm.ws.install.ni.framework.os.ExecEngine-java.lang.IllegalThreadStateException-<missing>-"), 206);
    ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("2-spawnProcess-com.ibm.ws.install.ni.framework.os.ExecEngine-[Ljava.lang.String;:-asArguments:--int-"), 163);
    ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1-executeIncomingArguments-com.ibm.ws.install.ni.framework.os.ExecEngine-[Ljava.lang.String;:int:-asArguments:nTimeOut:--int-"), 78);
    ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1-executeIncomingArguments-com.ibm.ws.install.ni.framework.os.ExecEngine-java.util.Vector:int:-vArgs:nTimeOut:--int-"), 96);
    ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getProcessStdOut-com.ibm.ws.install.ni.framework.os.ExecEngine----java.lang.String-"), 115);
    ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getProcessStdErr-com.ibm.ws.install.ni.framework.os.ExecEngine----java.lang.String-"), 123);
    ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getProcessRetCode-com.ibm.ws.install.ni.framework.os.ExecEngine----int-"), 131);
    ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("4-doWaitForProcessToTerminateOrTimeOut-com.ibm.ws.install.ni.framework.os.ExecEngine-java.lang.Process:-processThis:-java.lang.InterruptedException:-void-"), 143);
    ajc$tjp_8 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("0--com.ibm.ws.install.ni.framework.os.ExecEngine-java.io.IOException-<missing>-"), 198);
    ajc$tjp_9 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("0--com.ibm.ws.install.ni.framework.os.ExecEngine-java.lang.InterruptedException-<missing>-"), 202);
  } catch (Throwable undeclared$) {
    // A failure, such as Class.forName not finding the class, propagates unchanged and aborts
    // class initialization.
    throw rethrow$(undeclared$);
  }
} 

// rethrows any throwable unchecked
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast lets a checked Throwable escape without being declared. At the call site
    // T is inferred as RuntimeException, and the return type exists only so callers can write
    // throw.
    throw (T) thrown;
}

}
