/*
 * Runtime type annotation, inherited by subclasses, that names the host class an annotated
 * interface's requests use, defaulting to UploadGameHostApi when none is given.
 */
package com.talnero.common.netcore.UploadTestNetCore;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface UploadAHost {
    Class host() default UploadGameHostApi.class;
}
