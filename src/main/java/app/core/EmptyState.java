/*
 * An ActiveState with no parent whose active flag is fixed at construction; toString gives
 * Empty{Active} or Empty{New}.
 */
package app.core;

public final class EmptyState implements ActiveState {

	public final boolean active;

	public EmptyState(boolean active) {
		this.active = active;
	}

	@Override
	public boolean isActive() {
		return this.active;
	}

	@Override
	public String toString() {
		return "Empty{" +
				(this.active ? "Active" : "New") +
				'}';
	}

	@Override
	public AlwaysTrueMarker getParent() {
		return null;
	}
}
