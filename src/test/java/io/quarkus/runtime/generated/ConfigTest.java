/*
 * Sets properties that exercise each kind of value, reads them through readConfig and checks where
 * they land.
 */
package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.oidc.OidcTenantConfig;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {

	/**
	 * These cover an enum, a comma list, a named map tenant and a quoted map key that contains
	 * dots.
	 */
	static final Map<String, String> PROPERTIES = Map.of("quarkus.oidc.application-type", "web-app",
			"quarkus.oidc.authentication.scopes", "email, profile", "quarkus.oidc.tenant-a.client-id", "a",
			"quarkus.log.category.\"io.quarkus.oidc\".level", "DEBUG");

	@AfterEach
	void clearProperties() {
		PROPERTIES.keySet().forEach(System::clearProperty);
	}

	@Test
	void rootsAreFilledFromTheirPrefixes() {
		PROPERTIES.forEach(System::setProperty);
		Config.readConfig();
		OidcTenantConfig defaultTenant = Config.OidcConfig.defaultTenant;
		// client-id is not set here, so its value comes from one of the other sources that
		// readConfig reads.
		assertEquals("task-console", defaultTenant.clientId.get());
		assertEquals(OidcTenantConfig.ApplicationType.WEB_APP, defaultTenant.applicationType);
		assertEquals(Optional.of(List.of("email", "profile")), defaultTenant.authentication.scopes);
		// Only tenant-a becomes a named tenant, because application-type and authentication are
		// names of the default tenant and so are skipped as siblings.
		assertEquals(Set.of("tenant-a"), Config.OidcConfig.namedTenants.keySet());
		assertEquals("a", Config.OidcConfig.namedTenants.get("tenant-a").clientId.get());
		// The quoted key is kept whole, dots included.
		assertEquals(Set.of("io.quarkus.oidc"), Config.LogConfig.categories.keySet());
		// No port is set here, and ApplicationImplTest clears its port property when it stops.
		assertEquals(8080, Config.HttpConfiguration_2.port);
		assertEquals(Duration.ofSeconds(60), Config.HttpConfiguration_2.readTimeout);
	}
}
