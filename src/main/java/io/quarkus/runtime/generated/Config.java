/*
 * readConfig builds one SmallRyeConfig, registers it for the context class loader and then fills
 * each root by reflection. fill walks a group's fields, value turns one property key into a field
 * value, recursing into nested groups and maps, and convert parses strings. The config field is
 * shared by all these helpers and is set by readConfig before any of them runs. Calling readConfig
 * again replaces every root.
 */
package io.quarkus.runtime.generated;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.ConfigurationRuntimeConfig;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The configuration roots that the startup tasks read, as Quarkus generates them for an
 * application. readConfig() reads application.properties, system properties and the environment,
 * registers that configuration with MicroProfile Config and fills each root from its prefix.
 */
public class Config {

	/**
	 * These roots are null until readConfig runs, and each call swaps in new objects for everyone
	 * who reads them, tests included.
	 */
	public static ConfigurationRuntimeConfig ConfigurationRuntimeConfig;
	public static OidcConfig OidcConfig;
	public static TlsConfig TlsConfig;
	public static HttpConfiguration HttpConfiguration_2;
	public static ThreadPoolConfig ThreadPoolConfig;
	public static LogConfig LogConfig;
	public static LogBuildTimeConfig LogBuildTimeConfig;
	public static ShutdownConfig ShutdownConfig;

	private static SmallRyeConfig config;

	public static void readConfig() {
		config = ConfigUtils.configBuilder(true).build();
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		ConfigProviderResolver resolver = ConfigProviderResolver.instance();
		// Any config already registered for this loader is released first, because SmallRye's
		// registerConfig refuses a loader that already has one. Without this a second readConfig,
		// as the tests do, would fail.
		resolver.releaseConfig(resolver.getConfig(classLoader));
		resolver.registerConfig(config, classLoader);
		ConfigurationRuntimeConfig = fill(new ConfigurationRuntimeConfig(), "quarkus.configuration");
		OidcConfig = fill(new OidcConfig(), "quarkus.oidc");
		TlsConfig = fill(new TlsConfig(), "quarkus.tls");
		HttpConfiguration_2 = fill(new HttpConfiguration(), "quarkus.http");
		ThreadPoolConfig = fill(new ThreadPoolConfig(), "quarkus.thread-pool");
		LogConfig = fill(new LogConfig(), "quarkus.log");
		// Both log roots read the same prefix, and each takes only the properties that match its
		// own fields.
		LogBuildTimeConfig = fill(new LogBuildTimeConfig(), "quarkus.log");
		ShutdownConfig = fill(new ShutdownConfig(), "quarkus.shutdown");
	}

	private static <T> T fill(T group, String prefix) {
		// siblings holds the group's own property names, so that a map under the same key does not
		// take them as map keys.
		Set<String> siblings = names(group.getClass());
		try {
			// Walks up the superclasses so that inherited fields are filled too.
			for (Class<?> type = group.getClass(); type != Object.class; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					String name = name(field);
					if (name == null) {
						continue;
					}
					ConfigItem item = field.getAnnotation(ConfigItem.class);
					String defaultValue = item == null || ConfigItem.NO_DEFAULT.equals(item.defaultValue()) ? null
							: item.defaultValue();
					// A PARENT field reads at the group's own key. Any other field reads at prefix
					// plus name, so port under quarkus.http reads quarkus.http.port.
					Object value = value(field.getGenericType(), ConfigItem.PARENT.equals(name) ? prefix
							: prefix + "." + name, defaultValue, siblings);
					// When there is no value, a primitive field keeps its Java default, because
					// Field.set with null on a primitive throws.
					if (value != null || !field.getType().isPrimitive()) {
						field.setAccessible(true);
						field.set(group, value);
					}
				}
			}
			return group;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The field's property name under its group, or null for a field that is no configuration. */
	private static String name(Field field) {
		ConfigItem item = field.getAnnotation(ConfigItem.class);
		if (Modifier.isStatic(field.getModifiers())
				|| item == null && !field.getType().isAnnotationPresent(ConfigGroup.class)) {
			return null;
		}
		if (item == null || ConfigItem.HYPHENATED_ELEMENT_NAME.equals(item.name())) {
			// A field with no explicit name is hyphenated, so readTimeout reads as read-timeout.
			return StringUtil.hyphenate(field.getName());
		}
		return ConfigItem.ELEMENT_NAME.equals(item.name()) ? field.getName() : item.name();
	}

	/** The first segments of the property names of a group, including those of its parent groups. */
	private static Set<String> names(Class<?> group) {
		Set<String> names = new HashSet<>();
		for (Class<?> type = group; type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				String name = name(field);
				// A PARENT group field adds its group's names, and so adds defaultTenant's names
				// such as application-type to OidcConfig's siblings. A PARENT map field adds
				// nothing.
				if (ConfigItem.PARENT.equals(name) && field.getType().isAnnotationPresent(ConfigGroup.class)) {
					names.addAll(names(field.getType()));
				} else if (name != null && !ConfigItem.PARENT.equals(name)) {
					names.add(name);
				}
			}
		}
		return names;
	}

	private static Object value(Type type, String key, String defaultValue, Set<String> siblings)
			throws ReflectiveOperationException {
		Class<?> raw = raw(type);
		if (raw.isAnnotationPresent(ConfigGroup.class)) {
			// A group type needs a public no-argument constructor, and is filled recursively at
			// this key.
			return fill(raw.getConstructor().newInstance(), key);
		}
		if (raw == Map.class) {
			Map<String, Object> map = new HashMap<>();
			for (String name : config.getPropertyNames()) {
				if (name.startsWith(key + ".")) {
					String rest = name.substring(key.length() + 1);
					// The map key is the next key segment, or the quoted text when the rest of the
					// key begins with a quote. Under quarkus.log.category, the property
					// "io.quarkus.oidc".level gives the key io.quarkus.oidc.
					String mapKey = rest.startsWith("\"") ? rest.substring(1, rest.indexOf('"', 1))
							: rest.split("\\.")[0];
					// Keys that are sibling names are skipped, as are keys already filled, since
					// one entry usually has several properties.
					if (!siblings.contains(mapKey) && !map.containsKey(mapKey)) {
						// A key that contains dots is quoted again, so the entry reads at
						// quarkus.log.category."io.quarkus.oidc".
						String mapKeyName = mapKey.contains(".") ? "\"" + mapKey + "\"" : mapKey;
						map.put(mapKey, value(argument(type, 1), key + "." + mapKeyName, null, Set.of()));
					}
				}
			}
			return map;
		}
		// The configured value wins over the field's default. With neither, the Optional types
		// become empty and any other type becomes null.
		String string = config.getOptionalValue(key, String.class).orElse(defaultValue);
		if (raw == Optional.class) {
			return string == null ? Optional.empty() : Optional.of(convert(argument(type, 0), string));
		}
		if (raw == OptionalInt.class) {
			return string == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(string));
		}
		return string == null ? null : convert(type, string);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(Type type, String string) {
		Class<?> raw = raw(type);
		if (Collection.class.isAssignableFrom(raw)) {
			Collection<Object> values = raw == Set.class ? new HashSet<>() : new ArrayList<>();
			// Splits on commas and trims each part, so "email, profile" gives a list of email and
			// profile. A Set field gets a HashSet and any other collection gets a list.
			for (String element : string.split(",")) {
				values.add(convert(argument(type, 0), element.trim()));
			}
			return values;
		}
		if (raw.isEnum()) {
			// Enum values are written hyphenated, so web-app becomes WEB_APP.
			return HyphenateEnumConverter.of((Class) raw).convert(string);
		}
		return config.convert(string, raw);
	}

	private static Class<?> raw(Type type) {
		// This expects a Class or a ParameterizedType and would throw on any other Type.
		return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
	}

	private static Type argument(Type type, int index) {
		// Index 0 is the element type of a collection or Optional, and index 1 is the value type
		// of a Map.
		return ((ParameterizedType) type).getActualTypeArguments()[index];
	}
}
