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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the stand-in OIDC provider and the program through ApplicationImpl, and calls it over HTTP. */
class ApplicationImplTest {

	static Process provider;
	static ApplicationImpl application;
	static int port;

	@BeforeAll
	static void start() throws Exception {
		int providerPort = freePort();
		provider = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/OidcProvider.java", String.valueOf(providerPort)).redirectErrorStream(true).start();
		new BufferedReader(new InputStreamReader(provider.getInputStream())).readLine();
		port = freePort();
		System.setProperty("quarkus.oidc.auth-server-url", "http://localhost:" + providerPort);
		System.setProperty("quarkus.http.port", String.valueOf(port));
		application = new ApplicationImpl();
		application.start(new String[0]);
	}

	@AfterAll
	static void stop() {
		application.stop();
		provider.destroy();
		System.clearProperty("quarkus.oidc.auth-server-url");
		System.clearProperty("quarkus.http.port");
	}

	@Test
	void unknownPathIsAnsweredByTheRestHandler() throws Exception {
		HttpResponse<String> response = HttpClient.newHttpClient().send(
				HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/nothing")).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(404, response.statusCode());
		assertTrue(response.body().startsWith("RESTEASY003210"), response.body());
	}

	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
