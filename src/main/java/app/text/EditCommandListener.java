/*
 * Contract for an input session. startInput receives the text value, the IME options, the editor
 * state and a callback for edit commands, and updateSelection passes the selection and composition
 * ranges.
 */
package app.text;

import editor.EditorState;
import editor.InputConnectionHost;

public interface EditCommandListener {
    void commit();
    void reset();
    void startInput(TextRange value, ImeOptions imeOptions, EditorState targetColor, InputConnectionHost.Callback onEditCommand);
    void updateSelection(TextRange selection, TextRange composition);
}
