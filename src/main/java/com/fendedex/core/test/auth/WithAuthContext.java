/*
 * Meta-annotation naming, for the annotation it marks, a factory class that builds an auth context
 * from that annotation.
 */
package com.fendedex.core.test.auth;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation types only; runtime retention keeps it visible to reflection.
 */
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface WithAuthContext {
    /**
     * WithAuthContextFactory
     *
     * @return {@link WithAuthContextFactory}
     */
    Class<? extends WithAuthContextFactory<? extends Annotation>> factory();
}
