/*
 * Contract for turning one stack-trace array into another through a single transform method.
 */
package stacktrace;

public interface StackTraceTransformer {
  StackTraceElement[] transform(StackTraceElement[] value);
}
