/*
 * Holds the three parts of a parameterized type as the constructor receives them and hands them
 * back unchanged through the ParameterizedType methods. TypeUtil.getRawClass reduces such a type
 * to its raw class by following getRawType.
 */
package com.a.a.d;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A parameterized type built from its parts, for type arguments substituted at run time.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

	private final Type[] actualTypeArguments;
	private final Type ownerType;
	private final Type rawType;

	public ParameterizedTypeImpl(Type[] actualTypeArguments, Type ownerType, Type rawType) {
		this.actualTypeArguments = actualTypeArguments;
		this.ownerType = ownerType;
		this.rawType = rawType;
	}

	@Override
	public Type[] getActualTypeArguments() {
		// The stored array itself is returned, so writes through it change this type.
		return actualTypeArguments;
	}

	@Override
	public Type getOwnerType() {
		return ownerType;
	}

	@Override
	public Type getRawType() {
		return rawType;
	}
}
