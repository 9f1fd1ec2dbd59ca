package com.ibm.ws.install.ant.tasks;

import com.ibm.ws.install.ant.utils.Checksum;
import com.ibm.ws.io.ExtFile;
import com.ibm.ws.io.exception.ExtendedIOException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.Task;

/**
 * This ant task generates a list of the files of a component.
 * <br>
 * Attribute ............. Description                                                          Required
 * -------------------------------------------------------------------------------------------------
 * componentRoot ......... Path to the component for which this task is creating files list       Yes
 * fileListName .......... Name of the file created by this task                                  Yes
 * componentName ......... Name of the component                                                  Yes
 * fileList .............. Comma separated list of files (file pattern names are not permitted)  No
 * fileAction ............ Action to be done on the file (installoperation tag in the files list) No
 * fileActions ........... Comma separated list of action for file(s) to be done                 No
 * checksum .............  Generate checksum true/false, default is false                        No
 * algorithm ............. The algoroithm use to generate checksum: SHA, SHA-256,...
 *                           SHA is the default setting                                           No
 * extFileLibDirectory ... The directory path of the external file utilities library             No
 *                           If this propery is specified, then the value is set to the
 *                           "_ioutils_libdir" system propery for using external file utilities.
 *
 * Note #1. For every file all file actions can be specified but one line with fileAction tag
 *          OR a list of file actions with fileActions tag, but not both
 */

public class GenerateFilesListAntTask extends Task
{
  /**
   * Constructor
   */

  public GenerateFilesListAntTask()
  {

  }

  /**
   * Ant Task init method
   */

  public void init() throws BuildException
  {
    // The init method resets every field to the same defaults as the field initializers, so
    // attributes set on an earlier use of this instance do not carry over.
    super.init();

    m_sComponentRoot = null;
    m_sFileListName = null;
    m_sFileList = null;
    m_sComponentName = null;
    m_sFileAction = null;
    m_sFileActions = null;
    m_fChecksum = false;
    m_sAlgorithm = "SHA";
    m_sExtFileLibDirectory = null;
    m_sErrorMessage = null;
  }

  /**
   * Ant Task execute method
   */

  public void execute() throws BuildException
  {
    super.execute();

    // Validation runs before the system property is set or any file is opened, so a missing
    // attribute produces no files list at all.
    if (doAllParamsCheckOutOk() == false)
    {
       throw new BuildException(m_sErrorMessage, getLocation());
    }

    if (m_sExtFileLibDirectory != null)
    {
      // The property is set for the whole process before generateFilesListFile makes any ExtFile
      // call, and it stays set after the task ends.
      System.setProperty(S_EXT_FILE_LIB_DIRECTORY, m_sExtFileLibDirectory);
    }

    generateFilesListFile();
  }

  /**
   * Static method that is capable of creating the files list for the given component
   *
   * Component for which the files lists is being created is entire component files, with
   * all files being added.
   *
   *
   * @param  sComponentName the name of the component
   * @param  sComponentRoot directory containing the component
   * @param  sFilesListName name of the files list file to be created
   * @param  projectCurrent  project object to be used
   * @param  targetCurrent   target object to be used
   */

  public static void generateFilesListForThisComponent(String sComponentName,
                                                       String sComponentRoot,
                                                       String sFilesListName,
                                                       Project projectCurrent,
                                                       Target targetCurrent)
  {
    // Ant's init is not called here; the field initializers give the same defaults that init would
    // set.
    GenerateFilesListAntTask generatefileslistanttask = new GenerateFilesListAntTask();

    generatefileslistanttask.setProject(projectCurrent);
    generatefileslistanttask.setOwningTarget(targetCurrent);

    generatefileslistanttask.setComponentRoot(sComponentRoot);
    generatefileslistanttask.setFileListName(sFilesListName);
    generatefileslistanttask.setComponentName(sComponentName);
    // Every file under the root gets action add and a SHA checksum. The fileList attribute stays
    // null, so the whole root is scanned.
    generatefileslistanttask.setFileAction(S_ADD);
    generatefileslistanttask.setChecksum(Boolean.TRUE.toString());
    generatefileslistanttask.setAlgorithm(S_SHA);

    // The execute method validates the attributes and throws BuildException on the first missing
    // one.
    generatefileslistanttask.execute();
  }

  /**
   * method setter for checksum property
   */

  public void setChecksum(String sChecksum)
  {
    // Only "true", in any letter case, sets the flag; null and every other value give false.
    m_fChecksum = Boolean.valueOf(sChecksum).booleanValue();
  }

  /**
   * method setter for algorithm property
   */

  public void setAlgorithm(String sAlgorithm)
  {
    // The name reaches MessageDigest.getInstance only when a checksum is computed, so an unknown
    // name fails on the first digested file, as a BuildException.
    m_sAlgorithm = sAlgorithm;
  }

  /**
   * method setter for componentName property
   */

  public void setComponentName(String sComponentName)
  {
    m_sComponentName = sComponentName;
  }

  /**
   * method setter for componentRoot property
   */

  public void setComponentRoot(String sComponentRoot)
  {
    m_sComponentRoot = sComponentRoot;
  }

  /**
   * method setter for fileAction property
   */

  public void setFileAction(String sFileAction)
  {
    m_sFileAction = sFileAction;
  }

  /**
   * method setter for fileActions property
   */

  public void setFileActions(String sFileActions)
  {
    m_sFileActions = sFileActions;
  }

  /**
   * method setter for fileList property
   */

  public void setFileList(String sFileList)
  {
    m_sFileList = sFileList;
  }

  /**
   * method setter for fileListName property
   */

  public void setFileListName(String sFileListName)
  {
    m_sFileListName = sFileListName;
  }

  /**
   * method setter for extFileLibDirectory property
   */

  public void setExtFileLibDirectory(String sExtFileLibDirectory)
  {
    m_sExtFileLibDirectory = sExtFileLibDirectory;
  }

  /**
   * Generates the files list file
   */

  private void generateFilesListFile()
          throws BuildException
  {
    try
    {
      // The list is written inside the component root itself, so a recursive scan can see it;
      // getFiles and adjustFileActionForThisFileIfNeeded both deal with that.
      PrintWriter out = new PrintWriter(
                          new BufferedWriter(
                            new FileWriter(new File(m_sComponentRoot, m_sFileListName))));

      // For componentName "core" this prints the XML declaration, a blank line, then
      // <componentfiles componentname="core">.
      out.println(new StringBuffer().append(S_FILES_LIST_XML_HEADER_1).
                                    append(m_sComponentName).append(S_FILES_LIST_XML_HEADER_2).toString());

      generateFilesList(out);

      // The closing element follows the last file entry.
      out.println(S_FILES_LIST_XML_FOOTER);
      out.close();
    }
    catch(IOException e)
    {
      throw new BuildException(e);
    }
  }

  /**
   * Generates the files list entries
   */

  private void generateFilesList(PrintWriter out)
          throws BuildException
  {
    Vector vsFiles = getFiles();
    // The action count is checked against the file count, so the files vector must be complete
    // before this call.
    Vector vsActions = getFileActions(vsFiles);

    for (int i = 0; i < vsFiles.size(); i++)
    {
      String sFileRelativePathThis = vsFiles.elementAt(i).toString();
      // Files and actions are paired by index.
      String sFileActionThis = vsActions.elementAt(i).toString();

      File fileThis = new File(m_sComponentRoot, sFileRelativePathThis);

      out.println(S_TAB + S_FILES_LIST_XML_FILE_START);
      out.println(S_TAB + S_TAB + S_FILES_LIST_XML_RELATIVE_PATH_START + sFileRelativePathThis + S_FILES_LIST_XML_RELATIVE_PATH_STOP);
      out.println(S_TAB + S_TAB + S_FILES_LIST_XML_CHECKSUM_START + getChecksum(fileThis) + S_FILES_LIST_XML_CHECKSUM_STOP);
      out.println(S_TAB + S_TAB + S_FILES_LIST_XML_PERMISSIONS_START + getPermissions(fileThis) + S_FILES_LIST_XML_PERMISSIONS_STOP);

      // Child elements keep this order: relativepath, checksum, permissions, then symbolic-link
      // for links only, then installoperation.
      if (isSymbolicLink(fileThis))
      {
        out.println(S_TAB + S_TAB + S_FILES_LIST_XML_SYMBOLIC_LINK_START + getSymbolicLinkLocation(fileThis) + S_FILES_LIST_XML_SYMBOLIC_LINK_STOP);
      }

      out.println(S_TAB + S_TAB + S_FILES_LIST_XML_INSTALL_OPERATION_START + adjustFileActionForThisFileIfNeeded(fileThis, sFileActionThis) +
                                    S_FILES_LIST_XML_INSTALL_OPERATION_STOP);
      out.println(S_TAB + S_FILES_LIST_XML_FILE_STOP);
    }

  }

  /**
   * Returns a vector with all files for this component
   *
   * return Vector with all files
   */

  private Vector getFiles()
  {
    Vector vsFiles = new Vector();
    // Without fileList the whole root is scanned; with it, the names are taken as given, relative
    // to the root, and are not checked to exist here.
    if (m_sFileList == null)
    {
      vsFiles = getAllFilesFromTheGivenDirectoryRecursively(new File(m_sComponentRoot));
    }
    else
    {
      // StringTokenizer drops empty tokens and keeps spaces, so "a,,b" gives a and b, while "a, b"
      // gives "a" and " b".
      StringTokenizer st = new StringTokenizer(m_sFileList, S_COMMA);
      while (st.hasMoreElements())
      {
        vsFiles.add(st.nextElement());
      }
    }

    // Only an entry equal to the fileListName string is removed; after a scan that holds when the
    // list file sits directly in the root.
    vsFiles.remove(m_sFileListName); // do not include files list name in this files list
    return vsFiles;
  }

  /**
   * Returns the file action adjusted if necessary
   *
   * @return the adjusted file action
   */

  private String adjustFileActionForThisFileIfNeeded(File file, String sCurrentAction)
  {
    if (isSymbolicLink(file))
    {
      // A link keeps any action other than add or remove unchanged.
      if (sCurrentAction.equals(S_ADD))
      {
        return S_ADDSYMLINK; 
      }
      else if (sCurrentAction.equals(S_REMOVE))
      {
        return S_REMOVESYMLINK;
      }
    }

    File fileFilesListFile = new File(m_sComponentRoot, m_sFileListName);

    // If the list file is still listed, its action becomes nop.
    if (file.getAbsolutePath().equals(fileFilesListFile.getAbsolutePath()))
    {
      return S_NOP;
    }

    return sCurrentAction;
  }

  /**
   * Get all files from the directory being pointed by the given file
   * represented by the filePathToDir recursively
   */

  private Vector getAllFilesFromTheGivenDirectoryRecursively(File filePathToDir)
  {
    Vector vsReturn = new Vector();
    // The listFiles order is not specified, so the entry order follows the file system.
    File[] afiles = filePathToDir.listFiles();

    for (int i = 0; i < afiles.length; i++)
    {
      // Symbolic links to directories are listed as single entries and are never descended into.
      if ((afiles[i].isDirectory()) && (isSymbolicLink(afiles[i]) == false))
      {
        vsReturn.addAll(getAllFilesFromTheGivenDirectoryRecursively(afiles[i]));
      }
      else
      {
        // The root's absolute path and one separator are cut off: root /opt/comp and file
        // /opt/comp/lib/a.jar give lib/a.jar.
        String sFilePathThisRelative = afiles[i].getAbsolutePath().substring((new File(m_sComponentRoot)).getAbsolutePath().length()  + 1);
        vsReturn.add(sFilePathThisRelative);
      }
    }

    return vsReturn;
  }

  /**
   * Returns a vector with file actions, needs to match the vector of files
   *
   * @param vsFiles the vector of files
   *
   * return Vector with action per file
   */

  private Vector getFileActions(Vector vsFiles)
          throws BuildException
  {

    Vector vsActions = new Vector();
    // When both are set, fileAction wins, and its value is repeated once per file.
    if (m_sFileAction != null)
    {
      for (int i = 0; i < vsFiles.size(); i++)
      {
        vsActions.add(m_sFileAction);
      }
    }
    else
    {
      // This branch has a non-null fileActions, because doAllParamsCheckOutOk requires one of the
      // two.
      StringTokenizer st = new StringTokenizer(m_sFileActions, S_COMMA);
      while (st.hasMoreElements())
      {
        vsActions.add(st.nextElement());
      }

      // The counts must match exactly. Pairing is by position, so after a scan the actions pair
      // with files in listFiles order.
      if (vsActions.size() != vsFiles.size())
      {
        throw new BuildException(S_FILE_ACTIONS_DONT_MATCH_FILES);
      }
    }

    return vsActions;
  }

  /**
   * Returns a checksum of a file
   *
   * @param filePath the file for which the checksum is to be calculated
   *
   * @return the checksum if it was calculated and empty string otherwise
   */

  private String getChecksum(File filePath)
         throws BuildException
  {
    // Symbolic links are never digested; their checksum element is empty, just as it is when
    // checksum is off.
    if (m_fChecksum && (!isSymbolicLink(filePath)))
    {
      try
      {
        return Checksum.getChecksum(filePath, m_sAlgorithm);
      }
      catch (NoSuchAlgorithmException e)
      {
        throw new BuildException(e);
      }
      catch (FileNotFoundException e)
      {
        throw new BuildException(e);
      }
      catch (IOException e)
      {
        throw new BuildException(e);
      }
    }
    else
    {
      return S_EMPTY;
    }
  }

  /**
   * Returns true if the file is a symbolic link
   */

  private boolean isSymbolicLink(File filePath)
          throws BuildException
  {
    try
    {
      // A new ExtFile is built on every call, and isSymbolicLink runs several times for each
      // listed file.
      ExtFile extfileThis = new ExtFile(filePath.getAbsolutePath());
      return extfileThis.isSymLink();
    }
    catch (ExtendedIOException e)
    {
      throw new BuildException(e);
    }
  }

  /**
   * Returns the symbolic link location if the file is a symbolic link
   */

  private String getSymbolicLinkLocation(File filePath)
          throws BuildException
  {
    try
    {
      ExtFile extfileThis = new ExtFile(filePath.getAbsolutePath());
      return extfileThis.getSymLinkLocation();
    }
    catch (ExtendedIOException e)
    {
      throw new BuildException(e);
    }
  }

  /**
   * Returns a permissions string in three digit format, for example 755
   *
   * @param filePath the file for which the permissions are to be calculated
   *
   * @return the permissions string
   */

  private String getPermissions(File filePath)
          throws BuildException
  {

    try
    {
      // A link reports 777 without reading its own permission bits.
      if (isSymbolicLink(filePath))
      {
        return S_777;
      }

      ExtFile extfileThis = new ExtFile(filePath.getAbsolutePath());

      // The three values are joined as text: user 7, group 5 and world 5 give "755".
      String sPermissions = Integer.toString(extfileThis.getUserPermissions());
            sPermissions = sPermissions + Integer.toString(extfileThis.getGroupPermissions());
            sPermissions = sPermissions + Integer.toString(extfileThis.getWorldPermissions());

      return sPermissions;
    }
    catch (ExtendedIOException e)
    {
      throw new BuildException(e);
    }
  }


  /**
   * Verifies that all parameters are in good shape
   */

  private boolean doAllParamsCheckOutOk()
  {
    // The checks run in this order, and only the first missing attribute is reported.
    if (m_sComponentRoot == null)
    {
      m_sErrorMessage = S_NO_COMPONENT_ROOT;
      return false;
    }

    if (m_sFileListName == null)
    {
      m_sErrorMessage = S_NO_FILE_LIST_NAME;
      return false;
    }

    if (m_sComponentName == null)
    {
      m_sErrorMessage = S_NO_COMPONENT_NAME;
      return false;
    }

    // Either fileAction or fileActions is required; fileList, checksum, algorithm and
    // extFileLibDirectory are optional.
    if ((m_sFileAction == null) && (m_sFileActions == null))
    {
      m_sErrorMessage = S_NO_FILE_ACTIONS;
      return false;
    }

    return true;
  }

  /**
   * Member fields
   */

  private String m_sComponentRoot = null;
  private String m_sFileListName = null;
  private String m_sFileList = null;
  private String m_sComponentName = null;
  private String m_sFileAction = null;
  private String m_sFileActions = null;
  private boolean m_fChecksum = false;
  private String m_sAlgorithm = "SHA";
  private String m_sExtFileLibDirectory = null;
  private String m_sErrorMessage = null;

  /**
   * Error messages
   */

  private static final String S_NO_COMPONENT_ROOT = "Missing componentRoot property";
  private static final String S_NO_FILE_LIST_NAME = "Missing fileListName property";
  private static final String S_NO_COMPONENT_NAME = "Missing componentName property";

  private static final String S_NO_FILE_ACTIONS =   "Missing file actions properties";
  private static final String S_FILE_ACTIONS_DONT_MATCH_FILES = "File actions list does not match files list";

  /**
   * Defines and constants
   */

  private static final String S_COMMA = ",";
  private static final String S_EMPTY = "";
  private static final String S_SHA = "SHA";

  private static final String S_FILES_LIST_XML_HEADER_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n<componentfiles componentname=\"";
  private static final String S_FILES_LIST_XML_HEADER_2 = "\">";
  private static final String S_FILES_LIST_XML_FOOTER = "</componentfiles>";
  private static final String S_FILES_LIST_XML_FILE_START = "<file>";
  private static final String S_FILES_LIST_XML_FILE_STOP = "</file>";
  private static final String S_FILES_LIST_XML_RELATIVE_PATH_START = "<relativepath>";
  private static final String S_FILES_LIST_XML_RELATIVE_PATH_STOP = "</relativepath>";
  private static final String S_FILES_LIST_XML_CHECKSUM_START = "<checksum>";
  private static final String S_FILES_LIST_XML_CHECKSUM_STOP = "</checksum>";
  private static final String S_FILES_LIST_XML_INSTALL_OPERATION_START = "<installoperation>";
  private static final String S_FILES_LIST_XML_INSTALL_OPERATION_STOP = "</installoperation>";
  private static final String S_FILES_LIST_XML_PERMISSIONS_START = "<permissions>";
  private static final String S_FILES_LIST_XML_PERMISSIONS_STOP = "</permissions>";
  private static final String S_FILES_LIST_XML_SYMBOLIC_LINK_START = "<symbolic-link>";
  private static final String S_FILES_LIST_XML_SYMBOLIC_LINK_STOP = "</symbolic-link>";

  private static final String S_TAB = "\t";

  /**
   * This is the name of the system property that receives extFileLibDirectory.
   */
  private static final String S_EXT_FILE_LIB_DIRECTORY = "_ioutils_libdir";

  private static final String S_777 = "777";

  /**
   * These values are written into the installoperation element. For symbolic links, addsymlink and
   * removesymlink replace add and remove.
   */
  private static final String S_ADD = "add";
   private static final String S_REMOVE = "remove";

  private static final String S_ADDSYMLINK = "addsymlink";
  private static final String S_REMOVESYMLINK = "removesymlink";
  private static final String S_NOP = "nop";
}
