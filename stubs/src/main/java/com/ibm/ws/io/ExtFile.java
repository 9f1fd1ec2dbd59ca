/*
 * Stand-in for the external native file-utilities library (com.ibm.ws.io)
 * that the files-list Ant task uses, done with java.nio.file on POSIX file systems.
 */
package com.ibm.ws.io;

import com.ibm.ws.io.exception.ExtendedIOException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

/**
 * A file with the attributes that java.io.File does not tell: symbolic
 * links and permissions.
 */
public class ExtFile
{
  private final Path m_path;

  /**
   * @param sPath the file's path
   */
  public ExtFile(String sPath)
  {
    m_path = Paths.get(sPath);
  }

  /**
   * @return true if the file is a symbolic link
   */
  public boolean isSymLink() throws ExtendedIOException
  {
    return Files.isSymbolicLink(m_path);
  }

  /**
   * @return the target that the symbolic link names
   */
  public String getSymLinkLocation() throws ExtendedIOException
  {
    try
    {
      return Files.readSymbolicLink(m_path).toString();
    }
    catch (IOException e)
    {
      throw new ExtendedIOException(e);
    }
  }

  /**
   * @return the owner's permissions, 0 to 7
   */
  public int getUserPermissions() throws ExtendedIOException
  {
    return getPermissions(PosixFilePermission.OWNER_READ, PosixFilePermission.OWNER_WRITE,
                          PosixFilePermission.OWNER_EXECUTE);
  }

  /**
   * @return the group's permissions, 0 to 7
   */
  public int getGroupPermissions() throws ExtendedIOException
  {
    return getPermissions(PosixFilePermission.GROUP_READ, PosixFilePermission.GROUP_WRITE,
                          PosixFilePermission.GROUP_EXECUTE);
  }

  /**
   * @return the others' permissions, 0 to 7
   */
  public int getWorldPermissions() throws ExtendedIOException
  {
    return getPermissions(PosixFilePermission.OTHERS_READ, PosixFilePermission.OTHERS_WRITE,
                          PosixFilePermission.OTHERS_EXECUTE);
  }

  private int getPermissions(PosixFilePermission read, PosixFilePermission write, PosixFilePermission execute)
          throws ExtendedIOException
  {
    try
    {
      Set setPermissions = Files.getPosixFilePermissions(m_path);
      return (setPermissions.contains(read) ? 4 : 0) + (setPermissions.contains(write) ? 2 : 0)
             + (setPermissions.contains(execute) ? 1 : 0);
    }
    catch (IOException e)
    {
      throw new ExtendedIOException(e);
    }
  }
}
