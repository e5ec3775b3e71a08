/*
 * Runs for each matched JAX-RS request, after BearerTokenHandler has set the Vert.x user. It makes
 * that identity injectable and lets the stored check for the resource method veto the call by
 * throwing.
 */
package io.quarkus.runner;

import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;
import io.quarkus.vertx.http.runtime.security.QuarkusHttpUser;
import io.vertx.ext.web.RoutingContext;

import java.lang.reflect.Method;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

import org.jboss.resteasy.core.ResteasyContext;

/**
 * Applies the security check that SecurityProcessor stored for the matched resource method to the
 * request's identity, and hands that identity to RESTEasy for @Context injection.
 */
@Provider
public class SecurityCheckFilter implements ContainerRequestFilter {

	@Context
	ResourceInfo resourceInfo;

	@Override
	public void filter(ContainerRequestContext requestContext) {
		// The cast needs BearerTokenHandler to have run on the route first. Without a
		// QuarkusHttpUser on the RoutingContext this line throws.
		SecurityIdentity identity = ((QuarkusHttpUser) ResteasyContext.getContextData(RoutingContext.class).user())
				.getSecurityIdentity();
		// UserResource receives this identity through its @Context setter.
		ResteasyContext.pushContext(SecurityIdentity.class, identity);
		Method method = resourceInfo.getResourceMethod();
		SecurityCheck check = SecurityCheckRecorder.getStorage().getSecurityCheck(method);
		// A method with no stored check runs with no restriction. The check gets an empty argument
		// array because it runs before the method is invoked.
		if (check != null) {
			check.apply(identity, method, new Object[0]);
		}
	}
}
