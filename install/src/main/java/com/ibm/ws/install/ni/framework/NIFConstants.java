package com.ibm.ws.install.ni.framework;

/**
 * Constants of the install framework.
 */
public class NIFConstants
{
  /** the time, in milliseconds, that a process may run before it is ended */
  public static final int N_DEFAULT_PROCESS_TIME_OUT_TIME = 1800000;
}
