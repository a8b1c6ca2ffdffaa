/*
 * Unit tests for Property, which reads and writes a bean member by field or by setter and resolves
 * its generic type against a context class. Base, Sub and SubOfSub form a small hierarchy in which
 * Sub binds T to String.
 */
package com.a.a.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.junit.Test;

public class PropertyTest {

	public static class Base<T> {
		T value;
		List<T> list;

		public void setValue(T value) {
			this.value = value;
		}
	}

	public static class Sub extends Base<String> {
	}

	public static class SubOfSub extends Sub {
	}

	@Test
	public void readsWritesAndResolvesTypeVariableToSubclassArgument() throws Exception {
		// A field-only Property with no context: set and get go through the field declared on
		// Base.
		Property byField = new Property("value", null, Base.class.getDeclaredField("value"));
		Sub bean = new Sub();
		byField.setValue(bean, "a");
		assertEquals("a", byField.getValue(bean));

		// A setter-based Property with SubOfSub as context. T is bound one level up in Sub, so a
		// raw type of String shows the lookup walks the superclass chain.
		Property bySetter = new Property("value", Base.class.getMethod("setValue", Object.class), null,
				SubOfSub.class, SubOfSub.class);
		assertEquals(String.class, bySetter.getRawType());
		bySetter.setValue(bean, "b");
		assertEquals("b", bean.value);
	}

	@Test
	public void resolvesTypeArgumentsInsideParameterizedType() throws Exception {
		ParameterizedType context = (ParameterizedType) Sub.class.getGenericSuperclass();
		// The context is given directly as the ParameterizedType Base<String>.
		Property list = new Property("list", null, Base.class.getDeclaredField("list"), Base.class, context);
		assertEquals(List.class, list.getRawType());
		ParameterizedType type = (ParameterizedType) list.getGenericType();
		assertEquals(String.class, type.getActualTypeArguments()[0]);
		assertEquals(List.class, type.getRawType());
		// A Property without context yields a different generic type object, so the resolved one
		// is built per context.
		assertTrue(new Property("list", null, Base.class.getDeclaredField("list")).getGenericType() != type);
	}
}
