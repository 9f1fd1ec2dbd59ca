/*
 * Builds a small component in a temporary folder (a plain file, an executable script and a
 * symbolic link to it), runs targets of build.xml with user properties, and reads back the listing
 * that the task writes into the component root. The tests check the entry count, checksums,
 * permissions, link targets and install operations of each entry. They also cover the target that
 * takes an explicit file and action list, the static entry point, and the build errors for missing
 * or mismatched properties.
 */
package com.ibm.ws.install.ant.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the files-list task through the module's Ant build file.
 */
public class GenerateFilesListAntTaskTest
{
  @Rule
  public TemporaryFolder m_tmp = new TemporaryFolder();

  /**
   * The component root, made fresh before each test; the listing is written into it and read back
   * from it.
   */
  private File m_fileRoot;

  @Before
  public void makeComponent() throws Exception
  {
    m_fileRoot = m_tmp.newFolder("component");
    new File(m_fileRoot, "bin").mkdir();
    Files.write(Paths.get(m_fileRoot.getPath(), "readme.txt"), "hello\n".getBytes("UTF-8"));
    Files.write(Paths.get(m_fileRoot.getPath(), "bin", "run.sh"), "#!/bin/sh\n".getBytes("UTF-8"));
    // "rwxr-x---" is octal 750, which listsEveryFileOfTheComponent expects as the script's
    // permissions; setting it needs a POSIX file system.
    Files.setPosixFilePermissions(Paths.get(m_fileRoot.getPath(), "bin", "run.sh"), PosixFilePermissions.fromString("rwxr-x---"));
    // The link stores the relative target bin/run.sh, which is the exact text the listing must
    // report under symbolic-link.
    Files.createSymbolicLink(Paths.get(m_fileRoot.getPath(), "run"), Paths.get("bin/run.sh"));
  }

  /**
   * asProperties is a flat array of name, value, name, value, so an odd length throws
   * ArrayIndexOutOfBoundsException. The values go in as user properties before build.xml is read,
   * so the build file's own property settings cannot replace them. Every target is expected to
   * write fileslist.xml into the component root.
   */
  private Document runBuild(String sTarget, String[] asProperties) throws Exception
  {
    Project project = new Project();
    project.init();
    for (int i = 0; i < asProperties.length; i += 2)
    {
      project.setUserProperty(asProperties[i], asProperties[i + 1]);
    }
    // build.xml is resolved against the working directory, so the tests must run from the module
    // folder.
    ProjectHelper.configureProject(project, new File("build.xml"));
    project.executeTarget(sTarget);
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(m_fileRoot, "fileslist.xml"));
  }

  /**
   * Returns the first file element whose relativepath text equals the path, or null; every file
   * element is expected to have a relativepath child.
   */
  private static Element findFile(Document doc, String sRelativePath)
  {
    NodeList nlFiles = doc.getElementsByTagName("file");
    for (int i = 0; i < nlFiles.getLength(); i++)
    {
      Element elFile = (Element) nlFiles.item(i);
      if (text(elFile, "relativepath").equals(sRelativePath))
      {
        return elFile;
      }
    }
    return null;
  }

  /**
   * An empty element gives "" while a missing one gives null, so the tests can tell an empty
   * checksum from an absent one.
   */
  private static String text(Element el, String sTag)
  {
    NodeList nl = el.getElementsByTagName(sTag);
    return nl.getLength() == 0 ? null : nl.item(0).getTextContent();
  }

  @Test
  public void listsEveryFileOfTheComponent() throws Exception
  {
    Document doc = runBuild("all", new String[] { "componentRoot", m_fileRoot.getPath(), "componentName", "demo" });

    assertEquals("demo", doc.getDocumentElement().getAttribute("componentname"));
    // Three entries: readme.txt, bin/run.sh and run. The bin folder itself is not listed, and
    // fileslist.xml, although written into the same root, is left out, as the last assertion
    // checks.
    assertEquals(3, doc.getElementsByTagName("file").getLength());
    Element elReadme = findFile(doc, "readme.txt");
    // The expected checksum text of readme.txt, whose bytes are "hello\n".
    assertEquals("f572d396fae9206628714fb2ce00f72e94f2258f", text(elReadme, "checksum"));
    assertEquals("add", text(elReadme, "installoperation"));
    assertEquals("750", text(findFile(doc, "bin/run.sh"), "permissions"));
    Element elLink = findFile(doc, "run");
    assertEquals("bin/run.sh", text(elLink, "symbolic-link"));
    // A link gets an empty checksum, permissions 777 and addsymlink where a plain file gets add.
    assertEquals("", text(elLink, "checksum"));
    assertEquals("777", text(elLink, "permissions"));
    assertEquals("addsymlink", text(elLink, "installoperation"));
    assertEquals(null, findFile(doc, "fileslist.xml"));
  }

  @Test
  public void listsJustTheGivenFilesWithTheirActions() throws Exception
  {
    // fileList and fileActions pair by position: readme.txt gets nop and run gets remove.
    Document doc = runBuild("selected", new String[] { "componentRoot", m_fileRoot.getPath(),
      "fileList", "readme.txt,run", "fileActions", "nop,remove" });

    assertEquals(2, doc.getElementsByTagName("file").getLength());
    assertEquals("nop", text(findFile(doc, "readme.txt"), "installoperation"));
    // For a link, remove is reported as removesymlink, just as add becomes addsymlink.
    assertEquals("removesymlink", text(findFile(doc, "run"), "installoperation"));
  }

  @Test
  public void staticCallListsTheWholeComponentWithChecksums() throws Exception
  {
    Project project = new Project();
    project.init();
    // Calls the static entry point directly with a bare project, writing files.xml into the
    // component root instead of going through build.xml.
    GenerateFilesListAntTask.generateFilesListForThisComponent("static", m_fileRoot.getPath(), "files.xml", project, null);

    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(m_fileRoot, "files.xml"));
    assertEquals(3, doc.getElementsByTagName("file").getLength());
    assertFalse(text(findFile(doc, "bin/run.sh"), "checksum").isEmpty());
  }

  @Test
  public void badPropertiesFailTheBuild() throws Exception
  {
    try
    {
      // With no properties at all, the build fails with a message naming componentRoot.
      runBuild("all", new String[0]);
      fail();
    }
    catch (BuildException e)
    {
      assertEquals("Missing componentRoot property", e.getMessage());
    }
    try
    {
      // Two files but only one action, so the two lists do not match and the build fails.
      runBuild("selected", new String[] { "componentRoot", m_fileRoot.getPath(), "fileList", "readme.txt,run", "fileActions", "add" });
      fail();
    }
    catch (BuildException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("File actions list does not match files list"));
    }
  }
}
