/*
 * Records the configuration values this application was built with and hands them, with the
 * runtime configuration object, to ConfigChangeRecorder.handleConfigChange at startup. deploy sets
 * the step name on the context and passes a fresh four-slot array to deploy_0. deploy_0 fills the
 * slots in a fixed order: runtime config, the build-time map, an alias of that map, then the
 * recorder, which it calls last. Apart from the step name, this task reads nothing from the
 * context and stores nothing in it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ConfigChangeRecorder;
import io.quarkus.runtime.configuration.ConfigurationRuntimeConfig;
import io.quarkus.runtime.generated.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so each deploy call builds a new map and a new recorder and shares nothing
 * between runs.
 */
public class ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536 implements StartupTask{

	@Override
	public void deploy(StartupContext context) {
		// The step name is set before deploy_0 runs, so the context already names this step during
		// the handleConfigChange call.
		context.setCurrentBuildStepName("ConfigGenerationBuildStep.checkForBuildTimeConfigChange");
        // The array length 4 matches slots 0 to 3 in deploy_0's slot comment; a shorter array
        // would throw ArrayIndexOutOfBoundsException when deploy_0 writes parameters[3].
        deploy_0(context, new Object[4]);}
    

	/**
	 * Each slot must be written before the final call reads it: slots 1 and 3 feed
	 * handleConfigChange, and slot 0 is the recorder that receives the call.
	 */
	public void deploy_0(StartupContext context, Object[] parameters) {
		/**
		 * ConfigChangeRecorder.handleConfigChange
			0: configChangeRecorder: io.quarkus.runtime.configuration.ConfigChangeRecorder
			1: runtimeConfig: io.quarkus.runtime.configuration.ConfigurationRuntimeConfig
			2: buildTimeConfigMap: java.util.HashMap
			3: buildConfig: java.util.Map
		 */
		
		parameters[1] = Config.ConfigurationRuntimeConfig;
		// A HashMap is used because it accepts null values, which several entries below rely on; a
		// map that rejects nulls would throw at the first null put.
		parameters[2] = new HashMap();
		// build-time values to compare against the runtime configuration
		Map buildTimeConfig = (Map)parameters[2];
		// Values are stored as plain strings and are not parsed here, so "true", "8191" and "PT5M"
		// reach handleConfigChange as text. Each key appears once; if a key were repeated, HashMap
		// would keep only the later value.
		buildTimeConfig.put("quarkus.package.manifest.add-implementation-entries", "true");
		buildTimeConfig.put("quarkus.resteasy.ignore-application-classes", "false");
		// A null value still registers the key: containsKey returns true while get returns null,
		// exactly as get would for a missing key.
		buildTimeConfig.put("quarkus.package.output-directory", null);
		buildTimeConfig.put("quarkus.native.container-runtime-options", null);
		buildTimeConfig.put("quarkus.http.ssl.client-auth", "NONE");
		buildTimeConfig.put("quarkus.qute.suffixes", "qute.html,qute.txt,html,txt");
		buildTimeConfig.put("quarkus.log.metrics.enabled", "false");
		buildTimeConfig.put("quarkus.oidc.enabled", "true");
		buildTimeConfig.put("quarkus.native.enable-vm-inspection", "false");
		buildTimeConfig.put("quarkus.live-reload.watched-resources", null);
		buildTimeConfig.put("quarkus.arc.auto-inject-fields", "true");
		buildTimeConfig.put("quarkus.arc.auto-producer-methods", "true");
		buildTimeConfig.put("quarkus.arc.detect-unused-false-positives", "true");
		buildTimeConfig.put("quarkus.security.security-providers", null);
		buildTimeConfig.put("quarkus.http.auth.realm", "Quarkus");
		buildTimeConfig.put("quarkus.banner.path", "default_banner.txt");
		buildTimeConfig.put("quarkus.package.create-appcds", "false");
		buildTimeConfig.put("quarkus.http.auth.form.landing-page", "/index.html");
		buildTimeConfig.put("quarkus.http.auth.proactive", "true");
		buildTimeConfig.put("quarkus.package.runner-suffix", "-runner");
		buildTimeConfig.put("quarkus.test.native-image-profile", "prod");
		buildTimeConfig.put("quarkus.native.report-exception-stack-traces", "true");
		buildTimeConfig.put("quarkus.test.profile", "test");
		buildTimeConfig.put("quarkus.ssl.native", null);
		buildTimeConfig.put("quarkus.resteasy.gzip.enabled", "false");
		buildTimeConfig.put("quarkus.arc.detect-wrong-annotations", "true");
		buildTimeConfig.put("quarkus.native.resources.includes", null);
		buildTimeConfig.put("quarkus.native.add-all-charsets", "false");
		buildTimeConfig.put("quarkus.live-reload.url", null);
		buildTimeConfig.put("quarkus.native.enable-isolates", "true");
		buildTimeConfig.put("quarkus.application.name", "task-console");
		buildTimeConfig.put("quarkus.native.enable-http-url-handler", "true");
		buildTimeConfig.put("quarkus.tls.trust-all", "false");
		buildTimeConfig.put("quarkus.jni.library-paths", null);
		buildTimeConfig.put("quarkus.package.output-name", null);
		buildTimeConfig.put("quarkus.http.auth.form.cookie-name", "quarkus-credential");
		// This "8191" is the same number the RESTEasy boot step assigns as an int to
		// ResteasyVertxConfig.responseBufferSize. Neither place reads the other, so a change to
		// one is not reflected in the other.
		buildTimeConfig.put("quarkus.resteasy.vertx.response-buffer-size", "8191");
		buildTimeConfig.put("quarkus.native.enable-fallback-images", "false");
		buildTimeConfig.put("quarkus.native.java-home", "/usr/lib/jvm/java-11-openjdk-11.0.10.0.9-0.el7_9.x86_64");
		buildTimeConfig.put("quarkus.jackson.fail-on-unknown-properties", "false");
		buildTimeConfig.put("quarkus.native.publish-debug-build-process-port", "true");
		buildTimeConfig.put("quarkus.http.auth.form.login-page", "/login.html");
		buildTimeConfig.put("quarkus.debug.generated-classes-dir", null);
		buildTimeConfig.put("quarkus.log.min-level", "DEBUG");
		buildTimeConfig.put("quarkus.test.native-image-wait-time", "PT5M");
		buildTimeConfig.put("quarkus.arc.exclude-types", null);
		buildTimeConfig.put("quarkus.native.container-runtime", null);
		buildTimeConfig.put("quarkus.application.version", "1.3.0-SNAPSHOT");
		buildTimeConfig.put("quarkus.arc.selected-alternatives", null);
		buildTimeConfig.put("quarkus.native.builder-image", "quay.io/quarkus/ubi-quarkus-native-image:20.3.1-java11");
		buildTimeConfig.put("quarkus.native.native-image-xmx", null);
		buildTimeConfig.put("quarkus.http.auth.form.timeout", "PT30M");
		buildTimeConfig.put("quarkus.native.full-stack-traces", "true");
		buildTimeConfig.put("quarkus.platform.version", "999-SNAPSHOT");
		buildTimeConfig.put("quarkus.live-reload.password", null);
		buildTimeConfig.put("quarkus.resteasy.metrics.enabled", "false");
		buildTimeConfig.put("quarkus.http.auth.basic", "false");
		buildTimeConfig.put("quarkus.http.non-application-root-path", "q");
		buildTimeConfig.put("quarkus.platform.artifact-id", "quarkus-universe-bom");
		buildTimeConfig.put("quarkus.native.debug-build-process", "false");
		buildTimeConfig.put("quarkus.native.dump-proxies", "false");
		buildTimeConfig.put("quarkus.package.main-class", null);
		buildTimeConfig.put("quarkus.http.virtual", "false");
		buildTimeConfig.put("quarkus.resteasy-json.json-default", "true");
		buildTimeConfig.put("quarkus.native.enable-server", "false");
		buildTimeConfig.put("quarkus.http.auth.form.redirect-after-login", "true");
		buildTimeConfig.put("quarkus.native.auto-service-loader-registration", "false");
		buildTimeConfig.put("quarkus.arc.remove-unused-beans", "all");
		buildTimeConfig.put("quarkus.dev.instrumentation", "true");
		buildTimeConfig.put("quarkus.debug.reflection", "false");
		buildTimeConfig.put("quarkus.native.enable-https-url-handler", "false");
		buildTimeConfig.put("quarkus.package.type", "uber-jar");
		buildTimeConfig.put("quarkus.arc.unremovable-types", null);
		buildTimeConfig.put("quarkus.resteasy.gzip.max-input", "10M");
		buildTimeConfig.put("quarkus.native.enable-all-security-services", "false");
		buildTimeConfig.put("quarkus.http.auth.form.enabled", "false");
		buildTimeConfig.put("quarkus.native.report-errors-at-runtime", "false");
		buildTimeConfig.put("quarkus.package.uber-jar", "false");
		buildTimeConfig.put("quarkus.security.jaxrs.deny-unannotated-endpoints", "false");
		buildTimeConfig.put("quarkus.native.enable-reports", "false");
		buildTimeConfig.put("quarkus.package.user-configured-ignored-entries", null);
		buildTimeConfig.put("quarkus.native.resources.excludes", null);
		buildTimeConfig.put("quarkus.native.container-build", "false");
		buildTimeConfig.put("quarkus.native.cleanup-server", "false");
		// The ${...} placeholders are stored as literal text; nothing in this method expands them.
		buildTimeConfig.put("quarkus..default-locale", "${user.language:en}-${user.country:}");
		buildTimeConfig.put("quarkus.jni.enable", "true");
		buildTimeConfig.put("quarkus.package.user-providers-directory", null);
		buildTimeConfig.put("quarkus.resteasy.path", "/");
		buildTimeConfig.put("quarkus.http.root-path", "/");
		buildTimeConfig.put("quarkus.resteasy.singleton-resources", "true");
		buildTimeConfig.put("quarkus.native.graalvm-home", "/opt/tools/graalvm");
		buildTimeConfig.put("quarkus.http.auth.form.error-page", "/error.html");
		buildTimeConfig.put("quarkus.native.file-encoding", "UTF-8");
		buildTimeConfig.put("quarkus.native.debug.enabled", "false");
		buildTimeConfig.put("quarkus.http.redirect-to-non-application-root-path", "true");
		buildTimeConfig.put("quarkus.native.additional-build-args", null);
		buildTimeConfig.put("quarkus.security.deny-unannotated-members", "false");
		buildTimeConfig.put("quarkus.http.auth.form.new-cookie-interval", "PT1M");
		// This value is the same unexpanded placeholder text as the default-locale entry above.
		buildTimeConfig.put("quarkus..locales", "${user.language:en}-${user.country:}");
		buildTimeConfig.put("quarkus.arc.transform-unproxyable-classes", "true");
		buildTimeConfig.put("quarkus.arc.config-properties-default-naming-strategy", "kebab-case");
		buildTimeConfig.put("quarkus.native.enable-jni", "true");
		buildTimeConfig.put("quarkus.platform.group-id", "io.quarkus");
		// Slot 3 refers to the same HashMap object as slot 2, not a copy, so every entry put
		// through buildTimeConfig is visible through parameters[3].
		parameters[3] = parameters[2];
		// The recorder is created only after the map is complete. handleConfigChange therefore
		// receives the map with all of its entries, passed by reference.
		parameters[0] = new ConfigChangeRecorder();
		((ConfigChangeRecorder)parameters[0]).handleConfigChange(
			(ConfigurationRuntimeConfig)parameters[1],
			(Map)parameters[3]		
		);
	}
	
}
