/*
 * Immutable retry settings: the maximum number of attempts, a hedging delay in nanoseconds and the
 * status codes treated as non-fatal. The code set is copied into an ImmutableSet, so later changes
 * to the caller's set do not affect the policy. equals, hashCode and toString all use these three
 * fields.
 */
package app.core;

import com.google.common.collect.ImmutableSet;

import io.grpc.Status;

import java.util.Arrays;
import java.util.Set;

public final class RetryPolicy {
  public final int maxAttempts;
  public final long hedgingDelayNanos;
  public final Set<Status.Code> nonFatalStatusCodes;

  public RetryPolicy(int maxAttempts, long hedgingDelayNanos, Set<Status.Code> nonFatalStatusCodes) {
    this.maxAttempts = maxAttempts;
    this.hedgingDelayNanos = hedgingDelayNanos;
    this.nonFatalStatusCodes = ImmutableSet.copyOf(nonFatalStatusCodes);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Compares exact classes with getClass, not instanceof.
    if (other == null || RetryPolicy.class != other.getClass()) {
      return false;
    }
    RetryPolicy that = (RetryPolicy) other;
    return maxAttempts == that.maxAttempts
        && hedgingDelayNanos == that.hedgingDelayNanos
        && R$dimen.equal(nonFatalStatusCodes, that.nonFatalStatusCodes);
  }

  @Override
  public int hashCode() {
    // Packs the three fields into an array so that policies which are equal produce equal hashes.
    return Arrays.hashCode(
        new Object[] {maxAttempts, hedgingDelayNanos, nonFatalStatusCodes});
  }

  @Override
  public String toString() {
    com.google.common.base.b.b_2 helper = com.google.common.base.b.b(this);
    helper.b("maxAttempts", maxAttempts);
    helper.c("hedgingDelayNanos", hedgingDelayNanos);
    helper.e("nonFatalStatusCodes", nonFatalStatusCodes);
    return helper.toString();
  }
}
