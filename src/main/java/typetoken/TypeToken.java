package typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import typeutil.TypeNormalizer;
import typeutil.TypeUtil;

/**
 * 允许在运行时捕获参数化类型信息
 *
 * 由于属于某个类的泛型并不能通过的类的class来获取，必须通过 对象.getClass() 获取
 * 因此就会有 new TypeToken<String>() {}.getType() 的方式来获取属于泛型的Type
 */
@SuppressWarnings("unchecked")
public class TypeToken<T> {
  final Class<? super T> rawType;

  /**
   * Type,保存想要的泛型类型
   */
  final Type type;

  /**
   * Type.hashcode
   */
  final int hash;

  /**
   * 供匿名子类使用：<code>new TypeToken<String>() {}</code>
   * 从子类的泛型父类中取出 type 属性，rawType 属性，hash 属性
   */
  protected TypeToken() {
    // The type comes from the anonymous subclass's generic superclass, so this only works when the
    // subclass directly extends TypeToken with a type argument.
    this.type = resolveSuperclassArgument(getClass());
    this.rawType = (Class<? super T>) TypeUtil.getRawType(type);
    // The hash is cached once because type is final. equals compares only type, so rawType and
    // hash follow from it.
    this.hash = type.hashCode();
  }

  public static <T> TypeToken<T> fromClass(Class<T> clazz) {
    return new TypeToken<>(clazz);
  }

  public static TypeToken<?> fromType(Type type) {
    return new TypeToken<>(type);
  }

  /**
   * 从子类的泛型父类 TypeToken<Test> 中取出 Test 类型
   *
   * @param supertypeOfT 子类的 Class
   * @return 规范化后的 Test 类型
   */
  static Type resolveSuperclassArgument(Class<?> supertypeOfT) {
    // 获取子类的泛型父类 type
    Type superType = supertypeOfT.getGenericSuperclass();
    // A subclass without a type argument, or a subclass of a subclass, has a plain Class as
    // generic superclass, so there is nothing to capture.
    if (superType instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    // 获取 TypeToken<Test> 里面的 type
    ParameterizedType ptype = (ParameterizedType) superType;
    // Only the first argument is read, since TypeToken declares exactly one.
    Type[] typeArguments = ptype.getActualTypeArguments();
    // 取第一个类型参数
    Type typeToken = typeArguments[0];
    // 规范化后返回
    return TypeUtil.canonicalize(typeToken);
  }

  public final Class<? super T> getRawType() {
    return rawType;
  }

  public final Type getType() {
    return type;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object o) {
    return o instanceof TypeToken<?> && TypeUtil.typeEquals(type, ((TypeToken<?>) o).type);
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final String toString() {
    return TypeUtil.typeToString(type);
  }

  /**
   * 由普通的 Type 构造 TypeToken
   *
   * @param type 要包装的 Type
   */
  TypeToken(Type type) {
    // This constructor runs TypeNormalizer.normalize before canonicalizing, which the protected
    // constructor does not.
    this.type = TypeUtil.canonicalize(TypeNormalizer.normalize(type));
    this.rawType = (Class<? super T>) TypeUtil.getRawType(this.type);
    this.hash = this.type.hashCode();
  }
}
