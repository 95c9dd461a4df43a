/*
 * Holds a single shared Marker3 constant created with the label "RESUME_TOKEN".
 */
package app.core;

public final class ResumeTokens {
  public static final Marker3 resumeToken = new Marker3("RESUME_TOKEN");
}
