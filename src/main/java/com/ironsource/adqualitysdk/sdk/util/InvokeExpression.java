/*
 * Evaluates a method-call node of a script expression tree. handle resolves the arguments first.
 * It then either dispatches by name to a call registered on the context, hands the call to a
 * script-side invoker object, or finds and invokes a Java method through ReflectionUtils. When
 * explicit parameter types are given, they are resolved to Class objects to pick the exact
 * overload. toString and format render the node as text, and equals and hashCode combine the
 * superclass state with the target and the type list.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InvokeExpression extends CallableExpression {
	// counters whose parity picks the branch taken at each step below
	private static int flowState = 1;
	private static int flowIndex = 0;

	/**
	 * Character table that decodeString copies slices from; it is read only while holding the
	 * shared CharTableDecodeState lock.
	 */
	private static char[] encodedChars = {};

	/**
	 * Expression that evaluates to the call's receiver, or that names the registered-call path
	 * checked first in handle.
	 */
	private HandlerChain target;

	/**
	 * Optional explicit parameter types, each an expression resolving to a Class; null means the
	 * overload is matched from argument values instead.
	 */
	private HandlerChain[] parameterTypes;

	public InvokeExpression(HandlerChain target, String name, List<HandlerChain> parameterTypes, List<HandlerChain> arguments, Token token) {
		super(name, arguments, token);
		this.target = target;
		// A null list keeps parameterTypes null, which handle, typesText, equals and hashCode all
		// read as having no explicit types; otherwise the list is copied into a new array.
		if (parameterTypes != null) {
			this.parameterTypes = new HandlerChain[parameterTypes.size()];
			parameterTypes.toArray(this.parameterTypes);
		}
	}

	@Override
	public final Variant handle(ScopeMap scope, BridgeContext context) {
		flowState = (flowIndex + 19) % 128;
		// Arguments are resolved before the target, so their side effects run first on every
		// dispatch path.
		List<Object> argumentValues = resolveArgs(scope, context);
		// A string target with this fixed name is not evaluated as a receiver: the method name is
		// looked up as a call registered on the context, and the result's returned flag is cleared
		// before it is handed back.
		if (target instanceof StringExpression
				&& ((StringExpression) target).getName().equals(decodeString(new int[] {}, "", true).intern())) {
			return context.findCall(getName()).invoke(scope, context, argumentValues).setReturned(false);
		}
		// Any other target is evaluated now and unwrapped to a plain object, whose type picks one
		// of the dispatch paths below.
		Object targetObj = target.resolve(scope, context).getValue();
		// Script-side objects do their own name lookup and receive the callback and scope; their
		// raw result is wrapped in a new Variant.
		if (targetObj instanceof ScriptMethodInvoker) {
			ScriptMethodInvoker invoker = (ScriptMethodInvoker) targetObj;
			Variant resultValue = new Variant(invoker.invokeMethod(getName(), argumentValues, context.getCallback(), scope));
			flowState = (flowIndex + 63) % 128;
			if (flowState % 2 != 0) {
				return resultValue;
			}
			int trap = 14 / 0;
			return resultValue;
		}
		if (targetObj instanceof ScriptFunctionInvoker) {
			ScriptFunctionInvoker invoker = (ScriptFunctionInvoker) targetObj;
			return new Variant(invoker.invokeFunction(context, getName(), argumentValues, scope));
		}
		try {
			Method method;
			// Without explicit types, the overload is matched against the runtime argument values;
			// with them, each type expression is resolved to a Class and matched by type.
			if (parameterTypes == null) {
				method = ReflectionUtils.findMethod(targetObj, getName(), argumentValues);
			} else {
				flowIndex = (flowState + 33) % 128;
				boolean even = flowIndex % 2 == 0;
				List<Class> types = resolveTypes(parameterTypes, scope, context);
				method = ReflectionUtils.findMethodWithTypes(targetObj, getName(), types);
				if (!even) {
					int trap = 85 / 0;
				}
			}
			// When no method matches, the failure is logged and thrown as NoSuchMethodException,
			// which the generic catch below wraps in a RuntimeException.
			if (method == null) {
				ErrorLogger.logError(context.getTag(), decodeString(new int[] {}, "", true).intern() +
						getName() +
						typesText() +
						decodeString(new int[] {}, "", true).intern() +
						argumentValues, null);
				throw new NoSuchMethodException(decodeString(new int[] {}, "", true).intern() +
						getName() +
						typesText() +
						decodeString(new int[] {}, "", true).intern() +
						argumentValues);
			}
			// Arguments are passed positionally in resolved order; an exception raised inside the
			// invoked method arrives as InvocationTargetException and leaves through the generic
			// catch.
			return new Variant(method.invoke(targetObj, argumentValues.toArray()));
		} catch (IllegalAccessException e) {
			ErrorLogger.logError(context.getTag(), decodeString(new int[] {}, "", false).intern() + this, e);
		} catch (IllegalArgumentException e) {
			ErrorLogger.logError(context.getTag(), decodeString(new int[] {}, "", false).intern() + this, e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		flowIndex = (flowState + 97) % 128;
		if (flowIndex % 2 != 0) {
			((InvokeExpression) null).superHashCode();
		}
		return null;
	}

	/**
	 * Resolves the type expressions in order, so the list lines up with parameter positions; a
	 * value that is not a Class fails the cast with ClassCastException.
	 */
	private static List<Class> resolveTypes(HandlerChain[] expressions, ScopeMap scope, BridgeContext context) {
		List<Class> argTypes = new ArrayList<>();
		int expressionsLength = expressions.length;
		int i = 0;
		while (i < expressionsLength) {
			flowIndex = (flowState + 97) % 128;
			Class argType;
			if (flowIndex % 2 != 0) {
				argType = (Class) expressions[i].resolve(scope, context).getValue();
				i += 76;
			} else {
				argType = (Class) expressions[i].resolve(scope, context).getValue();
				i += 1;
			}
			argTypes.add(argType);
			flowState = (flowIndex + 101) % 128;
		}
		return argTypes;
	}

	/**
	 * Renders the call with its current argument list through format.
	 */
	@Override
	public final String toString() {
		flowState = (flowIndex + 49) % 128;
		String argParts;
		if (flowState % 2 != 0) {
			argParts = format(getArgs());
		} else {
			argParts = format(getArgs());
			int length = ((Object[]) null).length;
		}
		flowState = (flowIndex + 85) % 128;
		if (flowState % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		return argParts;
	}

	/**
	 * Joins the target text, separator, name, optional type list and bracketed argument list in
	 * that order.
	 */
	@Override
	final String format(Object[] args) {
		String formattedArgs = target +
				decodeString(new int[] {}, "", true).intern() +
				getName() +
				typesText() +
				decodeString(new int[] {}, "", false).intern() +
				joinParts(args) +
				decodeString(new int[] {}, "", true).intern();
		flowIndex = (flowState + 81) % 128;
		return formattedArgs;
	}

	/**
	 * Returns an empty string when no explicit types were given; otherwise returns the joined type
	 * expressions wrapped in fixed delimiters.
	 */
	private String typesText() {
		flowState = (flowIndex + 53) % 128;
		if (flowState % 2 != 0) {
			if (parameterTypes == null) {
				flowState = (flowIndex + 123) % 128;
				return "";
			}
		} else {
			HandlerChain[] current = parameterTypes;
			((InvokeExpression) null).superHashCode();
			if (current == null) {
				flowState = (flowIndex + 123) % 128;
				return "";
			}
		}
		return decodeString(new int[] {}, "", false).intern() +
				joinParts(parameterTypes) +
				decodeString(new int[] {}, "", true).intern();
	}

	/**
	 * Equal only with the exact same class, a passing superclass comparison, null-safe equal
	 * targets and element-wise equal type arrays, where a null array matches only another null
	 * array.
	 */
	@Override
	public final boolean equals(Object o) {
		flowIndex = (flowState + 39) % 128;
		if (flowIndex % 2 == 0) {
			if (this == o) {
				flowIndex = (flowState + 63) % 128;
				return true;
			}
		} else {
			int length = ((Object[]) null).length;
			if (this == o) {
				flowIndex = (flowState + 63) % 128;
				return true;
			}
		}
		if (o == null) {
			return false;
		}
		flowIndex = (flowState + 107) % 128;
		if (flowIndex % 2 != 0) {
			Class<?> thisClass = getClass();
			Class<?> otherClass = o.getClass();
			int trap = 69 / 0;
			if (thisClass != otherClass) {
				return false;
			}
		} else {
			if (getClass() != o.getClass()) {
				return false;
			}
		}
		if (!super.equals(o)) {
			return false;
		}
		InvokeExpression that = (InvokeExpression) o;
		if (target != null) {
			flowState = (flowIndex + 83) % 128;
			if (flowState % 2 == 0) {
				boolean validTarget = target.equals(that.target);
				((InvokeExpression) null).superHashCode();
				if (!validTarget) {
					return false;
				}
			} else if (!target.equals(that.target)) {
				return false;
			}
		} else if (that.target != null) {
			return false;
		}
		if (parameterTypes != null) {
			return Arrays.equals(parameterTypes, that.parameterTypes);
		}
		if (that.parameterTypes == null) {
			flowState = (flowIndex + 35) % 128;
			return true;
		}
		return false;
	}

	/**
	 * Folds the superclass hash, target hash and type-array hash with multiplier 31, counting null
	 * parts as 0; for example super 2, target 5 and no types give 31 * (31 * 2 + 5) + 0 = 2077.
	 */
	@Override
	public final int hashCode() {
		flowState = (flowIndex + 99) % 128;
		int superHashCode = super.hashCode();
		int result = 31 * superHashCode;
		int targetHashCode;
		if (target != null) {
			targetHashCode = target.hashCode();
			flowState = (flowIndex + 17) % 128;
		} else {
			targetHashCode = 0;
		}
		result = 31 * (result + targetHashCode);
		int typesHashCode = 0;
		if (parameterTypes != null) {
			flowState = (flowIndex + 87) % 128;
			typesHashCode = Arrays.hashCode(parameterTypes);
		}
		return result + typesHashCode;
	}

	// rebuilds a string from a slice of encodedChars
	private static String decodeString(int[] layout, String mask, boolean reverse) {
		// A null or empty layout returns at once; otherwise the layout holds the offset, length,
		// shift and rotation, in that order.
		if (layout == null || layout.length == 0) return "";
		try {
			byte[] bytes = null;
			if (mask != null) {
				bytes = mask.getBytes("");
			}
			// The lock guards the static CharTableDecodeState.index loop counter, which
			// MapExpression's decoder also uses, so decodes in both classes run one at a time.
			synchronized (CharTableDecodeState.lock) {
				int offset = layout[0];
				int length = layout[1];
				int shift = layout[2];
				int mode = layout[3];
				char[] data = new char[length];
				System.arraycopy(encodedChars, offset, data, 0, length);
				// Each output char is twice the input plus its mask bit, minus the previous
				// output: inputs 3 and 5 with bits 1 and 0 give 7, then 10 - 7 = 3.
				if (bytes != null) {
					char[] transformed = new char[length];
					CharTableDecodeState.index = 0;
					char loop = 0;
					for (; CharTableDecodeState.index < length; CharTableDecodeState.index++) {
						if (bytes[CharTableDecodeState.index] == 1) {
							transformed[CharTableDecodeState.index] = (char) ((data[CharTableDecodeState.index] << 1) + 1 - loop);
						} else {
							transformed[CharTableDecodeState.index] = (char) ((data[CharTableDecodeState.index] << 1) - loop);
						}
						loop = transformed[CharTableDecodeState.index];
					}
					data = transformed;
				}
				// Rotates left by mode positions: with length 5 and mode 2, abcde becomes cdeab.
				if (mode > 0) {
					char[] buffer = new char[length];
					System.arraycopy(data, 0, buffer, 0, length);
					System.arraycopy(buffer, 0, data, length - mode, mode);
					System.arraycopy(buffer, mode, data, 0, length - mode);
				}
				if (reverse) {
					char[] transformed = new char[length];
					CharTableDecodeState.index = 0;
					for (; CharTableDecodeState.index < length; CharTableDecodeState.index++) {
						transformed[CharTableDecodeState.index] = data[length - CharTableDecodeState.index - 1];
					}
					data = transformed;
				}
				// The shift is subtracted last, so it applies to data that is already rotated and
				// possibly reversed.
				if (shift > 0) {
					CharTableDecodeState.index = 0;
					for (; CharTableDecodeState.index < length; CharTableDecodeState.index++) {
						data[CharTableDecodeState.index] = (char) (data[CharTableDecodeState.index] - layout[2]);
					}
				}
				return new String(data);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Casting to the erased type parameter lets a checked Throwable escape unchanged; the
	 * RuntimeException return type only allows callers to write throw rethrow(...), since it never
	 * returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Calls the superclass hashCode, bypassing this class's override.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
}
