package com.ibm.ws.install.ni.framework.utils;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;

import java.io.File;
import java.net.URI;

/**
 * URI helpers of the install framework.
 */
public class URIUtils {
    /**
     * @return the file URI of the given path
     */
    public static URI convertPathToURI(String sPath, InstallToolkitBridge itb) {
        // A relative path is made absolute against the current directory, and an existing
        // directory gets a trailing slash.
        return new File(sPath).toURI();
    }
}
