/*
 * Composes three text input variants in one column and checks that a placeholder is shown only
 * while the field's value is empty. The fields built with an empty TextFieldValue and an empty
 * string show "0.00" and "Your name". The field holding "42" must not show "Any size".
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuroraTextInputTest {
    @get:Rule val compose = createComposeRule()

    @Test fun anEmptyFieldShowsItsPlaceholderAndAFilledOneDoesNot() {
        compose.setContent {
            Column {
                auroraTextInput(TextFieldValue(""), {}, AnnotatedString("Price"), placeholder = AnnotatedString("0.00"))
                auroraTextInputWithIcon("", {}, "Name", placeholder = "Your name")
                auroraTextInputForString("42", {}, AnnotatedString("Size"), placeholder = AnnotatedString("Any size"))
            }
        }
        compose.onNodeWithText("0.00").assertExists()
        compose.onNodeWithText("Your name").assertExists()
        // assertDoesNotExist passes only if no node carries this text, so a placeholder kept in
        // the tree but drawn invisible would still fail.
        compose.onNodeWithText("Any size").assertDoesNotExist()
    }
}
