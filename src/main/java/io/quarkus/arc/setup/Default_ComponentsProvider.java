/*
 * Acts as both the ArC components provider and the one bean it provides. getComponents returns a
 * Components that holds only this object, the type methods make the bean resolvable as
 * CurrentVertxRequest or Object, and get delegates to create.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.enterprise.context.spi.CreationalContext;

/**
 * The ArC components of the application, as Quarkus generates them: the CurrentVertxRequest bean
 * that VertxRequestHandler resolves through CDI.
 */
public class Default_ComponentsProvider implements ComponentsProvider, InjectableBean<CurrentVertxRequest> {

	@Override
	public Components getComponents() {
		return new Components(List.of(this), List.of(), List.of(), Map.of());
	}

	@Override
	public String getIdentifier() {
		return CurrentVertxRequest.class.getName();
	}

	@Override
	public Set<Type> getTypes() {
		return Set.of(CurrentVertxRequest.class, Object.class);
	}

	@Override
	public Class<?> getBeanClass() {
		return CurrentVertxRequest.class;
	}

	@Override
	public CurrentVertxRequest create(CreationalContext<CurrentVertxRequest> creationalContext) {
		return new CurrentVertxRequest();
	}

	@Override
	public CurrentVertxRequest get(CreationalContext<CurrentVertxRequest> creationalContext) {
		// Each lookup builds a new CurrentVertxRequest and nothing is kept here, so state set on
		// the result of one lookup is not seen by the next.
		return create(creationalContext);
	}
}
