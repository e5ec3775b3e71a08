/*
 * Builds the RESTEasy request handler on Vert.x and then starts it. deploy_0 builds a
 * ResteasyVertxConfig and passes it, with the HTTP config and the context values under
 * "proxykey25", "proxykey81" and "proxykey17", to vertxRequestHandler. It stores the result under
 * "proxykey90", then calls start on the same recorder. Those three keys must already be in the
 * context from earlier tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1173861480 implements StartupTask{

	
	@Override
	public void deploy(StartupContext context) {
	context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
    deploy_0(context, new Object[4]);

	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		/**
		 * ResteasyStandaloneRecorder.vertxRequestHandler:
				0: resteasyStandaloneRecorderRecorder: return type: io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder
				1: httpConfig: return type: io.quarkus.vertx.http.runtime.HttpConfiguration
				2, 3: vertxConfig: return type: io.quarkus.resteasy.runtime.ResteasyVertxConfig
		 */
		parameters[1] = Config.HttpConfiguration_2;
		parameters[2] = new ResteasyVertxConfig();
		((ResteasyVertxConfig)parameters[2]).responseBufferSize = 8191;
		// Slot 3 is the same ResteasyVertxConfig object as slot 2, so the buffer size set above is
		// what vertxRequestHandler receives.
		parameters[3] = parameters[2];
		parameters[0] = new ResteasyStandaloneRecorder();
		// vertxRequestHandler runs before start, and both calls use the recorder instance created
		// in slot 0.
		context.putValue("proxykey90", 
((ResteasyStandaloneRecorder)parameters[0]).vertxRequestHandler(
		 	(Supplier)context.getValue("proxykey25"),
			(BeanContainer)context.getValue("proxykey81"),
			(Executor)context.getValue("proxykey17"),
			(HttpConfiguration)parameters[1],
			(ResteasyVertxConfig)parameters[3]
)		);
		
		/**
		 * ResteasyStandaloneRecorder.start
			0: shutdown context: io.quarkus.runtime.ShutdownContext
			1: flag: false
		 */
		((ResteasyStandaloneRecorder)parameters[0]).start(
				(ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"),
				false
		);
	}

}
