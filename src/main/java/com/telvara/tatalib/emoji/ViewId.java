/*
 * Marks a field for ViewFinder binding; runtime retention lets reflection read resId and the
 * optional tag.
 */
package com.telvara.tatalib.emoji;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
    int resId() default 0;

    String tag() default "";
}
