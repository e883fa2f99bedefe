// Stands in for the rich editor's formatting features (the editor library is not served): what
// RichEditorView (stubs/com/even/mricheditor) applies with setFeature and reports at the cursor.
package lib.editor.format;

public enum EditorFeature {
    BOLD, ITALIC, TEXT_SIZE, QUOTE, LIST_UNORDERED, LINK
}
