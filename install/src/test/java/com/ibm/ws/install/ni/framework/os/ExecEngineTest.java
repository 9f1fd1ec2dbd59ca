/*
 * Runs commands through ExecEngine with a timeout in milliseconds and checks the return value
 * together with the exit code and both output streams that the engine keeps afterwards, for array
 * and Vector arguments. Further tests show that a timed-out or interrupted command ends early and
 * that a command that cannot start gives -1 and clears earlier output. They also show that the
 * watcher threads end and that the async call returns before the command finishes. Needs sh,
 * sleep, head and touch on the path.
 */
package com.ibm.ws.install.ni.framework.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs external commands through ExecEngine.
 */
public class ExecEngineTest
{
  @Rule
  public TemporaryFolder m_tmp = new TemporaryFolder();

  @Test
  public void returnsTheExitCodeAndCollectsBothStreams(){
    ExecEngine ee = new ExecEngine();
    // sh -c prints "out" to stdout and "err" to stderr, then exits with 3, which the call returns
    // and getProcessRetCode keeps.
    int nRetVal = ee.executeIncomingArguments(new String[]{ "sh", "-c", "echo out; echo err >&2; exit 3" }, 10000);

    assertEquals(3, nRetVal);
    assertEquals(3, ee.getProcessRetCode());
    assertEquals("out\n", ee.getProcessStdOut());
    assertEquals("err\n", ee.getProcessStdErr());

    // The same engine is reused, and the new run's output replaces the old.
    assertEquals(0, ee.executeIncomingArguments(new Vector(Arrays.asList("echo", "vector")), 10000));
    assertEquals("vector\n", ee.getProcessStdOut());
  }

  @Test
  public void endsACommandThatOutlivesItsTimeout(){
    long lStart = System.currentTimeMillis();
    // A 300 ms timeout against a 30-second sleep; finishing within 10 s proves the command was
    // ended, and the return value is non-zero.
    int nRetVal = new ExecEngine().executeIncomingArguments(new String[]{ "sleep", "30" }, 300);

    assertTrue(System.currentTimeMillis() - lStart < 10000);
    assertNotEquals(0, nRetVal);
  }

  @Test
  public void aCommandThatCannotStartGivesMinusOne(){
    ExecEngine ee = new ExecEngine();
    // A successful run first, so that the failed start's reset of stdout to "" can be seen.
    ee.executeIncomingArguments(new String[]{ "echo", "earlier" }, 10000);

    assertEquals(-1, ee.executeIncomingArguments(new String[]{ "no-such-command-here" }, 10000));
    assertEquals(-1, ee.getProcessRetCode());
    assertEquals("", ee.getProcessStdOut());
  }

  @Test
  public void anInterruptedWaitEndsTheCommandAndItsThreads() throws Exception{
    // A one-element array lets the anonymous thread hand its result back.
    final int[] anRetVal = new int[1];
    Thread threadCaller = new Thread(){
      public void run(){
        anRetVal[0] = new ExecEngine().executeIncomingArguments(new String[]{ "sleep", "30" }, 60000);
      }
    };
    threadCaller.start();
    // The 60-second timeout leaves the interrupt, sent after half a second, as the only thing that
    // can end the wait early.
    Thread.sleep(500);
    threadCaller.interrupt();
    threadCaller.join(10000);

    assertEquals(-1, anRetVal[0]);
    boolean fThreadsLeft = true;
    // Polls up to 50 times at 100 ms intervals, about 5 s, until no ProcessTimeoutThread or
    // StreamCollectionThread is alive.
    for(int i = 0; i < 50 && fThreadsLeft; i++){
      Thread.sleep(100);
      fThreadsLeft = false;
      for(Thread threadThis : Thread.getAllStackTraces().keySet()){
        fThreadsLeft |= threadThis.isAlive() && (threadThis instanceof ProcessTimeoutThread || threadThis instanceof StreamCollectionThread);
      }
    }
    assertFalse(fThreadsLeft);
  }

  @Test
  public void asyncStartsTheCommandAndReturns() throws Exception{
    File fileMarker = new File(m_tmp.getRoot(), "marker");
    // Writes 200000 bytes to each stream before touching the marker, so the marker appears only
    // once both writes complete.
    new ExecEngine().executeIncomingArgumentsAsync(new String[]{ "sh", "-c", "sleep 1; head -c 200000 /dev/zero; head -c 200000 /dev/zero >&2; touch " + fileMarker });

    // Because of the one-second sleep, the marker cannot exist yet if the call returned at once.
    assertFalse(fileMarker.exists());
    for(int i = 0; i < 100 && !fileMarker.exists(); i++){
      Thread.sleep(100);
    }
    assertTrue(fileMarker.exists());
  }
}
