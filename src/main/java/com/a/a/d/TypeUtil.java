/*
 * Reduces any reflected Type to a Class by recursing through parameterized types and type
 * variables until a class is reached.
 */
package com.a.a.d;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Raw class of a reflected type.
 */
public class TypeUtil {

	/**
	 * A class is itself, a parameterized type its raw type and a type variable its first bound;
	 * anything else is Object.
	 */
	public static Class<?> getRawClass(Type type) {
		if (type instanceof Class)
			return (Class<?>) type;
		if (type instanceof ParameterizedType)
			return getRawClass(((ParameterizedType) type).getRawType());
		if (type instanceof TypeVariable)
			return getRawClass(((TypeVariable<?>) type).getBounds()[0]);
		return Object.class;
	}
}
