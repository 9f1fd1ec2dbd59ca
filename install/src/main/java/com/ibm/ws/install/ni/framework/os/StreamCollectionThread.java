package com.ibm.ws.install.ni.framework.os;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a process's output stream to its end on a thread of its own, so that
 * the process never blocks on a full pipe.
 */
public class StreamCollectionThread extends Thread{
  private final InputStream m_isSource;
  private final ByteArrayOutputStream m_baosCollected = new ByteArrayOutputStream();

  /**
   * @param isSource the stream to collect
   */
  public StreamCollectionThread(InputStream isSource){
    m_isSource = isSource;
    // A daemon reader never keeps the JVM alive if the process keeps its stream open.
    setDaemon(true);
  }

  /**
   * Starts reading the stream.
   */
  public void startCollecting(){
    start();
  }

  /**
   * Returns once the stream has been read to its end.
   */
  public void stopCollecting() throws InterruptedException{
    // The thread ends only at the end of the stream or on an IOException, so this blocks for as
    // long as the process holds the stream open.
    join();
  }

  /**
   * Reads the stream to its end.
   */
  public void run(){
    // Bytes are collected raw and decoded only in toString, so a character split across two reads
    // is not broken.
    byte[] abBuffer = new byte[4096];

    try{
      for(int nRead = m_isSource.read(abBuffer); nRead != -1; nRead = m_isSource.read(abBuffer)){
        m_baosCollected.write(abBuffer, 0, nRead);
      }
    }
    catch(IOException ioe){
      // the stream was closed: what was read stays collected
    }
  }

  /**
   * @return all that was read so far
   */
  public String toString(){
    // This decodes with the platform's default charset. Called before stopCollecting, it may give
    // only part of the output.
    return m_baosCollected.toString();
  }
}
