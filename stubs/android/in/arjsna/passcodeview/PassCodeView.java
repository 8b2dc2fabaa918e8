/*
 * Stand-in for the passcode view library (in.arjsna:passcodeview), which no registry here serves.
 * A small working view: a numeric field that takes four digits, reports each change to its
 * TextChangeListener and clears itself on setError(true). Only the members the app calls.
 */
package in.arjsna.passcodeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PassCodeView extends EditText {
    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private static final int DIGITS = 4;
    private TextChangeListener listener;
    private int emptyDrawable;
    private int filledDrawable;

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }
        });
    }

    public void setEmptyDrawable(int resId) {
        emptyDrawable = resId;
    }

    public void setFilledDrawable(int resId) {
        filledDrawable = resId;
    }

    public String getPassCodeText() {
        return getText().toString();
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    /** A wrong code: the typed digits are cleared. */
    public void setError(boolean error) {
        if (error) {
            setText("");
        }
    }
}
