/*
 * Read-only pair of Strings; nothing here parses name, so comparing it with the installed version
 * is left to the caller.
 */
package com.dd.manyteacherhall.view.myself.bean;

/**
 * Latest app version from api/login/version: name is the version number, file the APK address.
 */
public class VersionBean {

    private String name;
    private String file;

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }
}
