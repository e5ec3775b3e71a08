/*
 * A single OIDC provider process and a single application are shared by all tests, both started
 * once in start and stopped in stop. The tests take tokens from the provider's /token endpoint and
 * send them to the application as bearer tokens.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.TreeSet;

import io.vertx.core.json.JsonObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the stand-in OIDC provider and the program through ApplicationImpl, and calls it over HTTP. */
class ApplicationImplTest {

	static final HttpClient CLIENT = HttpClient.newHttpClient();
	static Process provider;
	static ApplicationImpl application;
	static int port;
	static String authServerUrl;

	@BeforeAll
	static void start() throws Exception {
		int providerPort = freePort();
		provider = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/OidcProvider.java", String.valueOf(providerPort)).redirectErrorStream(true).start();
		// Waits for the provider's first output line, which OidcProvider prints only after its
		// server has started.
		new BufferedReader(new InputStreamReader(provider.getInputStream())).readLine();
		port = freePort();
		authServerUrl = "http://localhost:" + providerPort;
		// These properties are set before start, because readConfig in doStart reads system
		// properties.
		System.setProperty("quarkus.oidc.auth-server-url", authServerUrl);
		System.setProperty("quarkus.http.port", String.valueOf(port));
		application = new ApplicationImpl();
		application.start(new String[0]);
	}

	@AfterAll
	static void stop() {
		// The application is stopped before the provider, and the properties are cleared
		// afterwards so they do not leak into ConfigTest.
		application.stop();
		provider.destroy();
		System.clearProperty("quarkus.oidc.auth-server-url");
		System.clearProperty("quarkus.http.port");
	}

	@Test
	void unknownPathIsAnsweredByTheRestHandler() throws Exception {
		HttpResponse<String> response = get("/nothing", null);
		assertEquals(404, response.statusCode());
		// This body comes from RESTEasy, so a request without a token passes BearerTokenHandler as
		// anonymous and reaches the REST handler.
		assertTrue(response.body().startsWith("RESTEASY003210"), response.body());
	}

	@Test
	void meAnswersTheBearerTokensUser() throws Exception {
		// The roles are posted as a comma list. me sorts them, so alice reads as [admin, user].
		String alice = token("username=alice&roles=user,admin");
		String bob = token("username=bob&roles=user");
		assertEquals("alice [admin, user]", me(alice));
		assertEquals("bob [user]", me(bob));
		// Without a token the identity is anonymous, so the @Authenticated check fails with a 401.
		assertEquals(401, get("/users/me", null).statusCode());
		String[] aliceParts = alice.split("\\.");
		// Alice's header and signature with Bob's claims: the signature no longer matches the
		// content, verification fails and BearerTokenHandler answers 401.
		String bobWithAliceSignature = aliceParts[0] + "." + bob.split("\\.")[1] + "." + aliceParts[2];
		assertEquals(401, get("/users/me", bobWithAliceSignature).statusCode());
	}

	static String me(String token) throws Exception {
		HttpResponse<String> response = get("/users/me", token);
		assertEquals(200, response.statusCode());
		JsonObject user = new JsonObject(response.body());
		return user.getString("id") + " " + new TreeSet<>(user.getJsonArray("roles").getList());
	}

	static String token(String form) throws Exception {
		return new JsonObject(CLIENT.send(HttpRequest.newBuilder(URI.create(authServerUrl + "/token"))
				.POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString()).body())
				.getString("access_token");
	}

	static HttpResponse<String> get(String path, String token) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
		if (token != null) {
			// This is the exact, case-sensitive prefix that BearerTokenHandler looks for.
			request.header("Authorization", "Bearer " + token);
		}
		return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	static int freePort() throws Exception {
		// Port 0 makes the OS pick a free port. The socket is closed before the number is used.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
