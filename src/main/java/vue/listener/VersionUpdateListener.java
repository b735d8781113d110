package vue.listener;

/**
 * Buttons of the version update dialog; select is the state of its "don't remind" box.
 */
public interface VersionUpdateListener {
    void onConfirm();

    void onCancel(boolean select);
}
