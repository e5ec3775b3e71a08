package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;

/**
 * Builds the per-method security checks. One check object is created per use, each is bound to a
 * class and method signature on a shared builder, and create is then called on that builder.
 */
public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask{

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Fourteen slots: slot 0 holds the recorder, slots 1 and 2 the role arrays, and slots 3 to
        // 13 one parameter-type array for each of the eleven addMethod calls.
        deploy_0(context, new Object[14]);}
    

	/**
	 * The order is required. Every check and the builder are stored under their keys before the
	 * addMethod calls read them back, and create runs last, after all eleven methods are
	 * registered on the builder under "proxykey66".
	 */
	public void deploy_0(StartupContext context, Object[] parameters) {
	/**
	 * SecurityCheckRecorder.rolesAllowed:
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
			1: empty: return type: java.lang.String[]
	 */
	    parameters[1] = new String[] {""};
	    // One recorder instance, held in slot 0, creates every check and the builder, and every
	    // later call goes through it.
	    parameters[0] = new SecurityCheckRecorder();
	// The role array passed here holds one empty string, so its length is 1, not 0. Each of the
	// keys "proxykey54" to "proxykey64" gets its own check object even when the kind repeats, and
	// each is read by exactly one addMethod call. For example, "proxykey54" is bound to the
	// RolesAllowedInterceptor constructor and "proxykey55" to its intercept method. Constructors
	// are registered as "<init>" with an empty parameter array, and other methods by name with
	// fully qualified parameter type names.
	context.putValue("proxykey54",
	((SecurityCheckRecorder)parameters[0]).rolesAllowed(
		(String[])parameters[1]
	));
		
	/**
	 * SecurityCheckRecorder.rolesAllowed:
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
			2: empty: return type: java.lang.String[]
	 */
	    parameters[2] = new String[] {""};
		// This is a separate array in slot 2 and a separate check object. Nothing from slot 1 or
		// "proxykey54" is reused here.
		context.putValue("proxykey55", 
	((SecurityCheckRecorder)parameters[0]).rolesAllowed(	
		(String[])parameters[2]
	));
		
	/**
	 * SecurityCheckRecorder.permitAll
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey56",
	((SecurityCheckRecorder)parameters[0]).permitAll(
		));
		
	/**
	 * SecurityCheckRecorder.permitAll
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey57",
	((SecurityCheckRecorder)parameters[0]).permitAll(
		));
		
	/**
	 * SecurityCheckRecorder.authenticated:
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey58",
	((SecurityCheckRecorder)parameters[0]).authenticated(
		));
		
	/**
	 * SecurityCheckRecorder.authenticated:
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey59",
	((SecurityCheckRecorder)parameters[0]).authenticated(
		));
		
	/**
	 * SecurityCheckRecorder.authenticated:
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey60",
	((SecurityCheckRecorder)parameters[0]).authenticated(
	));
	/**
	 * SecurityCheckRecorder.authenticated:
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey61",
	((SecurityCheckRecorder)parameters[0]).authenticated(
	));
	
	/**
	 * SecurityCheckRecorder.authenticated:
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
	context.putValue("proxykey62",	
	((SecurityCheckRecorder)parameters[0]).authenticated(
		));
		
	/**
	 * SecurityCheckRecorder.denyAll
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey63",
	((SecurityCheckRecorder)parameters[0]).denyAll(
		));
		
	/**
	 * SecurityCheckRecorder.denyAll
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey64",
	((SecurityCheckRecorder)parameters[0]).denyAll(
	));
	
	/**
	 * SecurityCheckRecorder.newBuilder
			0: securityCheckRecorderRecorder: return type: io.quarkus.security.runtime.SecurityCheckRecorder
	 */
		context.putValue("proxykey66",
	((SecurityCheckRecorder)parameters[0]).newBuilder(
	));
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[3] = new String[] {};
		
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66"),
			"io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
		 	"<init>",
			(String[])parameters[3],
			(SecurityCheck)context.getValue("proxykey54"));
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[4] = new String[] {};
		
		((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66"),
			"io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
			"<init>",
			(String[])parameters[4],
			(SecurityCheck)context.getValue("proxykey63"));
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[5] = new String[] {};
		
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66"),
			"org.kie.kogito.security.UserResource",
			"<init>",
			(String[])parameters[5],
			(SecurityCheck)context.getValue("proxykey58"));
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[6] = new String[] {"javax.interceptor.InvocationContext"};
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66")
			,"io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
			"intercept",
			(String[])parameters[6],
			(SecurityCheck)context.getValue("proxykey64")
	);
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[7] = new String[] {"io.quarkus.security.identity.SecurityIdentity"};
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66"),
			"org.kie.kogito.security.UserResource",
			"setSecurityIdentity",
			(String[])parameters[7],
			(SecurityCheck)context.getValue("proxykey60"));
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[8] = new String[] {"javax.interceptor.InvocationContext"};
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66"),
			"io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
			"intercept",
			(String[])parameters[8],
			(SecurityCheck)context.getValue("proxykey57")
	);
		
	
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[9] = new String[] {};
		
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66")
			,"io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
			"<init>",
			(String[])parameters[9],
			(SecurityCheck)context.getValue("proxykey61")
	);
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[10] = new String[] {};
		
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66")
			,"org.kie.kogito.security.UserResource",
			"me",
			(String[])parameters[10],
			(SecurityCheck)context.getValue("proxykey59")
	);
		
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[11] = new String[] {"javax.interceptor.InvocationContext"};
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66"),
			"io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
			"intercept",
			(String[])parameters[11],
			(SecurityCheck)context.getValue("proxykey55")
	);
		
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[12] = new String[] {};
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66"),
			"io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
			"<init>",
			(String[])parameters[12],
			(SecurityCheck)context.getValue("proxykey56")
	);
		
		
	/**
	 * SecurityCheckRecorder.addMethod
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
			2: className: java.lang.String
			3: methodName: java.lang.String
			4: parameterTypes: java.lang.String[]
			5: securityCheck: io.quarkus.security.runtime.interceptor.check.SecurityCheck
	 */
		parameters[13] = new String[] {"javax.interceptor.InvocationContext"};
	((SecurityCheckRecorder)parameters[0]).addMethod(
			(RuntimeValue)context.getValue("proxykey66"),
			"io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
			"intercept",
			(String[])parameters[13],
			(SecurityCheck)context.getValue("proxykey62")
	);
		
		
	/**
	 * SecurityCheckRecorder.create
			0: securityCheckRecorderRecorder: io.quarkus.security.runtime.SecurityCheckRecorder
			1: builder: io.quarkus.runtime.RuntimeValue
	 */
		((SecurityCheckRecorder)parameters[0]).create(
			(RuntimeValue)context.getValue("proxykey66")
		);
		
}
}
