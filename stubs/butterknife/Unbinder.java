package butterknife;

/**
 * Stand-in for ButterKnife's Unbinder: undoes a binding.
 */
public interface Unbinder {
    void unbind();

    /** Returned when the target has no binding class. */
    Unbinder EMPTY = () -> {
    };
}
