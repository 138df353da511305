/*
 * Stand-in for the vivo ad SDK's marker for parameters that are never null.
 */
package com.vivo.mobilead.unified.base.annotation;

public @interface NonNull {
}
