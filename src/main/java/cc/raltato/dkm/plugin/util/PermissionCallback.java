package cc.raltato.dkm.plugin.util;

/**
 * Implementors must define all three callbacks, since none has a default.
 */
public interface PermissionCallback {

    void permissionGranted();

    void permissionDenied();

    void permissionNeverAskAgain();

}
