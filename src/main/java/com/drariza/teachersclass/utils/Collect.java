/*
 * Method annotation kept at runtime so BuriedUtils.inject can read it with getAnnotation; value
 * lists the view ids to bind.
 */
package com.drariza.teachersclass.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Collect {
    int[] value();
}
