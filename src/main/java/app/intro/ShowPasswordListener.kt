package app.intro

import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText

/**
 * Shows the password in plain text while the box is checked, and masks it again otherwise.
 */
class ShowPasswordListener(val passwordText: EditText) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        passwordText.transformationMethod =
            if (isChecked) SingleLineTransformationMethod.getInstance() else PasswordTransformationMethod()
    }
}
