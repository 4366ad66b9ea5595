/*
 * Adapts a Kotlin one-argument function to DoubleUnaryOperator. The operand is boxed and passed
 * in, and the result is read back through Number.doubleValue.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionOperator implements DoubleUnaryOperator {
   public final byte kind;
   public final Function1 mapper;

   	public DoubleFunctionOperator(Function1 function, byte kind) {
      	this.kind = kind;
      	this.mapper = function;
   	}

   	@Override
   public final double applyAsDouble(double operand) {
   		byte kind = this.kind;
   		Function1 mapper = this.mapper;
      	switch(kind) {
      		// A result that is not a Number throws ClassCastException, and a null result throws
      		// NullPointerException.
      		case 0: return ((Number)mapper.invoke(operand)).doubleValue();
      		default: return ((Number)mapper.invoke(operand)).doubleValue();
      	}
   }
}
