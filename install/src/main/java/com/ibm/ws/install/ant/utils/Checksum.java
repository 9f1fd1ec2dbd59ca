package com.ibm.ws.install.ant.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes the checksums written into files lists.
 */
public class Checksum
{
  /**
   * Returns the digest of a file's contents
   *
   * @param file the file to digest
   * @param sAlgorithm the MessageDigest algorithm, for example SHA or SHA-256
   *
   * @return the digest as lower-case hex
   */

  public static String getChecksum(File file, String sAlgorithm)
          throws NoSuchAlgorithmException, IOException
  {
    // An unknown algorithm fails here, before the file is opened.
    MessageDigest md = MessageDigest.getInstance(sAlgorithm);
    byte[] abBuffer = new byte[8192];

    InputStream is = new FileInputStream(file);
    try
    {
      // The read method returns -1 only at end of file, so an empty file yields the digest of
      // empty input.
      for (int nRead = is.read(abBuffer); nRead != -1; nRead = is.read(abBuffer))
      {
        md.update(abBuffer, 0, nRead);
      }
    }
    finally
    {
      is.close();
    }

    StringBuffer sbHex = new StringBuffer();
    byte[] abDigest = md.digest();
    for (int i = 0; i < abDigest.length; i++)
    {
      // Setting bit 8 forces three hex digits and substring(1) keeps the last two, so 0x0a gives
      // "0a" and -1 gives "ff". A 20-byte SHA digest becomes 40 characters.
      sbHex.append(Integer.toHexString((abDigest[i] & 0xff) | 0x100).substring(1));
    }
    return sbHex.toString();
  }
}
