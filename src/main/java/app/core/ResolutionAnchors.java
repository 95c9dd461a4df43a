/*
 * Declares a shared ModuleCapability for AnchorProvider, identified by the name
 * ResolutionAnchorProvider.
 */
package app.core;

public final class ResolutionAnchors {
  public static final ModuleCapability<AnchorProvider> anchorProvider = new ModuleCapability("ResolutionAnchorProvider");
}
