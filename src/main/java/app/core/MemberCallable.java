/*
 * Common way to call a reflected member with an argument array and to read its parameter and
 * return types.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface MemberCallable<M extends Member> {
  Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

  M getMember();

  List<Type> getParameterTypes();

  Type getReturnType();

  public static final class ArgumentChecker {
    /**
     * Throws when the argument count differs from the callable's arity; for example, arity 2 with
     * 3 arguments gives "Callable expects 2 arguments, but 3 were provided."
     */
    public static <M extends Member> void checkArgs(MemberCallable<? extends M> memberCallable, Object[] args) {
      Intrinsics.checkNotNullParameter(args, "args");
      if (FragmentBinding.getArity(memberCallable) != args.length) {
        StringBuilder message = StringBuilderFactory.create("Callable expects ");
        message.append(FragmentBinding.getArity(memberCallable));
        message.append(" arguments, but ");
        throw new IllegalArgumentException(StringBuilderUtils.finish(message, args.length, " were provided."));
      }
    }
  }
}
