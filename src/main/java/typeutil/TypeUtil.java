/*
 * Builds canonical copies of reflective types, so that generic types from any source compare by
 * structure. canonicalize rebuilds parameterized, generic-array and wildcard types as the private
 * Impl classes, whose constructors canonicalize every part recursively. typeEquals compares two
 * types part by part, and each Impl's equals calls it. getRawType finds the class that a value of
 * a type has, and typeToString spells a type for the Impl classes' toString.
 */
package typeutil;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

/**
 * Helpers for java.lang.reflect.Type: canonical, comparable copies of generic types, their raw
 * class, structural equality and a readable name.
 */
public final class TypeUtil {

  /**
   * Wildcards without a lower bound all share this empty array; getLowerBounds hands out clones,
   * so the shared array stays empty.
   */
  private static final Type[] NO_TYPES = new Type[0];

  private TypeUtil() {
  }

  /**
   * Returns an equal type whose generic parts are this class's own implementations, so that
   * equals and hashCode agree whoever created the type. A generic array of a plain class becomes
   * that array class.
   */
  public static Type canonicalize(Type type) {
    if (type instanceof Class) {
      return type;
    }
    if (type instanceof ParameterizedType) {
      ParameterizedType p = (ParameterizedType) type;
      // The constructor canonicalizes the owner and the arguments at every depth, so Map<String,
      // List<? extends Number>> comes back with an Impl for the map, the list and the wildcard.
      return new ParameterizedTypeImpl(p.getOwnerType(), p.getRawType(), p.getActualTypeArguments());
    }
    if (type instanceof GenericArrayType) {
      // A component that canonicalizes to a plain class yields that array class: String gives
      // String[].class, while List<String> keeps a GenericArrayTypeImpl.
      return arrayOf(((GenericArrayType) type).getGenericComponentType());
    }
    if (type instanceof WildcardType) {
      WildcardType w = (WildcardType) type;
      return new WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());
    }
    // Type variables and unknown kinds stay as they are.
    return type;
  }

  /**
   * The class a value of this type has: the raw class of a parameterized type, the array class of
   * a generic array, the first upper bound of a wildcard, Object for a type variable.
   */
  public static Class<?> getRawType(Type type) {
    if (type instanceof Class) {
      return (Class<?>) type;
    }
    if (type instanceof ParameterizedType) {
      Type raw = ((ParameterizedType) type).getRawType();
      // Only a Class raw type can be returned; any other raw type is refused.
      if (!(raw instanceof Class)) {
        throw new IllegalArgumentException("Raw type is not a class: " + raw);
      }
      return (Class<?>) raw;
    }
    if (type instanceof GenericArrayType) {
      Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
      // A zero-length array is made only for its class. Recursion handles depth, so T[][] gives
      // Object[][] and List<String>[] gives List[].
      return Array.newInstance(component, 0).getClass();
    }
    if (type instanceof WildcardType) {
      // Only the first upper bound counts: ? extends Number gives Number, and ? super Integer
      // gives Object, its upper bound.
      return getRawType(((WildcardType) type).getUpperBounds()[0]);
    }
    if (type instanceof TypeVariable) {
      // The variable's bounds are not read, so T extends Number still gives Object.
      return Object.class;
    }
    throw new IllegalArgumentException("Unsupported type: " + type
        + (type == null ? "" : " (" + type.getClass().getName() + ")"));
  }

  /**
   * Compares two types by structure, so types from different implementations can be equal.
   */
  public static boolean typeEquals(Type a, Type b) {
    if (a == b) {
      return true;
    }
    if (a == null || b == null) {
      return false;
    }
    // A Class equals only what Class.equals accepts, so List.class never equals a
    // ParameterizedType, even one with no arguments.
    if (a instanceof Class || b instanceof Class) {
      return a.equals(b);
    }
    if (a instanceof ParameterizedType && b instanceof ParameterizedType) {
      ParameterizedType pa = (ParameterizedType) a;
      ParameterizedType pb = (ParameterizedType) b;
      // Owners count, so Outer<String>.Inner and Outer<Integer>.Inner differ; two null owners
      // match through the identity check at the top.
      return typeEquals(pa.getOwnerType(), pb.getOwnerType())
          && typeEquals(pa.getRawType(), pb.getRawType())
          && typesEqual(pa.getActualTypeArguments(), pb.getActualTypeArguments());
    }
    if (a instanceof GenericArrayType && b instanceof GenericArrayType) {
      return typeEquals(((GenericArrayType) a).getGenericComponentType(),
          ((GenericArrayType) b).getGenericComponentType());
    }
    if (a instanceof WildcardType && b instanceof WildcardType) {
      WildcardType wa = (WildcardType) a;
      WildcardType wb = (WildcardType) b;
      return typesEqual(wa.getUpperBounds(), wb.getUpperBounds())
          && typesEqual(wa.getLowerBounds(), wb.getLowerBounds());
    }
    if (a instanceof TypeVariable && b instanceof TypeVariable) {
      TypeVariable<?> va = (TypeVariable<?>) a;
      TypeVariable<?> vb = (TypeVariable<?>) b;
      // Two type variables match only when their declaring class or method is the same object and
      // their names agree.
      return va.getGenericDeclaration() == vb.getGenericDeclaration()
          && va.getName().equals(vb.getName());
    }
    return false;
  }

  /**
   * A readable name: the class name for a class ("int[]" for arrays), the Java spelling for
   * generic types ("java.util.Map<java.lang.String, ? extends java.lang.Number>").
   */
  public static String typeToString(Type type) {
    if (type instanceof Class) {
      Class<?> c = (Class<?>) type;
      // Arrays recurse on their component, so an int[][] class prints as int[][] rather than as
      // getName's [[I.
      return c.isArray() ? typeToString(c.getComponentType()) + "[]" : c.getName();
    }
    // Generic types print through their own toString, which is the Impl's for canonical ones; null
    // prints as null.
    return String.valueOf(type);
  }

  private static boolean typesEqual(Type[] a, Type[] b) {
    // Arrays of different lengths differ. Otherwise the pairs compare in order, so Map<String,
    // Integer> and Map<Integer, String> differ.
    if (a.length != b.length) {
      return false;
    }
    for (int i = 0; i < a.length; i++) {
      if (!typeEquals(a[i], b[i])) {
        return false;
      }
    }
    return true;
  }

  private static Type[] canonicalizeAll(Type[] types) {
    Type[] result = new Type[types.length];
    for (int i = 0; i < types.length; i++) {
      // A null argument or bound fails here with a NullPointerException rather than being stored.
      result[i] = canonicalize(Objects.requireNonNull(types[i], "type argument == null"));
    }
    return result;
  }

  private static Type arrayOf(Type componentType) {
    // Canonicalizing the component first collapses nested arrays from the inside: a generic array
    // of a generic array of String becomes String[][].class.
    Type component = canonicalize(componentType);
    if (component instanceof Class) {
      return Array.newInstance((Class<?>) component, 0).getClass();
    }
    return new GenericArrayTypeImpl(component);
  }

  private static final class ParameterizedTypeImpl implements ParameterizedType {
    private final Type ownerType;
    private final Class<?> rawType;
    private final Type[] typeArguments;

    ParameterizedTypeImpl(Type ownerType, Type rawType, Type[] typeArguments) {
      if (!(rawType instanceof Class)) {
        throw new IllegalArgumentException("Raw type is not a class: " + rawType);
      }
      this.rawType = (Class<?>) rawType;
      this.ownerType = ownerType == null ? null : canonicalize(ownerType);
      this.typeArguments = canonicalizeAll(typeArguments);
      for (Type argument : this.typeArguments) {
        // Primitives cannot be type arguments, so List<int> is refused; int[] passes because an
        // array class is not primitive.
        if (argument instanceof Class && ((Class<?>) argument).isPrimitive()) {
          throw new IllegalArgumentException("Primitive type argument: " + argument);
        }
      }
    }

    @Override
    public Type[] getActualTypeArguments() {
      return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
      return rawType;
    }

    @Override
    public Type getOwnerType() {
      return ownerType;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof ParameterizedType && typeEquals(this, (ParameterizedType) o);
    }

    // Same formula as the JDK's own ParameterizedType, so equal types hash alike either way.
    @Override
    public int hashCode() {
      return Arrays.hashCode(typeArguments) ^ Objects.hashCode(ownerType) ^ rawType.hashCode();
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      if (ownerType != null) {
        // A member type prints as owner$simple name, for example
        // java.util.Map$Entry<java.lang.String, java.lang.Integer>.
        sb.append(typeToString(ownerType)).append('$').append(rawType.getSimpleName());
      } else {
        sb.append(rawType.getName());
      }
      if (typeArguments.length > 0) {
        sb.append('<');
        for (int i = 0; i < typeArguments.length; i++) {
          if (i > 0) {
            sb.append(", ");
          }
          sb.append(typeToString(typeArguments[i]));
        }
        sb.append('>');
      }
      return sb.toString();
    }
  }

  private static final class GenericArrayTypeImpl implements GenericArrayType {
    private final Type componentType;

    GenericArrayTypeImpl(Type componentType) {
      this.componentType = componentType;
    }

    @Override
    public Type getGenericComponentType() {
      return componentType;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof GenericArrayType && typeEquals(this, (GenericArrayType) o);
    }

    @Override
    public int hashCode() {
      return componentType.hashCode();
    }

    @Override
    public String toString() {
      // A List<String> component prints as java.util.List<java.lang.String>[].
      return typeToString(componentType) + "[]";
    }
  }

  private static final class WildcardTypeImpl implements WildcardType {
    private final Type[] upperBounds;
    private final Type[] lowerBounds;

    WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
      Type[] upper = canonicalizeAll(upperBounds);
      // "? super X" has Object as its upper bound; a missing upper bound means the same.
      this.upperBounds = upper.length == 0 ? new Type[] {Object.class} : upper;
      // No lower bounds, as in ? or ? extends Number, reuses NO_TYPES instead of a new empty
      // array.
      this.lowerBounds = lowerBounds.length == 0 ? NO_TYPES : canonicalizeAll(lowerBounds);
    }

    @Override
    public Type[] getUpperBounds() {
      return upperBounds.clone();
    }

    @Override
    public Type[] getLowerBounds() {
      return lowerBounds.clone();
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof WildcardType && typeEquals(this, (WildcardType) o);
    }

    // Same formula as the JDK's own WildcardType.
    @Override
    public int hashCode() {
      return Arrays.hashCode(upperBounds) ^ Arrays.hashCode(lowerBounds);
    }

    @Override
    public String toString() {
      // Only the first bound prints: a lower bound gives ? super Integer; otherwise an Object
      // upper bound gives ?, and any other gives ? extends that bound.
      if (lowerBounds.length > 0) {
        return "? super " + typeToString(lowerBounds[0]);
      }
      if (upperBounds[0] == Object.class) {
        return "?";
      }
      return "? extends " + typeToString(upperBounds[0]);
    }
  }
}
