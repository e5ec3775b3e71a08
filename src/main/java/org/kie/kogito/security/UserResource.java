/*
 * Serves a single JSON endpoint. The identity is not looked up per call: it is set through the
 * @Context setter, which RESTEasy fills from what SecurityCheckFilter pushed for the request.
 */
package org.kie.kogito.security;

import io.quarkus.security.Authenticated;
import io.quarkus.security.identity.SecurityIdentity;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/** The signed-in user: GET /users/me answers the caller's id and roles. */
@Path("/users")
@Authenticated
public class UserResource {

	private SecurityIdentity identity;

	@Context
	public void setSecurityIdentity(SecurityIdentity identity) {
		this.identity = identity;
	}

	@GET
	@Path("/me")
	@Produces(MediaType.APPLICATION_JSON)
	public JsonObject me() {
		// The roles are copied in the iteration order of the identity's set, which is not fixed,
		// so the tests sort them before comparing.
		return new JsonObject().put("id", identity.getPrincipal().getName()).put("roles",
				new JsonArray(new ArrayList<>(identity.getRoles())));
	}
}
