/*
 * Checks that a custom annotation meta-annotated with @WithAuthContext names its factory. It then
 * checks that building that factory reflectively and passing it the annotation instance yields a
 * context carrying the annotation's value.
 */
package com.fendedex.core.test.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendedex.core.auth.context.IAuthContext;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.junit.jupiter.api.Test;

class WithAuthContextTest {

    @Retention(RetentionPolicy.RUNTIME)
    @WithAuthContext(factory = UserFactory.class)
    @interface WithUser {
        String value();
    }

    static class UserContext implements IAuthContext {
        final String user;

        UserContext(String user) {
            this.user = user;
        }
    }

    static class UserFactory implements WithAuthContextFactory<WithUser> {
        @Override
        public IAuthContext createContext(WithUser annotation) {
            return new UserContext(annotation.value());
        }
    }

    @WithUser("alice")
    void annotated() {
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void factoryNamedByAnnotationBuildsContext() throws Exception {
        // The method carries only @WithUser, so index 0 is that annotation; RUNTIME retention on
        // WithUser is what makes it visible here. Raw types are used because the factory's
        // annotation type is only known at runtime.
        Annotation annotation = getClass().getDeclaredMethod("annotated").getAnnotations()[0];
        WithAuthContext meta = annotation.annotationType().getAnnotation(WithAuthContext.class);
        assertEquals(UserFactory.class, meta.factory());
        WithAuthContextFactory factory = meta.factory().getDeclaredConstructor().newInstance();
        assertEquals("alice", ((UserContext) factory.createContext(annotation)).user);
    }
}
