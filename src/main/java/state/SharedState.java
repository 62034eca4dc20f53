package state;

/**
 * The type of state shared through AppUtils.sharedState.
 */
public interface SharedState {
}
