package cc.sylerel.framework.reyun.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method DcPermissionCheck calls when the request with this code ends with a permission
 * denied.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnDcPermissionDenied {
    int value();
}
