/*
 * Holds an app's version name and app name as two public, mutable fields.
 */
package app.util;

public class AppInfo {
    public String versionName;
    public String appName;
}
