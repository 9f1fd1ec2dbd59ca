package com.ibm.ws.install.ni.framework.aspects.logging;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.CFlowStack;

/**
 * The tracing aspect of the install framework: the woven classes call its
 * advice on entry to and exit from their methods and where they catch an
 * exception. The trace goes to the java.util.logging logger
 * "com.ibm.ws.install.ni.framework" at level FINER; turn that logger up to see it.
 */
public class NIFTracingAspect
{
  /** the control flow of the aspect's own advice, in which nothing is traced */
  public static CFlowStack ajc$cflowStack$0 = new CFlowStack();

  /**
   * One instance serves every traced call, and aspectOf always returns it.
   */
  private static final NIFTracingAspect S_INSTANCE = new NIFTracingAspect();

  private static final Logger S_LOGGER = Logger.getLogger("com.ibm.ws.install.ni.framework");

  /**
   * @return the aspect's instance
   */
  public static NIFTracingAspect aspectOf(){
    return S_INSTANCE;
  }

  /**
   * Traces the entry to a method, with its arguments.
   */
  public void ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(JoinPoint.StaticPart jpsp, JoinPoint jp){
    // The level check keeps the signature and argument strings from being built while FINER is
    // off.
    if(S_LOGGER.isLoggable(Level.FINER)){
      // The deepToString call prints array arguments element by element.
      S_LOGGER.finer("Entering " + jpsp.getSignature().toLongString() + " " + Arrays.deepToString(jp.getArgs()));
    }
  }

  /**
   * Traces the exit from a method.
   */
  public void ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(JoinPoint.StaticPart jpsp){
    if(S_LOGGER.isLoggable(Level.FINER)){
      S_LOGGER.finer("Exiting " + jpsp.getSignature().toLongString());
    }
  }

  /**
   * Traces the entry to a public entry point, with its arguments.
   */
  public void ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$10ac(JoinPoint.StaticPart jpsp, JoinPoint jp){
    // Public entry points are traced in the same format as any other method.
    ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(jpsp, jp);
  }

  /**
   * Traces the exit from a public entry point.
   */
  public void ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1486(JoinPoint.StaticPart jpsp){
    ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(jpsp);
  }

  /**
   * Traces an exception that the code caught.
   */
  public void ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1650(Throwable throwable, JoinPoint.StaticPart jpsp){
    // Logger.log discards the record below FINER, but the message string is built on every call.
    S_LOGGER.log(Level.FINER, "Caught in " + jpsp.getSignature().toLongString(), throwable);
  }
}
