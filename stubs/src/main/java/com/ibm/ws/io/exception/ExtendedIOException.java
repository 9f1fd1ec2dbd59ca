/*
 * Stand-in for the external native file-utilities library (com.ibm.ws.io)
 * that the files-list Ant task uses.
 */
package com.ibm.ws.io.exception;

import java.io.IOException;

/**
 * A failure of the file utilities.
 */
public class ExtendedIOException extends IOException
{
  /**
   * @param cause the failure of the underlying file system call
   */
  public ExtendedIOException(Throwable cause)
  {
    super(cause);
  }
}
