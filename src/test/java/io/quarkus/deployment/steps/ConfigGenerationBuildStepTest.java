/*
 * Checks that the build-time configuration check, set to fail, throws only when a runtime value
 * differs from what it expects.
 */
package io.quarkus.deployment.steps;

import static org.junit.jupiter.api.Assertions.assertThrows;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigGenerationBuildStepTest {

	/**
	 * The properties are cleared after each test so they cannot leak into other tests that call
	 * readConfig.
	 */
	@AfterEach
	void clearProperties() {
		System.clearProperty("quarkus.configuration.build-time-mismatch-at-runtime");
		System.clearProperty("quarkus.http.auth.realm");
	}

	@Test
	void buildTimeMismatchFailsOnlyWhenValueDiffers() {
		System.setProperty("quarkus.configuration.build-time-mismatch-at-runtime", "fail");
		System.setProperty("quarkus.http.auth.realm", "Quarkus");
		Config.readConfig();
		// With realm Quarkus, deploy returns normally. After readConfig picks up Other, the same
		// task throws IllegalStateException.
		new ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536().deploy(new StartupContext());

		System.setProperty("quarkus.http.auth.realm", "Other");
		Config.readConfig();
		assertThrows(IllegalStateException.class,
				() -> new ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536().deploy(new StartupContext()));
	}
}
