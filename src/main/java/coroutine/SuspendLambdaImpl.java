/*
 * Gives a suspend continuation that carries a normal coroutine context a fixed arity so it can
 * serve as a Kotlin function object; its string form depends on whether a completion is set.
 */
package coroutine;

import coroutine.context.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambdaImpl extends SuspendContinuation implements FunctionBase<Object> {
   public final int arity;

   public SuspendLambdaImpl(int arity, Continuation<Object> completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   public String toString() {
      String text;
      // An instance with no completion renders as a lambda signature.
      if(this.completion == null) {
         text = Reflection.renderLambdaToString(this);
         Intrinsics.checkNotNullExpressionValue(text, "renderLambdaToString(this)");
      } else {
         text = super.toString();
      }

      return text;
   }
}
