package typeutil;

import java.lang.reflect.Type;

/**
 * Checks a caller-supplied Type before it is canonicalized; a type read from a generic superclass
 * never needs this step.
 */
public final class TypeNormalizer {

  private TypeNormalizer() {
  }

  /**
   * @param type the caller's type
   * @return the same type
   * @throws NullPointerException when type is null
   */
  public static Type normalize(Type type) {
    if (type == null) {
      throw new NullPointerException("type == null");
    }
    return type;
  }
}
