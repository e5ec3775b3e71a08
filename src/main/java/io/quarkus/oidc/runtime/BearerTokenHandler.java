package io.quarkus.oidc.runtime;

import io.quarkus.oidc.AccessTokenCredential;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.identity.request.AnonymousAuthenticationRequest;
import io.quarkus.security.runtime.AnonymousIdentityProvider;
import io.quarkus.vertx.http.runtime.security.QuarkusHttpUser;
import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.ext.web.RoutingContext;

import java.util.function.Supplier;

/**
 * Authenticates each request before the REST handler: an "Authorization: Bearer" token is verified
 * with the default OIDC tenant and becomes the request's identity, a token that fails verification
 * is answered 401, and a request without one goes on with the anonymous identity.
 */
public class BearerTokenHandler implements Handler<RoutingContext> {

	private static final String BEARER = "Bearer ";

	private final TenantConfigContext tenant;
	private final SecurityIdentity anonymous = new AnonymousIdentityProvider()
			.authenticate(AnonymousAuthenticationRequest.INSTANCE, null).await().indefinitely();

	public BearerTokenHandler(Supplier<TenantConfigBean> tenantConfig) {
		tenant = tenantConfig.get().getDefaultTenant();
	}

	@Override
	public void handle(RoutingContext context) {
		String authorization = context.request().getHeader(HttpHeaders.AUTHORIZATION);
		if (authorization == null || !authorization.startsWith(BEARER)) {
			proceed(context, anonymous);
			return;
		}
		String token = authorization.substring(BEARER.length());
		tenant.client.verifyTokenUni(tenant, token)
				.map(result -> OidcUtils.validateAndCreateIdentity(context, new AccessTokenCredential(token, context),
						tenant.oidcConfig, result.localVerificationResult, result.localVerificationResult, null))
				.subscribe().with(identity -> proceed(context, identity),
						failure -> context.response().setStatusCode(401).end());
	}

	private static void proceed(RoutingContext context, SecurityIdentity identity) {
		context.setUser(new QuarkusHttpUser(identity));
		context.next();
	}
}
