/*
 * Runs the OIDC setup at startup. It reads the OIDC and TLS configuration from Config, passes them
 * with the Supplier stored under "proxykey25" to OidcRecorder.setup, and stores the result under
 * "proxykey39". A task that runs earlier must already have put "proxykey25" into the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup_635434700 implements StartupTask{

@Override
public void deploy(StartupContext context) {
	context.setCurrentBuildStepName("OidcBuildStep.setup");
    // Three slots cover recorder, OIDC config and TLS config, indices 0 to 2.
    deploy_0(context, new Object[3]);

    }

public void deploy_0(StartupContext context, Object[] parameters) {
	/**
	 * OidcRecorder.setup:
			0: oidcRecorderRecorder: return type: io.quarkus.oidc.runtime.OidcRecorder
			1: runtimeConfigOidcConfig: return type: io.quarkus.oidc.runtime.OidcConfig
			2: tlsConfig: return type: io.quarkus.runtime.TlsConfig
	 */
	parameters[1] = Config.OidcConfig;
	parameters[2] = Config.TlsConfig;
	parameters[0] = new OidcRecorder();
	// The setup result is kept in the context under "proxykey39" rather than returned, since
	// deploy_0 returns nothing.
	context.putValue("proxykey39", 
((OidcRecorder)parameters[0]).setup(
		(OidcConfig)parameters[1],
		(Supplier)context.getValue("proxykey25"),
		(TlsConfig)parameters[2]
));

	}

}
