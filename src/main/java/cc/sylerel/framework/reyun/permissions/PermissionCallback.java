/*
 * Callback interface with three no-argument methods, one per permission-request outcome.
 */
package cc.sylerel.framework.reyun.permissions;

public interface PermissionCallback {

    void permissionGranted();

    void permissionDenied();

    void permissionNeverAskAgain();

}
