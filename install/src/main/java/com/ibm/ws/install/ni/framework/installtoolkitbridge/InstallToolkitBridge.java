package com.ibm.ws.install.ni.framework.installtoolkitbridge;

/**
 * The bridge between the install framework and the install toolkit that
 * runs it. The caller creates it and every framework call hands it on.
 */
public class InstallToolkitBridge {
}
