/*
 * Builds an auth context from an annotation instance.
 */
package com.fendedex.core.test.auth;

import com.fendedex.core.auth.context.IAuthContext;

import java.lang.annotation.Annotation;

import org.springframework.lang.Nullable;

public interface WithAuthContextFactory<A extends Annotation> {

    /**
     * Both the annotation and the result may be null.
     */
    @Nullable
    IAuthContext createContext(@Nullable A annotation);
}
