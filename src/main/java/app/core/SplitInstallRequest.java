/*
 * A request holding module names and locales. The constructor copies the Builder's lists into new
 * ArrayLists, so later changes to the Builder do not reach a built request. toString formats both
 * lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplitInstallRequest {

	public final List<String> moduleNames;
	public final List<Locale> languages;

	public SplitInstallRequest(Builder builder) {
		this.moduleNames = new ArrayList<>(builder.moduleNames);
		this.languages = new ArrayList<>(builder.languages);
	}

	@Override
	public String toString() {
		return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", this.moduleNames, this.languages);
	}

	public static class Builder {

		public final List<String> moduleNames = new ArrayList<>();
		public final List<Locale> languages = new ArrayList<>();

		public Builder(byte[] ignored) {
		}
	}
}
