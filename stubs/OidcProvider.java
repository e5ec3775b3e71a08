/*
 * Stand-in OIDC provider (a sign-in service), not the real one: just enough for the program to
 * start against and for a user to take tokens. Serves the discovery document, the JWKS of an RSA
 * key made at start, and a token endpoint that signs an RS256 access token for a posted username
 * and roles. JDK only: java stubs/OidcProvider.java [port]  (default 8180)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class OidcProvider {

	static final KeyPair KEY;
	static {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			KEY = generator.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/.well-known/openid-configuration", exchange -> {
			String issuer = issuer(exchange);
			send(exchange, 200, "{\"issuer\":\"" + issuer + "\",\"jwks_uri\":\"" + issuer + "/jwks\",\"token_endpoint\":\""
					+ issuer + "/token\",\"id_token_signing_alg_values_supported\":[\"RS256\"]}");
		});
		server.createContext("/jwks", exchange -> {
			RSAPublicKey key = (RSAPublicKey) KEY.getPublic();
			send(exchange, 200, "{\"keys\":[{\"kty\":\"RSA\",\"kid\":\"stub\",\"use\":\"sig\",\"alg\":\"RS256\",\"n\":\""
					+ base64(key.getModulus()) + "\",\"e\":\"" + base64(key.getPublicExponent()) + "\"}]}");
		});
		server.createContext("/token", OidcProvider::token);
		server.start();
		System.out.println("OIDC provider stand-in on http://localhost:" + port);
	}

	/**
	 * Issues a token for any posted username without asking for a password, a client or a
	 * grant_type, unlike an OAuth 2.0 token endpoint, which requires grant_type and checks the
	 * grant's credentials.
	 */
	static void token(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2) {
				form.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
			}
		}
		String username = form.get("username");
		if (!"POST".equals(exchange.getRequestMethod()) || username == null || username.isEmpty()) {
			send(exchange, 400, "{\"error\":\"invalid_request\"}");
			return;
		}
		StringBuilder groups = new StringBuilder();
		for (String role : form.getOrDefault("roles", "").split(",")) {
			if (!role.isBlank()) {
				groups.append(groups.length() == 0 ? "\"" : ",\"").append(role.trim()).append('"');
			}
		}
		long now = System.currentTimeMillis() / 1000;
		String header = "{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"stub\"}";
		String claims = "{\"iss\":\"" + issuer(exchange) + "\",\"sub\":\"" + username + "\",\"preferred_username\":\""
				+ username + "\",\"groups\":[" + groups + "],\"iat\":" + now + ",\"exp\":" + (now + 300) + "}";
		String content = base64(header.getBytes(StandardCharsets.UTF_8)) + "." + base64(claims.getBytes(StandardCharsets.UTF_8));
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(KEY.getPrivate());
			signature.update(content.getBytes(StandardCharsets.US_ASCII));
			send(exchange, 200, "{\"access_token\":\"" + content + "." + base64(signature.sign())
					+ "\",\"token_type\":\"Bearer\",\"expires_in\":300}");
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * The issuer is taken from each request's Host header, whereas a real provider publishes one
	 * fixed issuer.
	 */
	static String issuer(HttpExchange exchange) {
		return "http://" + exchange.getRequestHeaders().getFirst("Host");
	}

	static String base64(BigInteger value) {
		byte[] bytes = value.toByteArray();
		return bytes[0] == 0 ? base64(java.util.Arrays.copyOfRange(bytes, 1, bytes.length)) : base64(bytes);
	}

	static String base64(byte[] bytes) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	static void send(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
