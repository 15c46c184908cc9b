package meteor.androidgpmusic.freemusic.dialog;

/**
 * The buttons of a dialog, told to its caller.
 */
public interface IDialogInterface {
    void OnPositiveClick();

    void OnNegativeClick();
}
