/*
 * Draws a numeric passcode pad in Compose: three rows of circular digit keys, then a row with an
 * optional fingerprint key, zero and an optional delete key. PasscodeKeyboard lays out the rows
 * and hands its callbacks down; each Key reports its own digit through onKeyClick, while each
 * IconKey calls a no-argument callback. The keyboard sets LocalContentColor to the theme's
 * secondary colour, which Key reads for its border and button colours. No state is kept here; the
 * caller decides what a digit means and when the fingerprint and delete keys show.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backspace
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The ten digit keys are always drawn; showBiometric and showDelete only fade the two icon keys in
 * or out, and the icon keys still reserve their space while hidden.
 */
@Composable
public fun PasscodeKeyboard(
    showBiometric : Boolean,
    showDelete :Boolean,
    onKeyClick : (Int) -> Unit,
    modifier : Modifier= Modifier,
    onBiometricClick : () -> Unit={},
    onDeleteClick : () -> Unit={},
) {
    // Key reads this colour when it builds its border and button colours, so changing it recolours
    // every digit key's ring.
    CompositionLocalProvider(
        LocalContentColor  provides MaterialTheme.colors.secondary ,
    ){
        Column (modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // *******************************************************************
                // Buttons : 1,2 and 3
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ){
                    // Each key slot is 80dp plus 5dp of padding on every side, so a centred row is
                    // 270dp wide. The second argument becomes the button's accessibility
                    // description.
                    Key(1,"key_1",onKeyClick=onKeyClick)
                    Key(2,"key_2",onKeyClick=onKeyClick)
                    Key(3,"key_3",onKeyClick=onKeyClick)
                }
                // *******************************************************************
                // Buttons : 4,5 and 6
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ){
                    Key(4,"key_4",onKeyClick=onKeyClick)
                    Key(5,"key_5",onKeyClick=onKeyClick)
                    Key(6,"key_6",onKeyClick=onKeyClick)
                }
                // *******************************************************************
                // Buttons : 7, 8 and 9
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ){
                    Key(7,"key_7",onKeyClick=onKeyClick)
                    Key(8,"key_8",onKeyClick=onKeyClick)
                    Key(9,"key_9",onKeyClick=onKeyClick)
                }
                // *******************************************************************
                // Buttons : biometric, 0 and delete
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ){
                    // The icon itself gets the localized description, while the surrounding box
                    // carries its own "bio_key" description through semantics.
                    IconKey(
                        vector = Icons.Rounded.Fingerprint,
                        contentDescription = stringResource(StringResources.biometricKeyDescription),
                        visible=showBiometric,
                        modifier=Modifier.semantics(mergeDescendants = false){contentDescription="bio_key"},
                        onClick = onBiometricClick,
                    )
                    // Zero sits between the two icon keys, so it stays in the middle column even
                    // when both are hidden.
                    Key(0,"key_0",onKeyClick=onKeyClick)
                    // With a null description the icon has no label of its own, so "delete_key" on
                    // the box is the only description this key has.
                    IconKey(
                        vector = Icons.Rounded.Backspace,
                        contentDescription = null,
                        visible = showDelete,
                        modifier=Modifier.semantics(mergeDescendants = false){contentDescription="delete_key"},
                        onClick = onDeleteClick,
                    )
                }

            }

    }
}
/**
 * Wraps one digit in an outlined circular button that passes that digit to onKeyClick when tapped.
 */
@Composable
public fun Key(
    digit    : Int,
    description : String,
    modifier : Modifier = Modifier,
    onKeyClick : (Int) -> Unit
) {
    Box(modifier = modifier
        .padding(5.dp)
        .size(80.dp),
        contentAlignment = Alignment.Center)
    {
        // The button adds another 5dp of padding inside the 80dp box, so size(80.dp) is limited to
        // the 70dp left over, and the circle is drawn at 70dp.
        OutlinedButton(onClick = { onKeyClick(digit) },
            modifier = Modifier
                .padding(5.dp)
                .size(80.dp)
                .semantics(mergeDescendants = false) {
                    // This replaces the description the text would otherwise give the button, so
                    // "key_1" rather than "1" is what the semantics tree shows.
                    contentDescription = description
                },
            shape = CircleShape,
            border = BorderStroke(width = 2.dp,
                LocalContentColor.current.copy(alpha = 0.5f)
            ),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent,
                contentColor = LocalContentColor.current,
            ),
        ) {
            // The digit text is drawn in onPrimary, which takes precedence over the secondary
            // content colour the button passes in.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
                // The template turns the Int into its decimal text, for example 7 becomes "7".
                Text(text = "$digit",   //<--- NOTE the '$'
                    modifier = Modifier.padding(0.dp),
                    fontSize = 26.sp
                )
            }
        }
    }
}

/**
 * Shows a single icon button that fades in or out according to visible and calls onClick when
 * tapped.
 */
@Composable
public fun IconKey(
    vector         : ImageVector,
    contentDescription : String?,
    visible        : Boolean,
    modifier       : Modifier = Modifier,
    onClick        : () -> Unit
) {
    Box(modifier= modifier
        .padding(5.dp)
        .size(80.dp),
        contentAlignment = Alignment.Center){
        // The outer box keeps its fixed size whatever visible is, so hiding the icon leaves a
        // blank slot and does not shift the keys beside it.
        AnimatedVisibility(visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            IconButton(onClick = onClick,
                modifier = Modifier.size(80.dp)
            ) {
                // The icon is drawn at 40dp, half the button's 80dp size.
                Icon(vector, contentDescription, Modifier.size(40.dp));
            }
        }
    }
}
