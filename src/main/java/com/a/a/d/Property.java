/*
 * Describes one named property, backed by a getter or setter method or else by a field, and works
 * out its raw class and generic type. Type variables are resolved against an optional context
 * class and parameterized context type. Both constructors make their members accessible up front,
 * so getValue and setValue can be called directly. Values are read and written reflectively, with
 * the method used when present and the field otherwise. Properties sort by name.
 */
package com.a.a.d;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class Property implements Comparable {

	private final String name;
	/**
	 * Null for properties built from a field only; when set, it takes precedence over the field
	 * for access and annotations.
	 */
	private final Method method;
	private final Field field;
	private final Class<?> rawType;
	private final Type genericType;
	private final Class<?> declaringClass;
	/**
	 * True only when the method takes no single parameter and its return type therefore gave the
	 * property type.
	 */
	private boolean fromGetter = false;

	public Property(String name, Class<?> declaringClass, Class<?> propertyType, Type genericType, Field field) {
		this.name = name;
		this.declaringClass = declaringClass;
		this.rawType = propertyType;
		this.genericType = genericType;
		this.method = null;
		this.field = field;
		if (field != null)
			field.setAccessible(true);
	}

	public Property(String name, Method method, Field field) {
		this(name, method, field, null, null);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Property(String name, Method method, Field field, Class<?> contextClass, Type contextType) {
		this.name = name;
		this.method = method;
		this.field = field;

		if (method != null)
			method.setAccessible(true);
		if (field != null)
			field.setAccessible(true);

		Class propClass;
		Type propType;
		if (method != null) {
			// A one-parameter method is treated as a setter and typed by its parameter; any other
			// count falls to the return type, e.g. getItems() returning List<T> gives List and
			// List<T>.
			if (method.getParameterTypes().length == 1) {
				propClass = method.getParameterTypes()[0];
				propType = method.getGenericParameterTypes()[0];
			} else {
				propClass = method.getReturnType();
				propType = method.getGenericReturnType();
				fromGetter = true;
			}
			declaringClass = method.getDeclaringClass();
		} else {
			propClass = field.getType();
			propType = field.getGenericType();
			declaringClass = field.getDeclaringClass();
		}

		/* when you have a class impleting an interface, the interface's 
		 * method getameter types gets type Object, but the generic parameter type will be the interface's
		 * type variable. Thus java can not decide what the method actually is, so we have to help it here. 
		 */
		if (contextClass != null && propClass == Object.class) {
			// Only a type variable can be resolved through the superclass chain. On success the
			// constructor returns early, skipping the context-type substitution below.
			if (propType instanceof TypeVariable) {
				Type helpedtype = resolveTypeVariable(contextClass, (TypeVariable) propType);
				if (helpedtype != null) {
					this.rawType = TypeUtil.getRawClass(helpedtype);
					this.genericType = helpedtype;
					return;
				}
			}
		}
		// Example: for contextClass Box<T>, contextType Box<String> and propType T, resType
		// becomes String and rawType String.
		Type resType = resolveType(contextClass, contextType, propType);
		// resolveType returns the same object when nothing was substituted, so an identity check
		// detects a change. If the result is neither a class nor a parameterized type, propClass
		// keeps the declared class.
		if (resType != propType) {
			if (resType instanceof ParameterizedType) {
				propClass = TypeUtil.getRawClass(resType);
			} else if (resType instanceof Class) {
				propClass = TypeUtil.getRawClass(resType);
			}
		}
		this.genericType = resType;
		this.rawType = propClass;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Type resolveType(Class<?> contextClass, Type contextType, java.lang.reflect.Type propType) {
		if (contextClass == null)
			return propType;
		if (contextType == null)
			return propType;
		if (!(contextType instanceof ParameterizedType))
			return propType;

		if (propType instanceof TypeVariable) {
			ParameterizedType pt = (ParameterizedType) contextType;
			// Matches by name and takes the argument at the same index, assuming contextType's
			// arguments line up with contextClass's parameters. Example: Pair<K,V> with
			// Pair<String,Integer> maps V at index 1 to Integer.
			for (int i = 0; i < contextClass.getTypeParameters().length; i++) {
				if (contextClass.getTypeParameters()[i].getName().equals(((TypeVariable) propType).getName())) {
					propType = pt.getActualTypeArguments()[i];
					return propType;
				}
			}
		}

		// Only top-level arguments are substituted; a nested List<List<T>> keeps its inner T.
		if (propType instanceof ParameterizedType) {
			ParameterizedType pt = (ParameterizedType) propType;
			boolean modified = false;

			Type[] types = pt.getActualTypeArguments();
			for (int i = 0; i < types.length; i++) {
				Type type = types[i];
				if (type instanceof TypeVariable) {
					TypeVariable tv = (TypeVariable) type;
					if (!(contextType instanceof ParameterizedType))
						continue;

					ParameterizedType ctx = (ParameterizedType) contextType;
					for (int k = 0; k < contextClass.getTypeParameters().length; k++) {
						if (contextClass.getTypeParameters()[k].getName().equals(tv.getName())) {
							types[i] = ctx.getActualTypeArguments()[k];
							modified = true;
						}
					}
				}
			}
			if (modified) {
				// A fresh parameterized type is built only when at least one argument changed,
				// keeping the owner and raw type.
				return new ParameterizedTypeImpl(types, pt.getOwnerType(), pt.getRawType());
			}
		}
		return propType;
	}

	@SuppressWarnings("rawtypes")
	static public Type resolveTypeVariable(Class<?> clazz, TypeVariable<?> tv) {
		Type superclass;
		/* The genericDeclaration is the interface or class to which this type variable 
		 * belongs. our superclass/interface has to be declared as a parameterized type 
		 * of this generic declaration. 
		 */
		GenericDeclaration genericDeclaration = tv.getGenericDeclaration();
		for (;;) {
			superclass = clazz.getGenericSuperclass();
			if (superclass == null)
				return null;

			if (!(superclass instanceof ParameterizedType)) {
				clazz = TypeUtil.getRawClass(superclass);
				if (superclass == null)
					return null;
				continue;
			}

			ParameterizedType parameterized = (ParameterizedType) superclass;
			// A parameterized superclass of another generic class does not bind this variable, so
			// the search moves up one level.
			if (parameterized.getRawType() != genericDeclaration) {
				clazz = TypeUtil.getRawClass(superclass); // maybe grandparent has a match.
				if (superclass == null)
					return null;
				continue;
			}

			TypeVariable[] superTypeParameters = genericDeclaration.getTypeParameters();
			Type[] definedType = parameterized.getActualTypeArguments();
			for (int i = 0; i < superTypeParameters.length; i++)
				if (superTypeParameters[i].equals(tv))
					return definedType[i];

			// The declaration matched, but the variable was not among its parameters.
			return null;
		}
	}

	public int compareProperty(Property other) {
		return (name.compareTo(other.name));
	}

	public Class<?> getRawType() {
		return rawType;
	}

	/**
	 * Invokes the method with no arguments when one is present.
	 */
	public Object getValue(Object obj) throws IllegalAccessException, InvocationTargetException {
		if (method != null)
			return method.invoke(obj);
		else
			return field.get(obj);
	}

	/**
	 * Method annotations win; the field is consulted only when the method lacks the annotation or
	 * is absent.
	 */
	public <T extends Annotation> T getAnnotation(Class<T> annotation) {
		T annotation2 = null;
		if (method != null) {
			annotation2 = method.getAnnotation(annotation);
		}
		if (annotation2 == null && field != null)
			annotation2 = field.getAnnotation(annotation);
		return annotation2;
	}

	public void setValue(Object obj, Object value) throws IllegalAccessException, InvocationTargetException {
		if (method != null)
			method.invoke(obj, value);
		else
			field.set(obj, value);
	}

	public void setAccessible(boolean flag) throws SecurityException {
		if (method != null)
			method.setAccessible(flag);
		else
			field.setAccessible(flag);
	}

	public Type getGenericType() {
		return genericType;
	}

	public String getName() {
		return name;
	}

	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException for non-Property arguments.
		return compareProperty((Property) o);
	}

	public Method getMethod() {
		return method;
	}

	public Field getField() {
		return field;
	}

	public boolean isFromGetter() {
		return fromGetter;
	}

	@Override
	public String toString() {
		return name;
	}

}
