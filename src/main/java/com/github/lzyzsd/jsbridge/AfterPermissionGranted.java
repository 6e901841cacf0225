/*
 * Declares a method annotation holding an integer request code, kept at runtime so reflection can
 * read it.
 */
package com.github.lzyzsd.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME) public @interface AfterPermissionGranted {
  int requestCode();
}
