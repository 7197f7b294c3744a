// Stand-in for Retrofit's @Path (obfuscated name): fills the {name} part of a service method's path.
package d.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface s {
    String a();
}
