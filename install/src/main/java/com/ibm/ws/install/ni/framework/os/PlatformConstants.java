package com.ibm.ws.install.ni.framework.os;

/**
 * The platforms that the install framework tells apart.
 */
public class PlatformConstants{
  /** the os.name prefix of each platform; its index is the platform's number */
  private static final String[] AS_OS_NAME_PREFIXES = { "Windows", "AIX", "HP-UX", "Linux", "SunOS", "OS/400", "z/OS" };

  /**
   * @return the number of the platform that this JVM runs on (2 for HP-UX), or -1 when it is none of them
   */
  public static int getCurrentPlatform(){
    // The first prefix that matches wins, so "Windows 10" gives 0; reordering the array renumbers
    // every platform.
    String sOSName = System.getProperty("os.name");

    for(int i = 0; i < AS_OS_NAME_PREFIXES.length; i++){
      if(sOSName.startsWith(AS_OS_NAME_PREFIXES[i])){
        return i;
      }
    }

    return -1;
  }
}
