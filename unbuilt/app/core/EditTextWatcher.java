/*
 * Base text watcher that, after each edit, offers the field's text to the current item and
 * rewrites the field when the item rejects it. Subclasses supply the item, its text and the accept
 * check.
 */
package app.core;

import android.text.Editable;
import android.widget.EditText;

public abstract class EditTextWatcher<T> extends BaseTextWatcher {

  public final InputField field;

  public EditTextWatcher(InputField field) {
    this.field = field;
  }

  @Override
  public void afterTextChanged(Editable s) {
    T item = getItem();
    EditText editText = field.getEditText();
    String newText = editText.getText().toString();
    if (!acceptInput(item, newText)) {
      newText = DecimalInputView.stripLeadingZeros(newText, editText);
      // A rejected text has its leading zeros stripped and is then merged with the item's own text
      // before being written back.
      String fixString = TextHelper.mergeDecimalStrings(newText, textOf(item));
      DecimalInputView.setTextChecked(editText, fixString, false);
    }

    // This check uses the stripped text, not the merged one. When it is empty, the field shows the
    // item's text as its hint.
    if (newText.length() == 0) {
      editText.setHint(textOf(item));
    }
  }

  public abstract T getItem();

  public abstract String textOf(T item);

  public abstract boolean acceptInput(T item, String newText);
}
