/*
 * Starts the runtime in a fixed order: configuration and logging, then a StartupContext given the
 * executor, a Vert.x supplier and the bean container, then a RESTEasy deployment, then four
 * startup tasks run in turn, and last a Vert.x router and HTTP server. The router takes two values
 * from the context that no line before the task loop puts there. doStart returns only once the
 * port is bound, and doStop closes what doStart opened.
 */
package io.quarkus.runner;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536;
import io.quarkus.deployment.steps.OidcBuildStep$setup_635434700;
import io.quarkus.deployment.steps.ResteasyStandaloneBuildStep$boot1173861480;
import io.quarkus.deployment.steps.SecurityProcessor$gatherSecurityChecks_364299317;
import io.quarkus.oidc.runtime.BearerTokenHandler;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.resteasy.runtime.ForbiddenExceptionMapper;
import io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.runtime.vertx.JsonObjectWriter;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationControl;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.vertx.core.Context;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;
import org.jboss.resteasy.spi.ResteasyDeployment;
import org.kie.kogito.security.UserResource;

/**
 * The application that Quarkus.run starts, as Quarkus generates it: reads the configuration, puts
 * the values the startup tasks read on the StartupContext, runs the tasks and serves the REST
 * handler they build over HTTP.
 */
public class ApplicationImpl extends Application {

	static {
		// Marks for Timing when class initialisation began, so that printStartupTime at the end of
		// doStart can report the time since then.
		Timing.staticInitStarted();
	}

	private StartupContext context;
	private Vertx vertx;

	@Override
	@SuppressWarnings("unchecked")
	protected void doStart(String[] args) {
		try {
			// This must run first: the logging and shutdown setup, the executor setup and the
			// listen call all read Config roots that are null until readConfig fills them.
			Config.readConfig();
			new LoggingSetupRecorder().initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, List.of(),
					List.of(), List.of(), new RuntimeValue<>(Optional.empty()));
			new ShutdownRecorder().setListeners(List.of(), Config.ShutdownConfig);
			context = new StartupContext();
			context.setCommandLineArguments(args);
			// This is the shutdown context that StartupContext keeps under this name, so the
			// context.close() call in doStop runs whatever was registered on it.
			ShutdownContext shutdown = (ShutdownContext) context.getValue(ShutdownContext.class.getName());
			vertx = Vertx.vertx();
			// Treats Vert.x event-loop threads as IO threads, so code that asks
			// BlockingOperationControl whether it may block gets false on them.
			BlockingOperationControl.setIoThreadDetector(new IOThreadDetector[] { Context::isOnEventLoopThread });
			context.putValue("proxykey17",
					new ExecutorRecorder().setupRunTime(shutdown, Config.ThreadPoolConfig, LaunchMode.NORMAL));
			// This is a supplier rather than the instance, so it reads the field at each call.
			context.putValue("proxykey25", (Supplier<Vertx>) () -> vertx);
			ArcRecorder arcRecorder = new ArcRecorder();
			context.putValue("proxykey81", arcRecorder.initBeanContainer(arcRecorder.getContainer(shutdown), List.of()));

			ResteasyDeployment deployment = new ResteasyDeploymentImpl();
			deployment.getActualResourceClasses().add(UserResource.class);
			// SecurityCheckFilter and the two exception mappers turn a failed security check into
			// a response. With an anonymous identity the check on /users/me throws, and
			// ApplicationImplTest expects a 401.
			deployment.getActualProviderClasses().addAll(List.of(UnauthorizedExceptionMapper.class,
					ForbiddenExceptionMapper.class, JsonObjectWriter.class, SecurityCheckFilter.class));
			new ResteasyStandaloneRecorder().staticInit(deployment, "/");

			// The tasks run in this order against one shared context. Nothing above this loop puts
			// proxykey39 or proxykey90, which the router reads below, so those values must come
			// from these tasks.
			for (StartupTask task : new StartupTask[] { new ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536(),
					new SecurityProcessor$gatherSecurityChecks_364299317(), new OidcBuildStep$setup_635434700(),
					new ResteasyStandaloneBuildStep$boot1173861480() }) {
				task.deploy(context);
			}

			Router router = Router.router(vertx);
			// BearerTokenHandler has to come first on the route because it sets the
			// QuarkusHttpUser that SecurityCheckFilter casts, and its next() passes the request on
			// to the REST handler. Its constructor calls the supplier at once, so the tenant
			// configuration must already exist here.
			router.route().handler(new BearerTokenHandler((Supplier<TenantConfigBean>) context.getValue("proxykey39")))
					.handler((Handler<RoutingContext>) context.getValue("proxykey90"));
			CompletableFuture<Void> listening = new CompletableFuture<>();
			// listen reports its result on a Vert.x thread, and the future carries that result
			// back to the thread running doStart.
			vertx.createHttpServer().requestHandler(router).listen(Config.HttpConfiguration_2.port,
					Config.HttpConfiguration_2.host, result -> {
						if (result.succeeded()) {
							listening.complete(null);
						} else {
							listening.completeExceptionally(result.cause());
						}
					});
			// Blocks until the port is bound. A failed bind comes out as a CompletionException,
			// which is unchecked and leaves doStart through the first catch.
			listening.join();
			Timing.setHttpServer("Listening on: http://" + Config.HttpConfiguration_2.host + ":"
					+ Config.HttpConfiguration_2.port);
			Timing.printStartupTime(getName(), "1.3.0-SNAPSHOT", "1.12.2.Final", "oidc, resteasy, security", "prod",
					false);
		} catch (RuntimeException e) {
			// Unchecked exceptions are rethrown as they are, and any checked exception is wrapped
			// in an IllegalStateException.
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void doStop() {
		// The startup context is closed before Vert.x. Closing Vert.x also closes the HTTP server
		// that doStart created on it. Both fields must have been set by doStart.
		context.close();
		vertx.close();
	}

	@Override
	public String getName() {
		return "task-console";
	}
}
