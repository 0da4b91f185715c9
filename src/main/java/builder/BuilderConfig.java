/*
 * Runtime-retained annotation naming a builder's setter prefix and build method, so reflection can
 * read them.
 */
package builder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BuilderConfig {

    /**
     * 构建器中设置属性的方法前缀
     */
    String withPrefix() default "with";

    /**
     * 构建器中创建对象的方法名
     */
    String buildMethod() default "build";
}
