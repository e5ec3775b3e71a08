/*
 * Runs the SecurityProcessor task and then looks up the stored checks by Method, applying each one
 * to an anonymous identity, a user with role user and a user whose only role is the empty string.
 */
package io.quarkus.deployment.steps;

import static org.junit.jupiter.api.Assertions.assertThrows;

import io.quarkus.runtime.StartupContext;
import io.quarkus.security.ForbiddenException;
import io.quarkus.security.UnauthorizedException;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.identity.request.AnonymousAuthenticationRequest;
import io.quarkus.security.runtime.AnonymousIdentityProvider;
import io.quarkus.security.runtime.QuarkusPrincipal;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.DenyAllInterceptor;
import io.quarkus.security.runtime.interceptor.PermitAllInterceptor;
import io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor;

import java.lang.reflect.Method;

import javax.interceptor.InvocationContext;

import org.junit.jupiter.api.Test;
import org.kie.kogito.security.UserResource;

class SecurityProcessorTest {

	@Test
	void gatheredChecksAreStoredForTheirMethods() throws Exception {
		// Deploy puts the checks into SecurityCheckRecorder's shared storage, and check reads them
		// from there.
		new SecurityProcessor$gatherSecurityChecks_364299317().deploy(new StartupContext());
		SecurityIdentity anonymous = new AnonymousIdentityProvider()
				.authenticate(AnonymousAuthenticationRequest.INSTANCE, null).await().indefinitely();
		SecurityIdentity user = QuarkusSecurityIdentity.builder().setPrincipal(new QuarkusPrincipal("bob"))
				.addRole("user").build();
		SecurityIdentity emptyRole = QuarkusSecurityIdentity.builder().setPrincipal(new QuarkusPrincipal("eve"))
				.addRole("").build();

		// Both methods of the class marked @Authenticated are checked, the setter included. The
		// anonymous identity must fail with UnauthorizedException and the user must pass.
		for (Method method : new Method[] { UserResource.class.getMethod("me"),
				UserResource.class.getMethod("setSecurityIdentity", SecurityIdentity.class) }) {
			assertThrows(UnauthorizedException.class, () -> check(method, anonymous));
			check(method, user);
		}
		// The interceptors' intercept methods serve as keys. DenyAll forbids even a user,
		// RolesAllowed forbids role user but admits the empty-string role, and PermitAll admits
		// the anonymous identity.
		Method denyAll = DenyAllInterceptor.class.getDeclaredMethod("intercept", InvocationContext.class);
		assertThrows(ForbiddenException.class, () -> check(denyAll, user));
		Method rolesAllowed = RolesAllowedInterceptor.class.getDeclaredMethod("intercept", InvocationContext.class);
		assertThrows(ForbiddenException.class, () -> check(rolesAllowed, user));
		check(rolesAllowed, emptyRole);
		check(PermitAllInterceptor.class.getDeclaredMethod("intercept", InvocationContext.class), anonymous);
	}

	private static void check(Method method, SecurityIdentity identity) {
		// If a method has no stored check, getSecurityCheck gives null here and the test fails
		// with a NullPointerException.
		SecurityCheckRecorder.getStorage().getSecurityCheck(method).apply(identity, method, new Object[0]);
	}
}
